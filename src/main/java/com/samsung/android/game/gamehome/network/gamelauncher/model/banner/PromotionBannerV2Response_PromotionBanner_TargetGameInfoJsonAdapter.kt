/*
 * Reads and writes TargetGameInfo, a pair of a store_id integer and a package_id string, as JSON.
 * fromJson follows the same scheme as the other banner adapters: names are matched by index and
 * each hit clears a bit of mask0. A full mask of -4 uses the primary constructor, while a partial
 * one goes through a reflected defaults constructor cached in constructorRef. toJson always writes
 * both fields.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.banner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PromotionBannerV2Response_PromotionBanner_TargetGameInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PromotionBannerV2Response.PromotionBanner.TargetGameInfo>() {

    @Volatile
    private var constructorRef: Constructor<PromotionBannerV2Response.PromotionBanner.TargetGameInfo>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("store_id", "package_id")

    /**
     * Separate Int adapter; a JSON null for store_id is rejected rather than replaced by a
     * default.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "storeId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "packageId")

    /**
     * 78 is the exact length: 21 for the prefix, 56 for the class name, 1 for the parenthesis.
     */
    override fun toString(): String = buildString(78) {
        append("GeneratedJsonAdapter(")
            .append("PromotionBannerV2Response.PromotionBanner.TargetGameInfo")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): PromotionBannerV2Response.PromotionBanner.TargetGameInfo {
        // Starts at 0, not null, because the defaults constructor takes a primitive int and
        // reflection cannot pass null there when store_id is missing.
        var storeId: Int? = 0
        var packageId: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    storeId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("storeId", "store_id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    packageId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("packageId", "package_id", reader)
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
        // -4 means bits 1 and 2 are both cleared, so the casts below only see values that were
        // read.
        if (mask0 == -4) {
            // All properties were read.
            return PromotionBannerV2Response.PromotionBanner.TargetGameInfo(
                storeId as Int,
                packageId as String
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor.
            val localConstructor: Constructor<PromotionBannerV2Response.PromotionBanner.TargetGameInfo> =
                this.constructorRef
                    ?: PromotionBannerV2Response.PromotionBanner.TargetGameInfo::class.java
                        .getDeclaredConstructor(
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                        ).also { this.constructorRef = it }
            // Example: if only package_id is present, mask0 is -2; bit 1 stays set, so the
            // constructor ignores the placeholder 0 and uses storeId's default.
            return localConstructor.newInstance(storeId, packageId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PromotionBannerV2Response.PromotionBanner.TargetGameInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("store_id")
        // storeId is written as a JSON number through the same Int adapter used for reading.
        intAdapter.toJson(writer, value_.storeId)
        writer.name("package_id")
        stringAdapter.toJson(writer, value_.packageId)
        writer.endObject()
    }
}
