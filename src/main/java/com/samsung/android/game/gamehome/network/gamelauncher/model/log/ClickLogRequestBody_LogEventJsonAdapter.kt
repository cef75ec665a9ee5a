/*
 * Converts ClickLogRequestBody.LogEvent to and from a JSON object with the keys logKey,
 * event_location, event_time and logData. fromJson collects each key into a nullable local and
 * rejects explicit nulls as soon as it reads them. After the object closes, it requires the three
 * strings and lets logData fall back to an empty list. toJson writes all four keys in a fixed
 * order, passing the strings and the LogData list to adapters from the Moshi instance.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ClickLogRequestBody_LogEventJsonAdapter(moshi: Moshi) :
    JsonAdapter<ClickLogRequestBody.LogEvent>() {
    /**
     * Each name's position here is the index selectName returns, which matches the when branches 0
     * to 3. Reordering this list without changing the branches would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("logKey", "event_location", "event_time", "logData")

    /**
     * One String adapter serves all three string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "logKey")

    private val mutableListOfLogDataAdapter:
        JsonAdapter<MutableList<ClickLogRequestBody.LogEvent.LogData>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
                ClickLogRequestBody.LogEvent.LogData::class.java), emptySet(), "logDataList")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ClickLogRequestBody.LogEvent").append(')')
    }

    override fun fromJson(reader: JsonReader): ClickLogRequestBody.LogEvent {
        var logKey: String? = null
        var eventLocation: String? = null
        var eventTime: String? = null
        var logDataList: MutableList<ClickLogRequestBody.LogEvent.LogData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys are not rejected, and a later occurrence overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                0 -> {
                    logKey = stringAdapter.fromJson(reader)
                    if (logKey == null) {
                        throw JsonDataException("Non-null value 'logKey' was null at ${reader.path}")
                    }
                }
                1 -> {
                    eventLocation = stringAdapter.fromJson(reader)
                    if (eventLocation == null) {
                        throw JsonDataException("Non-null value 'eventLocation' was null at ${reader.path}")
                    }
                }
                2 -> {
                    eventTime = stringAdapter.fromJson(reader)
                    if (eventTime == null) {
                        throw JsonDataException("Non-null value 'eventTime' was null at ${reader.path}")
                    }
                }
                3 -> {
                    logDataList = mutableListOfLogDataAdapter.fromJson(reader)
                    if (logDataList == null) {
                        throw JsonDataException("Non-null value 'logDataList' was null at ${reader.path}")
                    }
                }
                -1 -> {
                    // skipName and then skipValue consume an unrecognized key and its whole value,
                    // including nested objects, so the loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The required-property checks run only after endObject. For example,
        // {"logKey":"a","event_time":"t"} reads both values and then fails because eventLocation
        // is missing.
        reader.endObject()
        // Absent logDataList keeps the data class default
        var result = ClickLogRequestBody.LogEvent(
            logKey = logKey
                    ?: throw JsonDataException("Required property 'logKey' missing at ${reader.path}"),
            eventLocation = eventLocation
                    ?: throw JsonDataException("Required property 'eventLocation' missing at ${reader.path}"),
            eventTime = eventTime
                    ?: throw JsonDataException("Required property 'eventTime' missing at ${reader.path}")
        )
        result = result.copy(logDataList = logDataList ?: result.logDataList)
        return result
    }

    override fun toJson(writer: JsonWriter, value: ClickLogRequestBody.LogEvent?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logKey")
        stringAdapter.toJson(writer, value.logKey)
        writer.name("event_location")
        stringAdapter.toJson(writer, value.eventLocation)
        writer.name("event_time")
        stringAdapter.toJson(writer, value.eventTime)
        writer.name("logData")
        // logData is written even when the list is empty, as [].
        mutableListOfLogDataAdapter.toJson(writer, value.logDataList)
        writer.endObject()
    }
}
