/*
 * Converts between JSON objects holding "portrait" and "landscape" strings and ImageUrls values,
 * in both directions. fromJson matches each name against a fixed option list and reads its value
 * through one shared String adapter. For each field it finds, it clears one bit in mask0. The
 * final mask then picks either the plain constructor or a reflected defaults constructor, which is
 * looked up once and cached in constructorRef. toJson writes both fields back in a fixed order,
 * whatever their values.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.banner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PromotionBannerV2Response_LiveOpsPromotion_Game_ImageUrlsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PromotionBannerV2Response.LiveOpsPromotion.Game.ImageUrls>() {

    /**
     * Holds the defaults constructor, filled on first need; volatile so other threads see it, and
     * a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PromotionBannerV2Response.LiveOpsPromotion.Game.ImageUrls>? = null

    /**
     * Index order here drives the when branches and the mask bits: portrait is index 0 and bit 1,
     * landscape is index 1 and bit 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("portrait", "landscape")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "portrait")

    /**
     * Capacity 79 is the exact length: 21 for the prefix, 57 for the class name, 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(79) {
        append("GeneratedJsonAdapter(")
            .append("PromotionBannerV2Response.LiveOpsPromotion.Game.ImageUrls")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): PromotionBannerV2Response.LiveOpsPromotion.Game.ImageUrls {
        var portrait: String? = null
        var landscape: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    portrait = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("portrait", "portrait", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    landscape = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("landscape", "landscape", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1 and 2 cleared is -4, so both names were seen and the casts below never
        // meet a null.
        if (mask0 == -4) {
            // All properties were read.
            return PromotionBannerV2Response.LiveOpsPromotion.Game.ImageUrls(
                portrait as String,
                landscape as String
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor.
            val localConstructor: Constructor<PromotionBannerV2Response.LiveOpsPromotion.Game.ImageUrls> =
                this.constructorRef
                    ?: PromotionBannerV2Response.LiveOpsPromotion.Game.ImageUrls::class.java
                        .getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                        ).also { this.constructorRef = it }
            // With only portrait present, mask0 is -2; bit 2 is still set, which tells the
            // constructor to use landscape's default and ignore the null landscape argument.
            return localConstructor.newInstance(portrait, landscape, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PromotionBannerV2Response.LiveOpsPromotion.Game.ImageUrls?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("portrait")
        stringAdapter.toJson(writer, value_.portrait)
        writer.name("landscape")
        stringAdapter.toJson(writer, value_.landscape)
        writer.endObject()
    }
}
