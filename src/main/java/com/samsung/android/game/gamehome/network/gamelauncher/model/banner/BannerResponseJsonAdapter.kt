package com.samsung.android.game.gamehome.network.gamelauncher.model.banner

import rx.JsonAdapter
import rx.JsonReader
import rx.JsonWriter
import rx.Moshi
import rx.n
import sx.Util
import q0.HashCombiner

/**
 * Every BannerResponse property lacks a default. Unlike the YoutubeVideo adapter, it needs no
 * presence mask or reflective constructor.
 */
class BannerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BannerResponse>() {
    /**
     * Branch numbers in fromJson are positions in this list.
     */
    private val options: n = n.a("resultCode", "description", "imageHostUrl", "componentResult")
    /**
     * One String adapter serves resultCode, description and imageHostUrl.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "resultCode")
    private val componentResultAdapter: JsonAdapter<ComponentResult> = moshi.adapter(
        ComponentResult::class.java,
        emptySet(),
        "componentResult")

    /**
     * A JSON null for a known key throws immediately. A missing key throws only after the object
     * is fully read.
     */
    override fun fromJson(reader: JsonReader): BannerResponse {
        reader.d()
        var resultCode: String? = null
        var description: String? = null
        var imageHostUrl: String? = null
        var componentResult: ComponentResult? = null
        while (reader.x()) {
            when (reader.g0(options)) {
                0 -> {
                    resultCode = stringAdapter.fromJson(reader)
                    if (resultCode == null) {
                        throw Util.j("resultCode", "resultCode", reader)
                    }
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.j("description", "description", reader)
                    }
                }
                2 -> {
                    imageHostUrl = stringAdapter.fromJson(reader)
                    if (imageHostUrl == null) {
                        throw Util.j("imageHostUrl", "imageHostUrl", reader)
                    }
                }
                3 -> {
                    componentResult = componentResultAdapter.fromJson(reader)
                    if (componentResult == null) {
                        throw Util.j("componentResult", "componentResult", reader)
                    }
                }
                -1 -> {
                    reader.k0()
                    reader.s0()
                }
            }
        }
        reader.t()
        // Named arguments keep each value on the right property even if BannerResponse's parameter
        // order changes.
        return BannerResponse(
            resultCode = resultCode ?: throw Util.e("resultCode", "resultCode", reader),
            description = description ?: throw Util.e("description", "description", reader),
            imageHostUrl = imageHostUrl ?: throw Util.e("imageHostUrl", "imageHostUrl", reader),
            componentResult = componentResult ?: throw Util.e("componentResult", "componentResult", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BannerResponse?) {
        // Null is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.z("resultCode")
        stringAdapter.toJson(writer, value_.resultCode)
        writer.z("description")
        stringAdapter.toJson(writer, value_.description)
        writer.z("imageHostUrl")
        stringAdapter.toJson(writer, value_.imageHostUrl)
        writer.z("componentResult")
        componentResultAdapter.toJson(writer, value_.componentResult)
        writer.u()
    }

    override fun toString(): String {
        // 36 equals the length of the label string.
        return HashCombiner.e(36, "GeneratedJsonAdapter(BannerResponse)")
    }
}
