/*
 * Converts VideoUrls to and from a JSON object with two required string members, "portrait" and
 * "landscape". toJson writes both keys in that fixed order. fromJson accepts them in any order and
 * skips unknown keys, and it builds the object only after the closing brace, once both strings are
 * known.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class VideoUrlsJsonAdapter(moshi: Moshi) : JsonAdapter<VideoUrls>() {

    /**
     * Index order matters: selectName returns 0 for "portrait" and 1 for "landscape", which are
     * the branch numbers the when in fromJson uses.
     */
    private val options: Options = Options.of("portrait", "landscape")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "portrait")

    override fun toJson(writer: JsonWriter, value: VideoUrls?) {
        if (value == null) {
            // A null top-level value throws here instead of being written as JSON null, so a
            // nullable field must use this adapter through nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("portrait")
        stringAdapter.toJson(writer, value.portrait)
        writer.name("landscape")
        stringAdapter.toJson(writer, value.landscape)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): VideoUrls? {
        reader.beginObject()
        var portrait: String? = null
        var landscape: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unrecognised key, both the name and its whole value (even a nested
                    // object or array) are consumed, so the next hasNext and selectName start at
                    // the following key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails right away, but a repeated "portrait" key simply
                    // overwrites the earlier value.
                    portrait = stringAdapter.fromJson(reader)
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
        // A local still null here means the key never appeared, which is reported as missing
        // rather than null; "portrait" is checked first, so an empty object reports "portrait".
        if (portrait == null) {
            throw Util.missingProperty("portrait", "portrait", reader)
        }
        if (landscape == null) {
            throw Util.missingProperty("landscape", "landscape", reader)
        }
        return VideoUrls(portrait, landscape)
    }

    override fun toString() = buildString(31) {
        append("GeneratedJsonAdapter(")
        append("VideoUrls")
        append(')')
    }
}
