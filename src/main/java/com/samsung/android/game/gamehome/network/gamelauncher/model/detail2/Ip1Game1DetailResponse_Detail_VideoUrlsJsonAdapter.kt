/*
 * Maps the portrait/landscape video URL object to Ip1Game1DetailResponse.Detail.VideoUrls and
 * back. fromJson records in mask0 which of the two keys appeared. It builds the object through the
 * primary constructor when both did and through the cached synthetic default constructor
 * otherwise. toJson writes both keys every time.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.detail2

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

@Suppress("PrivatePropertyName", "ClassName")
class Ip1Game1DetailResponse_Detail_VideoUrlsJsonAdapter(moshi: Moshi) :
    JsonAdapter<Ip1Game1DetailResponse.Detail.VideoUrls>() {
    /**
     * Index 0 (portrait) and index 1 (landscape) match the when branches and mask bits 0 and 1.
     */
    private val options: Options = Options.of("portrait", "landscape")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "portrait")

    /**
     * Looked up by reflection only when a key is missing, then reused by later calls.
     */
    @Volatile
    private var constructorRef: Constructor<Ip1Game1DetailResponse.Detail.VideoUrls>? = null

    /**
     * 61 = 21 prefix characters + 39 for the nested type name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("Ip1Game1DetailResponse.Detail.VideoUrls").append(')')
    }

    override fun fromJson(reader: JsonReader): Ip1Game1DetailResponse.Detail.VideoUrls {
        reader.beginObject()
        var mask0 = -1
        var portrait: String? = null
        var landscape: String? = null
        // Unknown keys are skipped, a duplicate key overwrites the earlier value, and an explicit
        // null for either key throws.
        while (reader.hasNext()) when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }

            0 -> {
                portrait = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "portrait",
                    "portrait",
                    reader
                )
                mask0 = mask0 and -2
            }

            1 -> {
                landscape = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "landscape", "landscape", reader
                )
                mask0 = mask0 and -3
            }
        }
        reader.endObject()

        // -4 is -1 with bits 0 and 1 cleared. If only portrait arrives, mask0 ends at -2. The
        // synthetic constructor then receives landscape as null with bit 1 still set, so it
        // substitutes the landscape default.
        return if (mask0 == -4) {
            // Every property was read, so the primary constructor is used
            Ip1Game1DetailResponse.Detail.VideoUrls(
                portrait = portrait as String,
                landscape = landscape as String
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<Ip1Game1DetailResponse.Detail.VideoUrls> = this.constructorRef
                ?: Ip1Game1DetailResponse.Detail.VideoUrls::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker parameter that follows the
            // mask.
            localConstructor.newInstance(
                portrait,
                landscape,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Ip1Game1DetailResponse.Detail.VideoUrls?) {
        if (value_ == null) {
            @Suppress("NULL_FOR_NONNULL_TYPE")
            throw NullPointerException(
                "value_ was null! " +
                    "Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("portrait")
        stringAdapter.toJson(writer, value_.portrait)

        writer.name("landscape")
        stringAdapter.toJson(writer, value_.landscape)

        writer.endObject()
    }

}
