/*
 * Converts UpdateTokenResponse to and from JSON with keys result_code, description and
 * remain_expire_time_sec. Writing always emits all three keys, and description is written as null
 * when it has no value. Reading fills nullable locals and rejects a JSON null for the two non-null
 * fields. Only the defaulted remain_expire_time_sec is tracked in a bit mask. When that key is
 * missing, the cached Kotlin defaults constructor supplies its declared default.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user

import java.lang.reflect.Constructor

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateTokenResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateTokenResponse>() {
  @Volatile
  private var constructorRef: Constructor<UpdateTokenResponse>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("result_code", "description",
      "remain_expire_time_sec")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      UpdateTokenResponse::resultCode.name)

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(),
      UpdateTokenResponse::description.name)

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      UpdateTokenResponse::remainExpireTimeSec.name)

  override fun toJson(writer: JsonWriter, `value`: UpdateTokenResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result_code")
    stringAdapter.toJson(writer, value.resultCode)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("remain_expire_time_sec")
    intAdapter.toJson(writer, value.remainExpireTimeSec)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): UpdateTokenResponse {
    var resultCode: String? = null
    var description: String? = null
    // When the key is absent this 0 is still passed, but the defaults constructor ignores it
    // because bit 4 stays set.
    var remainExpireTimeSec: Int = 0
    // A cleared bit marks a defaulted property that was present in the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
            "result_code", reader)
        // description has no bit because it has no default; an absent key simply leaves it null.
        1 -> description = nullableStringAdapter.fromJson(reader)
        2 -> {
          remainExpireTimeSec = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "remainExpireTimeSec", "remain_expire_time_sec", reader)
          mask = mask and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bit 4 belongs to the third parameter; clearing it from -1 gives -5, so this path runs only
    // when remain_expire_time_sec appeared.
    if (mask == -5) {
      return UpdateTokenResponse(
          resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
          description = description,
          remainExpireTimeSec = remainExpireTimeSec
      )
    }
    // Missing properties take their declared defaults through the synthetic constructor.
    val localConstructor: Constructor<UpdateTokenResponse> = this.constructorRef
        ?: UpdateTokenResponse::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.java, Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: JSON with only result_code leaves the mask at -1, so the constructor takes
    // remainExpireTimeSec from its default of 0, while resultCode is still required here.
    return localConstructor.newInstance(
        resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
        description,
        remainExpireTimeSec,
        mask,
        null
    )
  }

  /**
   * 41 is the length of GeneratedJsonAdapter(UpdateTokenResponse).
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UpdateTokenResponse").append(')') }}
