/*
 * Reads and writes LogData as a JSON object with two required strings, "content_id" and
 * "content_pos", and three optional ones, "content_link", "content_template" and "usage_time". The
 * required fields use a non-null String adapter that rejects JSON null. The optional ones use a
 * nullable adapter, so null passes through both ways. No constructor parameter has a default, so
 * reading needs no mask and always ends in a direct constructor call.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.samsung.android.game.gamehome.network.gamelauncher.model.log.PromotionClickLogRequestBody.LogEvent.LogData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class PromotionClickLogRequestBody_LogEvent_LogDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<LogData>() {

    private val options: com.squareup.moshi.JsonReader.Options =
            com.squareup.moshi.JsonReader.Options.of("content_id",
            "content_pos", "content_link", "content_template", "usage_time")

    /**
     * Non-null String adapter for content_id and content_pos. A JSON null for either throws during
     * reading.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java,
            emptySet(), "contentId")

    /**
     * Same String type as stringAdapter but nullable, so an explicit null or a null property is
     * accepted and written as JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
            moshi.adapter(kotlin.String::class.java, emptySet(), "contentLink")

    @Suppress("SyntheticAccessor")

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: LogData?) {
        // A null LogData throws. Only the optional fields inside it may be null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("content_id")
        stringAdapter.toJson(writer, value.contentId)
        writer.name("content_pos")
        stringAdapter.toJson(writer, value.contentPos)
        writer.name("content_link")
        nullableStringAdapter.toJson(writer, value.contentLink)
        writer.name("content_template")
        nullableStringAdapter.toJson(writer, value.contentTemplate)
        writer.name("usage_time")
        nullableStringAdapter.toJson(writer, value.usageTime)
        writer.endObject()
    }

    override fun fromJson(reader: com.squareup.moshi.JsonReader): LogData {
        var contentId: kotlin.String? = null
        var contentPos: kotlin.String? = null
        var contentLink: kotlin.String? = null
        var contentTemplate: kotlin.String? = null
        var usageTime: kotlin.String? = null
        reader.beginObject()
        // Keys may arrive in any order. A repeated key overwrites the earlier value, and unknown
        // keys are skipped.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    contentId = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("contentId", "content_id", reader)
                }
                1 -> {
                    contentPos = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentPos",
                            "content_pos", reader)
                }
                // An explicit null and an absent key both leave the optional field null, so the
                // two cannot be told apart after reading.
                2 -> contentLink = nullableStringAdapter.fromJson(reader)
                3 -> contentTemplate = nullableStringAdapter.fromJson(reader)
                4 -> usageTime = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs only after endObject, so the whole object has been consumed. A missing content_id
        // or content_pos then throws missingProperty, for example for {"content_id":"a"} without
        // content_pos.
        return LogData(
            contentId = contentId ?: throw Util.missingProperty("contentId", "content_id", reader),
            contentPos = contentPos ?: throw Util.missingProperty("contentPos", "content_pos",
                    reader),
            contentLink = contentLink,
            contentTemplate = contentTemplate,
            usageTime = usageTime
        )
    }

    override fun toString(): String = buildString(67) {
        append("GeneratedJsonAdapter(").append("PromotionClickLogRequestBody.LogEvent.LogData").append(')')
    }
}
