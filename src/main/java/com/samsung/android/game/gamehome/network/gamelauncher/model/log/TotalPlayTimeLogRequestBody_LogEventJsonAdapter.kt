/*
 * Converts LogEvent to and from a JSON object with string fields total_time and content_id,
 * reading and writing both through one String adapter from Moshi. Both keys are required: reading
 * fails if either is missing or null. Unknown keys are skipped.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.samsung.android.game.gamehome.network.gamelauncher.model.log.TotalPlayTimeLogRequestBody.LogEvent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TotalPlayTimeLogRequestBody_LogEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LogEvent>() {
    /**
     * Indices 0 and 1 choose the branches in fromJson, so this order must match them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total_time", "content_id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "totalTime")

    /**
     * Capacity 58 is the exact length: 21 for the prefix, 36 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("TotalPlayTimeLogRequestBody.LogEvent").append(')')
    }

    override fun fromJson(reader: JsonReader): LogEvent {
        var totalTime: String? = null
        var contentId: String? = null

        return reader.run {
            beginObject()

            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        // A repeated key overwrites the earlier value, and a JSON null throws.
                        totalTime = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("totalTime", "total_time", this)
                    }
                    1 -> {
                        contentId = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("contentId", "content_id", this)
                    }
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }

            endObject()

            // LogEvent declares no defaults, so a key absent from the object throws a
            // missingProperty error naming both the property and its JSON key.
            LogEvent(
                totalTime = totalTime ?: throw Util.missingProperty("totalTime", "total_time", this),
                contentId = contentId ?: throw Util.missingProperty("contentId", "content_id", this)
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: LogEvent?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            name("total_time")
            stringAdapter.toJson(this, value.totalTime)
            name("content_id")
            stringAdapter.toJson(this, value.contentId)
            endObject()
        }
    }
}
