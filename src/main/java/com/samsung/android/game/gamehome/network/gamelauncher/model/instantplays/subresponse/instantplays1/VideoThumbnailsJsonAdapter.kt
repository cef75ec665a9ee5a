/*
 * Reads and writes VideoThumbnails as a JSON object with portrait and landscape keys. fromJson
 * walks the object's keys, stores each match in a local and skips unknown keys. It builds the
 * value only after endObject, once both strings are known. toJson writes both keys in order
 * through the one shared String adapter.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoThumbnailsJsonAdapter(moshi: Moshi) : JsonAdapter<VideoThumbnails>() {
    /**
     * selectName returns 0 for portrait and 1 for landscape, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("portrait", "landscape")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "portrait")

    override fun fromJson(reader: JsonReader): VideoThumbnails? {
        reader.beginObject()
        var portrait: String? = null
        var landscape: String? = null
        // A repeated key overwrites the earlier local, so the last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    portrait = stringAdapter.fromJson(reader)
                    // An explicit null fails at once, while a key that is missing altogether is
                    // reported only after the loop.
                    if (portrait == null) {
                        throw Util.unexpectedNull("portrait", "portrait", reader)
                    }
                }
                1 -> {
                    landscape = stringAdapter.fromJson(reader)
                    if (landscape == null) {
                        throw Util.unexpectedNull("landscape", "landscape", reader)
                    }
                }
            }
        }
        reader.endObject()
        return if (portrait == null) {
            throw Util.missingProperty("portrait", "portrait", reader)
        } else if (landscape == null) {
            throw Util.missingProperty("landscape", "landscape", reader)
        } else {
            VideoThumbnails(portrait, landscape)
        }
    }

    override fun toJson(writer: JsonWriter, value: VideoThumbnails?) {
        // There is no JSON null output here; nullable values need the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("portrait")
        stringAdapter.toJson(writer, value.portrait)
        writer.name("landscape")
        stringAdapter.toJson(writer, value.landscape)
        writer.endObject()
    }

    override fun toString(): String {
        // 37 is the length of "GeneratedJsonAdapter(VideoThumbnails)": 21 + 15 + 1 characters.
        val sb = StringBuilder(37)
        sb.append("GeneratedJsonAdapter(")
                .append("VideoThumbnails").append(')')
        return sb.toString()
    }
}
