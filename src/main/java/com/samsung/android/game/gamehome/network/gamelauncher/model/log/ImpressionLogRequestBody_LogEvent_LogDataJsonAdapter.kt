/*
 * Converts a LogData entry to and from a JSON object with the keys content_id and content_pos.
 * Reading matches keys by index, reads both values as strings through one shared String adapter
 * and skips unknown keys. A null or absent field throws JsonDataException. Writing emits both keys
 * in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ImpressionLogRequestBody_LogEvent_LogDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ImpressionLogRequestBody.LogEvent.LogData>() {
  /**
   * Index 0 maps content_id to contentId and index 1 maps content_pos to contentPos, matching the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content_id", "content_pos")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "contentId")

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("ImpressionLogRequestBody.LogEvent.LogData").append(')')
      }

  public override fun fromJson(reader: JsonReader): ImpressionLogRequestBody.LogEvent.LogData {
    var contentId: String? = null
    var contentPos: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, {"content_id":"7","content_pos":"2","x":1} gives -1 for x, which is skipped
      // along with its value, and the result is LogData("7","2").
      when (reader.selectName(options)) {
        0 -> {
          contentId = stringAdapter.fromJson(reader)
          if (contentId == null) {
              throw JsonDataException("Non-null value 'contentId' was null at " + reader.path)
          }
        }
        1 -> {
          contentPos = stringAdapter.fromJson(reader)
          if (contentPos == null) {
              throw JsonDataException("Non-null value 'contentPos' was null at " + reader.path)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consuming the closing brace leaves the reader positioned after this object for whatever is
    // reading the enclosing array.
    reader.endObject()
    // Both fields must have been seen, so a key absent from the JSON throws here rather than
    // yielding a partial object.
    return ImpressionLogRequestBody.LogEvent.LogData(
        contentId = contentId ?: throw JsonDataException("Required property 'contentId' missing at " +
            reader.path),
        contentPos = contentPos ?: throw JsonDataException(
            "Required property 'contentPos' missing at " + reader.path),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ImpressionLogRequestBody.LogEvent.LogData?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are written unconditionally, and contentPos goes out as a JSON string like
    // contentId.
    writer.beginObject()
    writer.name("content_id")
    stringAdapter.toJson(writer, value_.contentId)
    writer.name("content_pos")
    stringAdapter.toJson(writer, value_.contentPos)
    writer.endObject()
  }
}
