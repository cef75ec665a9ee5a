package com.samsung.android.game.gamehome.network.gamelauncher.model.log

import com.samsung.android.game.gamehome.network.gamelauncher.model.log.GameLogRequestBody.LogEvent.LogData

import rx.JsonAdapter
import rx.JsonReader
import rx.JsonWriter
import rx.Moshi

import sx.Util

class GameLogRequestBody_LogEvent_LogDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("content_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "contentId")

    /**
     * 57 = 21 for the prefix + 35 for the name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("GameLogRequestBody.LogEvent.LogData").append(')')
    }



    override fun fromJson(reader: JsonReader): LogData {
        // contentId has no default, so there is no mask and the plain constructor always applies.
        var contentId: String? = null
        reader.d()
        while (reader.x()) {
            when (reader.g0(options)) {

                -1 -> {

                    reader.k0()

                    reader.s0()
                }
                0 -> {
                    contentId = stringAdapter.fromJson(reader)
                    // A JSON null fails here; an absent content_id fails after the loop instead.
                    if (contentId == null) {
                        throw Util.j("contentId", "content_id", reader)
                    }
                }
            }
        }
        reader.t()
        return LogData(
            contentId ?: throw Util.e("contentId", "content_id", reader)
        )
    }



    override fun toJson(writer: JsonWriter, data: LogData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.z("content_id")
        stringAdapter.toJson(writer, data.contentId)
        writer.u()
    }

}
