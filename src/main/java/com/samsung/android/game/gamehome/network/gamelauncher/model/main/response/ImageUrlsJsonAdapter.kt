/*
 * Parses and writes ImageUrls as a JSON object with portrait and landscape keys, using one shared
 * String adapter. fromJson records which keys appeared in a bitmask. When both keys appeared it
 * builds directly; otherwise it goes through a cached reflective defaults constructor, so an
 * absent key takes the class's default.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.main.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageUrlsJsonAdapter(moshi: Moshi) : JsonAdapter<ImageUrls>() {
    /**
     * Indexes 0 and 1 here serve as both the when branches and the mask bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("portrait", "landscape")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "portrait"
    )

    @Volatile
    private var constructorRef: Constructor<ImageUrls>? = null

    override fun fromJson(reader: JsonReader): ImageUrls {
        var portrait: String? = null
        var landscape: String? = null

        reader.beginObject()
        // Each cleared bit marks a constructor parameter that was read from the JSON
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for either key throws through Util.unexpectedNull rather than
                    // falling back to the empty default.
                    portrait = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("portrait", "portrait", reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    landscape = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("landscape", "landscape", reader)
                    mask = mask and (1 shl 1).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // 0xFFFFFFFC is -1 with bits 0 and 1 cleared, meaning both keys were read. With only
        // portrait present the mask stays 0xFFFFFFFE and the defaults path runs.
        if (mask == 0xFFFFFFFC.toInt()) {
            return ImageUrls(
                portrait = portrait as String,
                landscape = landscape as String
            )
        } else {
            // Missing parameters take their defaults through the synthetic defaults constructor
            val ctor = constructorRef ?: run {
                // Found once and cached in the volatile field; its parameter types are the two
                // Strings, the int mask and the defaults marker.
                val ctor = ImageUrls::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = ctor
                ctor
            }
            // A mask of 0xFFFFFFFE leaves bit 1 set, so landscape takes its empty-string default
            // while the parsed portrait is kept.
            return ctor.newInstance(portrait, landscape, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ImageUrls?) {
        // Null is rejected; wrap this adapter with nullSafe() to write JSON null.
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

    override fun toString(): String = "GeneratedJsonAdapter(ImageUrls)"
}
