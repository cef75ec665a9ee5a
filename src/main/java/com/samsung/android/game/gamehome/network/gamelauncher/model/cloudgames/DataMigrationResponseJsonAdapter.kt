/*
 * Converts between JSON objects and DataMigrationResponse for Moshi. fromJson reads result_code
 * through a non-null string adapter and the other three keys through a nullable one, and it skips
 * unknown keys. It records in mask0 whether data_url and token appeared. When both did, it calls
 * the primary constructor; otherwise it passes the mask to Kotlin's synthetic defaults
 * constructor, looked up once by reflection and cached in constructorRef. toJson writes all four
 * keys back in the same order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.cloudgames

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DataMigrationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DataMigrationResponse>() {
  private val options = JsonReader.Options.of("result_code", "description", "data_url", "token")

  /**
   * Two adapters are needed because result_code rejects a JSON null, while description, data_url
   * and token accept it and store null.
   */
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "resultCode")
  private val nullableStringAdapter = moshi.adapter<String?>(
      String::class.java, emptySet(), "description")

  @Volatile
  private var constructorRef: Constructor<DataMigrationResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DataMigrationResponse)"

  override fun fromJson(reader: JsonReader): DataMigrationResponse {
    var resultCode: String? = null
    var description: String? = null
    var dataUrl: String? = null
    var token: String? = null
    // A bit is cleared for each property with a constructor default that was read
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          resultCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultCode",
              "result_code", reader)
        }
        1 -> {
          // description has no constructor default, so it gets no mask bit: an absent key and an
          // explicit null both leave it null.
          description = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          dataUrl = nullableStringAdapter.fromJson(reader)
          // A JSON null here still clears the bit, so an explicit null is passed as a real value
          // rather than replaced by the default.
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          token = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Every defaulted property was present: the primary constructor can be used directly
    if (mask0 == -13) {
      // -13 is -1 with bits 2 and 3 cleared (4 + 8 = 12), which is reached only when both data_url
      // and token were read.
      return DataMigrationResponse(
          resultCode = resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
          description = description,
          dataUrl = dataUrl,
          token = token
      )
    }
    // Otherwise use the synthetic defaults constructor, passing the mask of missing properties
    val localConstructor: Constructor<DataMigrationResponse> = this.constructorRef
        ?: DataMigrationResponse::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Example: with only data_url present, mask0 is -1 and not 4, which is -5. Bit 3 stays set, so
    // token takes its default of null. A missing result_code throws before newInstance runs.
    return localConstructor.newInstance(
        resultCode ?: throw Util.missingProperty("resultCode", "result_code", reader),
        description,
        dataUrl,
        token,
        mask0,
        null
    )
  }

  /**
   * Throws on a null value instead of writing JSON null, while null fields go through
   * nullableStringAdapter.
   */
  override fun toJson(writer: JsonWriter, value: DataMigrationResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result_code")
    stringAdapter.toJson(writer, value.resultCode)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("data_url")
    nullableStringAdapter.toJson(writer, value.dataUrl)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value.token)
    writer.endObject()
  }
}
