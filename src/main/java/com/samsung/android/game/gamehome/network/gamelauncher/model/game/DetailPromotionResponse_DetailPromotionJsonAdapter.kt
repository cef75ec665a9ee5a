/*
 * Reads and writes DetailPromotionResponse.DetailPromotion objects, the element type of the
 * game_details list, mapping pkg_name and promotion to a package name and a Promotion. Both keys
 * are required: a JSON null throws unexpectedNull as soon as it is read, and an absent key throws
 * missingProperty once the object ends. With no defaulted parameters, the constructor is called
 * directly and no mask is kept.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.game

import com.samsung.android.game.gamehome.network.gamelauncher.model.Promotion
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class DetailPromotionResponse_DetailPromotionJsonAdapter(moshi: Moshi) :
    JsonAdapter<DetailPromotionResponse.DetailPromotion>() {
    /**
     * Index 0 is pkg_name and index 1 is promotion, matching the when branches in fromJson.
     */
    private val options: Options = Options.of("pkg_name", "promotion")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "packageName"
    )

    /**
     * Promotion values go to whatever adapter Moshi resolves for that type.
     */
    private val promotionAdapter: JsonAdapter<Promotion> = moshi.adapter(
        Promotion::class.java, emptySet(), "promotion"
    )

    override fun fromJson(reader: JsonReader): DetailPromotionResponse.DetailPromotion {
        reader.beginObject()
        var packageName: String? = null
        var promotion: Promotion? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> packageName = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("packageName", "pkg_name", reader)
                1 -> promotion = promotionAdapter.fromJson(reader)
                    ?: throw unexpectedNull("promotion", "promotion", reader)
            }
        }
        reader.endObject()
        return DetailPromotionResponse.DetailPromotion(
            packageName ?: throw missingProperty("packageName", "pkg_name", reader),
            promotion ?: throw missingProperty("promotion", "promotion", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DetailPromotionResponse.DetailPromotion?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written in a fixed order; a null value is refused above rather than
        // written as JSON null.
        writer.beginObject()
        writer.name("pkg_name")
        stringAdapter.toJson(writer, value.packageName)
        writer.name("promotion")
        promotionAdapter.toJson(writer, value.promotion)
        writer.endObject()
    }

    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(")
        append("DetailPromotionResponse.DetailPromotion")
        append(')')
    }
}
