package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2

import rx.JsonAdapter
import rx.JsonReader
import rx.JsonWriter
import rx.Moshi
import rx.Options
import sx.Util

class VideoUrlsJsonAdapter(moshi: Moshi) : JsonAdapter<VideoUrls>() {

    /**
     * fromJson's branch numbers follow this order: portrait is 0 and landscape is 1. Reordering
     * the names means changing those branches too.
     */
    private val options: Options = Options.a("portrait", "landscape")

    private val stringAdapter: JsonAdapter<String> =
        moshi.a(String::class.java, emptySet(), "portrait")

    /**
     * A null VideoUrls is rejected, not written as JSON null. Writing a nullable value needs the
     * .nullSafe() wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value: VideoUrls?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.z("portrait")
        stringAdapter.toJson(writer, value.portrait)
        writer.z("landscape")
        stringAdapter.toJson(writer, value.landscape)
        writer.u()
    }

    /**
     * This never returns null despite the nullable return type. Both keys are required, and a
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): VideoUrls? {
        reader.d()
        var portrait: String? = null
        var landscape: String? = null
        while (reader.x()) {
            when (reader.g0(options)) {
                -1 -> {
                    reader.k0()
                    reader.s0()
                }
                0 -> {
                    portrait = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here at the key. An absent key is caught only
                    // after the loop.
                    if (portrait == null) {
                        throw Util.j("portrait", "portrait", reader)
                    }
                }
                1 -> {
                    landscape = stringAdapter.fromJson(reader)
                    if (landscape == null) {
                        throw Util.j("landscape", "landscape", reader)
                    }
                }
            }
        }
        reader.t()
        if (portrait == null) {
            throw Util.e("portrait", "portrait", reader)
        }
        if (landscape == null) {
            throw Util.e("landscape", "landscape", reader)
        }
        return VideoUrls(portrait, landscape)
    }

    /**
     * The capacity of 31 is 21 characters of prefix, 9 for the name and 1 for the closing
     * parenthesis.
     */
    override fun toString() = buildString(31) {
        append("GeneratedJsonAdapter(")
        append("VideoUrls")
        append(')')
    }
}
