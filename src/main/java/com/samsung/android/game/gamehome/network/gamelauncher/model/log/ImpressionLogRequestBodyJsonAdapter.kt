/*
 * Reads and writes ImpressionLogRequestBody as a JSON object whose only key, logSet, holds the
 * event list. Each list is handed to a Moshi adapter for MutableList<LogEvent> taken from the same
 * Moshi instance. Parsing ignores unknown keys and uses the default empty list when logSet is
 * absent. Writing always emits logSet.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ImpressionLogRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ImpressionLogRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("logSet")

    /**
     * The parameterized type passes the LogEvent element type to Moshi, which a plain MutableList
     * class would not carry.
     */
    private val mutableListOfLogEventAdapter: JsonAdapter<MutableList<ImpressionLogRequestBody.LogEvent>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            ImpressionLogRequestBody.LogEvent::class.java
        ),
        emptySet(),
        "logEventList"
    )

    override fun fromJson(reader: JsonReader): ImpressionLogRequestBody {
        var logEventList: MutableList<ImpressionLogRequestBody.LogEvent>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "logSet": null throws, but a missing logSet does not.
                0 -> logEventList = mutableListOfLogEventAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'logEventList' was null at ${reader.path}")

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Copies a default body and fills in the list. For example, {} yields a body with a new
        // empty list taken from a second default instance.
        return ImpressionLogRequestBody().copy(
            logEventList = logEventList ?: ImpressionLogRequestBody().logEventList
        )
    }

    override fun toJson(writer: JsonWriter, value: ImpressionLogRequestBody?) {
        // Null is refused; callers must use nullSafe() to write nullable values.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("logSet")
        mutableListOfLogEventAdapter.toJson(writer, value.logEventList)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(")
        append("ImpressionLogRequestBody")
        append(')')
    }
}
