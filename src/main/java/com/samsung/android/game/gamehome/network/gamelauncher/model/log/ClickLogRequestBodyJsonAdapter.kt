/*
 * Reads and writes ClickLogRequestBody as a JSON object with the single key logSet, and hands the
 * event list to a list adapter taken from the Moshi instance. Reading skips unknown keys and uses
 * an empty list when logSet is absent. Writing emits logSet every time.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ClickLogRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ClickLogRequestBody>() {
    /**
     * selectName returns the index into this list, so 0 means logSet and -1 means any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("logSet")

    private val mutableListOfLogEventAdapter: JsonAdapter<MutableList<ClickLogRequestBody.LogEvent>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            ClickLogRequestBody.LogEvent::class.java), emptySet(), "logEventList")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ClickLogRequestBody").append(')')
    }

    override fun fromJson(reader: JsonReader): ClickLogRequestBody {
        var logEventList: MutableList<ClickLogRequestBody.LogEvent>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    logEventList = mutableListOfLogEventAdapter.fromJson(reader)
                    // An explicit JSON null for logSet is rejected, not treated as if the key were
                    // absent.
                    if (logEventList == null) {
                        throw JsonDataException("Non-null value 'logEventList' was null at ${reader.path}")
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent properties keep the data class defaults
        var result = ClickLogRequestBody()
        // Example: for {"other":1}, logEventList stays null, so the result keeps the default empty
        // mutable list.
        result = result.copy(logEventList = logEventList ?: result.logEventList)
        return result
    }

    override fun toJson(writer: JsonWriter, value: ClickLogRequestBody?) {
        // Null is refused here, so callers that need to write null must wrap the adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logSet")
        mutableListOfLogEventAdapter.toJson(writer, value.logEventList)
        writer.endObject()
    }
}
