/*
 * Reads and writes ImageUrls as a two-key JSON object, passing both values through a single Moshi
 * String adapter. Both fields are optional, so fromJson has no null checks, and an absent key
 * simply leaves null.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2

import com.squareup.moshi.JsonAdapter as k_2
import com.squareup.moshi.JsonReader.Options as n
import com.squareup.moshi.JsonReader as o_2
import com.squareup.moshi.JsonWriter as t_2
import com.squareup.moshi.Moshi as y_2

class ImageUrlsJsonAdapter(moshi: y_2) : k_2<ImageUrls>() {
    /**
     * selectName returns 0 for portrait and 1 for landscape, and the when branches in fromJson
     * rely on that order.
     */
    private val options: n = n.of("portrait", "landscape")
    private val nullableStringAdapter: k_2<String> = moshi.adapter(
        String::class.java,
        emptySet(), "portrait"
    )


    override fun fromJson(reader: o_2): ImageUrls {
        reader.beginObject()
        var portrait: String? = null
        var landscape: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed, name and value together, so reading continues at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> portrait = nullableStringAdapter.fromJson(reader)
                1 -> landscape = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An empty object {} yields ImageUrls(null, null); a repeated key keeps its last value.
        return ImageUrls(portrait, landscape)
    }

    override fun toJson(writer: t_2, value: ImageUrls?) {
        if (value == null) {
            // A null ImageUrls is refused here; wrapping the adapter with nullSafe() is what
            // allows one.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("portrait")
        nullableStringAdapter.toJson(writer, value.portrait)
        writer.name("landscape")
        nullableStringAdapter.toJson(writer, value.landscape)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 31 is exactly the 20 characters of the prefix plus the 11 of "(ImageUrls)".
        val sb = StringBuilder(31)
        sb.append("GeneratedJsonAdapter")
        sb.append("(ImageUrls)")
        return sb.toString()
    }
}
