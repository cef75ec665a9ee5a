package com.samsung.android.game.gamehome.network.gamelauncher.model.detail2

import java.lang.reflect.Constructor
import rx.JsonAdapter
import rx.JsonReader
import rx.JsonWriter
import rx.Moshi
import rx.Options
import sx.Util

/**
 * Adapter for VideoUrls. Bit 0 tracks "portrait" and bit 1 tracks "landscape"; either may be
 * absent.
 */
@Suppress("PrivatePropertyName", "ClassName")
class Ip1Game1DetailResponse_Detail_VideoUrlsJsonAdapter(moshi: Moshi) :
    JsonAdapter<Ip1Game1DetailResponse.Detail.VideoUrls>() {
    private val options: Options = Options.of("portrait", "landscape")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "portrait")

    @Volatile
    private var constructorRef: Constructor<Ip1Game1DetailResponse.Detail.VideoUrls>? = null

    /**
     * The capacity of 61 is 21 for "GeneratedJsonAdapter(", 39 for the type name and 1 for ')'.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("Ip1Game1DetailResponse.Detail.VideoUrls").append(')')
    }

    override fun fromJson(reader: JsonReader): Ip1Game1DetailResponse.Detail.VideoUrls {
        reader.d()
        var mask0 = -1
        var portrait: String? = null
        var landscape: String? = null
        while (reader.x()) when (reader.g0(options)) {
            -1 -> {
                reader.k0()
                reader.s0()
            }

            0 -> {
                portrait = stringAdapter.fromJson(reader) ?: throw Util.j(
                    "portrait",
                    "portrait",
                    reader
                )
                mask0 = mask0 and -2
            }

            1 -> {
                landscape = stringAdapter.fromJson(reader) ?: throw Util.j(
                    "landscape", "landscape", reader
                )
                mask0 = mask0 and -3
            }
        }
        reader.t()

        // -4 means both bits were cleared. With only "portrait" present, mask0 is -2, bit 1 stays
        // set, and landscape takes its default.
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
                    Util.c
                ).also { this.constructorRef = it }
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
        writer.d()
        writer.z("portrait")
        stringAdapter.toJson(writer, value_.portrait)

        writer.z("landscape")
        stringAdapter.toJson(writer, value_.landscape)

        writer.u()
    }

}
