/*
 * Converts UpdateTokenRequestBody to and from a JSON object with keys guid, access_token and
 * api_server_url, all of them required non-null strings. One string adapter serves all three
 * fields. Reading collects values into nullable locals and skips unknown keys. After the object
 * closes, the first absent key is reported as a missing property. No defaults constructor is
 * involved, since the class declares no defaults.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateTokenRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateTokenRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("guid", "access_token", "api_server_url")

  /**
   * Built with the guid property name but reused for access_token and api_server_url as well.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      UpdateTokenRequestBody::guid.name)

  override fun toJson(writer: JsonWriter, `value`: UpdateTokenRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("guid")
    stringAdapter.toJson(writer, value.guid)
    writer.name("access_token")
    stringAdapter.toJson(writer, value.accessToken)
    writer.name("api_server_url")
    stringAdapter.toJson(writer, value.apiServerUrl)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): UpdateTokenRequestBody {
    var guid: String? = null
    var accessToken: String? = null
    var apiServerUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once with unexpectedNull, while an absent key fails later with
        // missingProperty.
        0 -> guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid", "guid", reader)
        1 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "access_token", reader)
        2 -> apiServerUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiServerUrl",
            "api_server_url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in constructor argument order, so when several keys are missing the error names
    // guid first.
    return UpdateTokenRequestBody(
        guid = guid ?: throw Util.missingProperty("guid", "guid", reader),
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
        apiServerUrl = apiServerUrl ?: throw Util.missingProperty("apiServerUrl", "api_server_url",
            reader)
    )
  }

  /**
   * 44 is the length of GeneratedJsonAdapter(UpdateTokenRequestBody).
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UpdateTokenRequestBody").append(')') }}
