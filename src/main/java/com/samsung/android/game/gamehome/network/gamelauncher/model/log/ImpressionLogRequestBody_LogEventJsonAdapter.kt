/*
 * Converts a LogEvent to and from a JSON object through Moshi. Reading matches each key against
 * the options table by index. The three string fields go through one shared String adapter and the
 * logData array goes through a list adapter. Unknown keys are skipped. A null or missing string
 * field throws JsonDataException, while a missing logData leaves the object's default list.
 * Writing emits all four keys in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ImpressionLogRequestBody_LogEventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ImpressionLogRequestBody.LogEvent>() {
  /**
   * The index order here is what the when branches in fromJson rely on: 0 is logKey, 1 is
   * event_location, 2 is event_time and 3 is logData. The JSON names for the last three differ
   * from the Kotlin property names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("logKey", "event_location",
      "event_time", "logData")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "logKey")

  private val mutableListOfLogDataAdapter:
      JsonAdapter<MutableList<ImpressionLogRequestBody.LogEvent.LogData>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      ImpressionLogRequestBody.LogEvent.LogData::class.java), emptySet(), "logDataList")

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ImpressionLogRequestBody.LogEvent").append(')') }

  public override fun fromJson(reader: JsonReader): ImpressionLogRequestBody.LogEvent {
    var logKey: String? = null
    var eventLocation: String? = null
    var eventTime: String? = null
    var logDataList: MutableList<ImpressionLogRequestBody.LogEvent.LogData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options, so unexpected keys are skipped together
      // with their values instead of failing the parse.
      when (reader.selectName(options)) {
        0 -> {
          logKey = stringAdapter.fromJson(reader)
          // An explicit JSON null throws right here, while an absent key is only caught when the
          // object is constructed below.
          if (logKey == null) {
              throw JsonDataException("Non-null value 'logKey' was null at " + reader.path)
          }
        }
        1 -> {
          eventLocation = stringAdapter.fromJson(reader)
          if (eventLocation == null) {
              throw JsonDataException("Non-null value 'eventLocation' was null at " + reader.path)
          }
        }
        2 -> {
          eventTime = stringAdapter.fromJson(reader)
          if (eventTime == null) {
              throw JsonDataException("Non-null value 'eventTime' was null at " + reader.path)
          }
        }
        3 -> {
          logDataList = mutableListOfLogDataAdapter.fromJson(reader)
          if (logDataList == null) {
              throw JsonDataException("Non-null value 'logDataList' was null at " + reader.path)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object is built from the three required strings and then copied, replacing logDataList
    // only if the key was read. For example, {"logKey":"a","event_location":"b","event_time":"c"}
    // keeps the constructor's default logDataList.
    return ImpressionLogRequestBody.LogEvent(
        logKey = logKey ?: throw JsonDataException("Required property 'logKey' missing at " +
            reader.path),
        eventLocation = eventLocation ?: throw JsonDataException(
            "Required property 'eventLocation' missing at " + reader.path),
        eventTime = eventTime ?: throw JsonDataException("Required property 'eventTime' missing at " +
            reader.path),
    ).let {
      it.copy(logDataList = logDataList ?: it.logDataList)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ImpressionLogRequestBody.LogEvent?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four keys are always written, in the same order as options, so the output can be read
    // back by fromJson.
    writer.beginObject()
    writer.name("logKey")
    stringAdapter.toJson(writer, value_.logKey)
    writer.name("event_location")
    stringAdapter.toJson(writer, value_.eventLocation)
    writer.name("event_time")
    stringAdapter.toJson(writer, value_.eventTime)
    writer.name("logData")
    mutableListOfLogDataAdapter.toJson(writer, value_.logDataList)
    writer.endObject()
  }
}
