/*
 * Converts PromotionBannerResponse to and from a JSON object whose three keys are all required.
 * fromJson collects each known key into a nullable local and skips unknown keys. It builds the
 * response only after the object closes, and throws if any key was absent or held JSON null. No
 * constructor parameter has a default, so no bit mask or reflective constructor is involved.
 * toJson writes the keys back in the same order as options.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.banner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PromotionBannerResponseJsonAdapter(
  moshi: Moshi
): JsonAdapter<PromotionBannerResponse>() {
  /**
   * selectName returns the position in this list, 0 to 2, matching the when branches; -1 marks any
   * other name.
   */
  private val options: Options = Options.of("resultCode", "description",
      "promotionBanners")

  /**
   * One string adapter serves both resultCode and description.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "resultCode")

  private val listOfPromotionBannerAdapter: JsonAdapter<List<PromotionBannerResponse.PromotionBanner>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PromotionBannerResponse.PromotionBanner::class.java), emptySet(), "promotionBannerList")

  override fun fromJson(reader: JsonReader): PromotionBannerResponse {
    var resultCode: String? = null
    var description: String? = null
    var promotionBannerList: List<PromotionBannerResponse.PromotionBanner>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> resultCode = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("resultCode",
            "resultCode", reader)
        1 -> description = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("description",
            "description", reader)
        // The error names both the Kotlin property and the JSON key, because here they differ.
        2 -> promotionBannerList = listOfPromotionBannerAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("promotionBannerList", "promotionBanners", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in the order written, so when several keys are missing the error names
    // resultCode first.
    return PromotionBannerResponse(
        resultCode = resultCode ?: throw Util.missingProperty("resultCode", "resultCode",
            reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        promotionBannerList = promotionBannerList ?:
            throw Util.missingProperty("promotionBannerList", "promotionBanners", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PromotionBannerResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("resultCode")
    stringAdapter.toJson(writer, value_.resultCode)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("promotionBanners")
    listOfPromotionBannerAdapter.toJson(writer, value_.promotionBannerList)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(PromotionBannerResponse)") }
}
