/*
 * Converts DeleteRecentGamesResponse to and from a JSON object with Moshi. fromJson reads keys in
 * any order and collects each known value into a nullable local. It builds the object only when
 * both values are present. toJson writes both keys in a fixed order, and one String adapter serves
 * both fields.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class DeleteRecentGamesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteRecentGamesResponse>() {
  /**
   * The key order here fixes the indexes selectName returns: 0 for resultCode, 1 for description
   * and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("resultCode",
      "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "resultCode")

  public override fun toString(): String = "GeneratedJsonAdapter(DeleteRecentGamesResponse)"

  public override fun fromJson(reader: JsonReader): DeleteRecentGamesResponse {
    var resultCode: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null value throws here, while a repeated key just overwrites the earlier value.
          resultCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("resultCode",
              "resultCode", reader)
        }
        1 -> {
          description = stringAdapter.fromJson(reader) ?: throw unexpectedNull("description",
              "description", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared is still null here and throws missingProperty; for example,
    // {"resultCode":"x"} fails on description.
    return DeleteRecentGamesResponse(
        resultCode = resultCode ?: throw missingProperty("resultCode", "resultCode", reader),
        description = description ?: throw missingProperty("description", "description", reader))
  }

  public override fun toJson(writer: JsonWriter, value: DeleteRecentGamesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("resultCode")
    stringAdapter.toJson(writer, value.resultCode)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.endObject()
  }
}
