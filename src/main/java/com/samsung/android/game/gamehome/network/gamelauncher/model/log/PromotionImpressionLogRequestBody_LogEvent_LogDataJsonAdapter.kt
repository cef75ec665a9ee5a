/*
 * Reads and writes LogData as JSON through Moshi: content_id and content_pos are required strings,
 * while content_link and content_template may be null. No property has a default, so there is no
 * mask and the object is always built by calling its constructor directly. A required key throws
 * unexpectedNull on a JSON null and missingProperty when absent. The optional keys accept either
 * case and yield null.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PromotionImpressionLogRequestBody_LogEvent_LogDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PromotionImpressionLogRequestBody.LogEvent.LogData>() {
    /**
     * selectName maps these keys to indices 0 to 3 in this order, and anything else to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "content_id",
        "content_pos",
        "content_link",
        "content_template",
    )

    /**
     * Used for the two required keys; the null checks after each read reject a JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "contentId",
    )

    /**
     * Built from the same String class but typed as nullable, so a JSON null is kept as null and
     * never throws.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "contentLink",
    )

    override fun toString(): String = "GeneratedJsonAdapter(PromotionImpressionLogRequestBody.LogEvent.LogData)"

    override fun fromJson(reader: JsonReader): PromotionImpressionLogRequestBody.LogEvent.LogData {
        var contentId: String? = null
        var contentPos: String? = null
        var contentLink: String? = null
        var contentTemplate: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    contentId = stringAdapter.fromJson(reader)
                    if (contentId == null) throw Util.unexpectedNull(
                        "contentId",
                        "content_id",
                        reader,
                    )
                }

                1 -> {
                    contentPos = stringAdapter.fromJson(reader)
                    if (contentPos == null) throw Util.unexpectedNull(
                        "contentPos",
                        "content_pos",
                        reader,
                    )
                }

                2 -> {
                    // A JSON null and a missing key both leave contentLink null, so the two cannot
                    // be told apart after parsing.
                    contentLink = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    contentTemplate = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both required values are checked here, after the whole object has been read, so a
        // missing key is reported only once the object ends.
        return PromotionImpressionLogRequestBody.LogEvent.LogData(
            contentId = contentId
                ?: throw Util.missingProperty("contentId", "content_id", reader),
            contentPos = contentPos
                ?: throw Util.missingProperty(
                    "contentPos",
                    "content_pos",
                    reader,
                ),
            contentLink = contentLink,
            contentTemplate = contentTemplate,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PromotionImpressionLogRequestBody.LogEvent.LogData?) {
        // A null entry is rejected; callers must wrap the adapter with nullSafe to write null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("content_id")
        stringAdapter.toJson(
            writer,
            value_.contentId,
        )
        writer.name("content_pos")
        stringAdapter.toJson(
            writer,
            value_.contentPos,
        )
        // The name is always written, but whether a null value appears as null or the key is
        // dropped depends on the writer's serializeNulls setting.
        writer.name("content_link")
        nullableStringAdapter.toJson(
            writer,
            value_.contentLink,
        )
        // content_template follows the same null handling as content_link.
        writer.name("content_template")
        nullableStringAdapter.toJson(
            writer,
            value_.contentTemplate,
        )
        writer.endObject()
    }
}
