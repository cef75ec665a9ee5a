package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2

import rx.k_2
import rx.n
import rx.o_2
import rx.t_2
import rx.y_2

class ImageUrlsJsonAdapter(moshi: y_2) : k_2<ImageUrls>() {
    private val options: n = n.a("portrait", "landscape")
    /**
     * One nullable adapter serves both keys.
     */
    private val nullableStringAdapter: k_2<String> = moshi.a(
        String::class.java,
        emptySet(), "portrait"
    )


    override fun fromJson(reader: o_2): ImageUrls {
        reader.d()
        var portrait: String? = null
        var landscape: String? = null
        while (reader.x()) {
            when (reader.g0(options)) {
                -1 -> {
                    // Keys other than portrait and landscape are never stored.
                    reader.k0()
                    reader.s0()
                }
                0 -> portrait = nullableStringAdapter.fromJson(reader)
                1 -> landscape = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.t()
        // No key is required. An empty object yields ImageUrls(null, null), and a repeated key
        // keeps its last value.
        return ImageUrls(portrait, landscape)
    }

    override fun toJson(writer: t_2, value: ImageUrls?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.z("portrait")
        nullableStringAdapter.toJson(writer, value.portrait)
        writer.z("landscape")
        nullableStringAdapter.toJson(writer, value.landscape)
        writer.u()
    }

    override fun toString(): String {
        // Capacity 31 is the 20 characters of "GeneratedJsonAdapter" plus the 11 of "(ImageUrls)".
        val sb = StringBuilder(31)
        sb.append("GeneratedJsonAdapter")
        sb.append("(ImageUrls)")
        return sb.toString()
    }
}
