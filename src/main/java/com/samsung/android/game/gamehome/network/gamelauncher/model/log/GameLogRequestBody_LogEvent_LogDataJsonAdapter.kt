/*
 * Converts LogData to and from a JSON object holding one required content_id string. With no
 * defaulted property, it needs no mask or reflective constructor and calls LogData directly.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.samsung.android.game.gamehome.network.gamelauncher.model.log.GameLogRequestBody.LogEvent.LogData

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class GameLogRequestBody_LogEvent_LogDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("content_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "contentId")

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("GameLogRequestBody.LogEvent.LogData").append(')')
    }



    override fun fromJson(reader: JsonReader): LogData {
        // Stays null until content_id is read, which lets the end of fromJson tell an absent key
        // from a present one.
        var contentId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {

                    reader.skipName()

                    reader.skipValue()
                }
                0 -> {
                    // An explicit null value throws unexpectedNull straight away.
                    contentId = stringAdapter.fromJson(reader)
                    if (contentId == null) {
                        throw Util.unexpectedNull("contentId", "content_id", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Reaching here without content_id throws missingProperty naming both the Kotlin and the
        // JSON name.
        return LogData(
            contentId ?: throw Util.missingProperty("contentId", "content_id", reader)
        )
    }



    /**
     * A null argument throws rather than writing JSON null; nullable values need the nullSafe
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, data: LogData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content_id")
        stringAdapter.toJson(writer, data.contentId)
        writer.endObject()
    }

}
