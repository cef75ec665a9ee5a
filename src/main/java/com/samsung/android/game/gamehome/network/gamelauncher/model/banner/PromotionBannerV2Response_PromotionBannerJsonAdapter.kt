/*
 * Maps a promotion banner JSON object with five snake_case fields onto PromotionBanner and back.
 * Four string fields share one String adapter. target_game_infos goes through a List adapter that
 * hands each element to the adapter Moshi resolves for TargetGameInfo. fromJson records which
 * fields arrived as cleared bits in mask0. It builds through the primary constructor when all five
 * are present, or otherwise through a cached reflected defaults constructor. toJson emits all five
 * fields in the same order as the option list.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.banner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PromotionBannerV2Response_PromotionBannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PromotionBannerV2Response.PromotionBanner>() {

    @Volatile
    private var constructorRef: Constructor<PromotionBannerV2Response.PromotionBanner>? = null

    /**
     * Position in this list is the value selectName returns and decides the mask bit: title 1,
     * banner_id 2, banner_image_url 4, link 8, target_game_infos 0x10.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "banner_id", "banner_image_url", "link", "target_game_infos")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Built from a parameterized List type so the element type survives erasure; a JSON null list
     * fails just like a null string.
     */
    private val listOfTargetGameInfoAdapter: JsonAdapter<List<PromotionBannerV2Response.PromotionBanner.TargetGameInfo>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PromotionBannerV2Response.PromotionBanner.TargetGameInfo::class.java
            ),
            emptySet(),
            "targetGameInfos"
        )

    /**
     * 63 is the exact length: a 21-character prefix, a 41-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(")
            .append("PromotionBannerV2Response.PromotionBanner")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): PromotionBannerV2Response.PromotionBanner {
        var title: String? = null
        var bannerId: String? = null
        var bannerImageUrl: String? = null
        var link: String? = null
        var targetGameInfos: List<PromotionBannerV2Response.PromotionBanner.TargetGameInfo>? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A name that appears twice is read twice; the later value wins and its bit is simply
            // cleared again.
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    bannerId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bannerId", "banner_id", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    bannerImageUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bannerImageUrl", "banner_image_url", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    link = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("link", "link", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    targetGameInfos = listOfTargetGameInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("targetGameInfos", "target_game_infos", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing the low five bits of -1 gives -32; if any field is absent, a bit stays set and
        // control falls to the reflective path.
        if (mask0 == -32) {
            // All properties were read.
            return PromotionBannerV2Response.PromotionBanner(
                title as String,
                bannerId as String,
                bannerImageUrl as String,
                link as String,
                targetGameInfos as List<PromotionBannerV2Response.PromotionBanner.TargetGameInfo>
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor.
            val localConstructor: Constructor<PromotionBannerV2Response.PromotionBanner> =
                this.constructorRef
                    ?: PromotionBannerV2Response.PromotionBanner::class.java
                        .getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                        ).also { this.constructorRef = it }
            // Example: JSON without link leaves bit 8 set, so mask0 is -24. The constructor then
            // uses link's default and ignores its null argument, and the trailing null fills the
            // marker slot.
            return localConstructor.newInstance(title, bannerId, bannerImageUrl, link, targetGameInfos, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PromotionBannerV2Response.PromotionBanner?) {
        // Nullable values must be wrapped by nullSafe; this adapter itself rejects null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("banner_id")
        stringAdapter.toJson(writer, value_.bannerId)
        writer.name("banner_image_url")
        stringAdapter.toJson(writer, value_.bannerImageUrl)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("target_game_infos")
        listOfTargetGameInfoAdapter.toJson(writer, value_.targetGameInfos)
        writer.endObject()
    }
}
