/*
 * Converts a click log's LogData to and from a JSON object with the keys content_id, content_pos
 * and usage_time, using Moshi. fromJson collects the fields in any order into locals, checks them
 * and then builds the object, while toJson writes all three keys in a fixed order. Both directions
 * share the same two String adapters.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ClickLogRequestBody_LogEvent_LogDataJsonAdapter(moshi: Moshi) : JsonAdapter<ClickLogRequestBody.LogEvent.LogData>() {
    /**
     * selectName returns an index into this list: 0 for content_id, 1 for content_pos and 2 for
     * usage_time. The when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("content_id", "content_pos", "usage_time")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "contentId")

    /**
     * This adapter accepts null, so usage_time may be null or missing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "usageTime")

    override fun fromJson(reader: JsonReader): ClickLogRequestBody.LogEvent.LogData {
        var contentId: String? = null
        var contentPos: String? = null
        var usageTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1. Both their name and their value are skipped, so extra fields
            // do not make parsing fail.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once. An absent key fails only after the
                // loop ends.
                0 -> contentId = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'contentId' was null at ${reader.path}")

                1 -> contentPos = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'contentPos' was null at ${reader.path}")

                2 -> usageTime = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"content_pos":"3"} throws "Required property 'contentId' missing". If
        // usage_time is absent, usageTime stays null.
        return ClickLogRequestBody.LogEvent.LogData(
            contentId = contentId ?: throw JsonDataException("Required property 'contentId' missing at ${reader.path}"),
            contentPos = contentPos ?: throw JsonDataException("Required property 'contentPos' missing at ${reader.path}"),
            usageTime = usageTime
        )
    }

    override fun toJson(writer: JsonWriter, value: ClickLogRequestBody.LogEvent.LogData?) {
        // A null top-level value is refused; callers must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content_id")
        stringAdapter.toJson(writer, value.contentId)
        writer.name("content_pos")
        stringAdapter.toJson(writer, value.contentPos)
        writer.name("usage_time")
        // A null usageTime is passed to the writer as a null value, and the writer's null setting
        // decides whether the key appears.
        nullableStringAdapter.toJson(writer, value.usageTime)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(")
        append("ClickLogRequestBody.LogEvent.LogData")
        append(')')
    }
}
