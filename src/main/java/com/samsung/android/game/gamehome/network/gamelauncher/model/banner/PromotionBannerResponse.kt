/*
 * Models the promotion banner response: a result code, a description and a list of banners, each
 * with an image URL, a link and its target store and package ids.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.banner

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromotionBannerResponse(
  @Json(name = "resultCode") val resultCode: String,
  @Json(name = "description") val description: String,
  @Json(name = "promotionBanners") val promotionBannerList: List<PromotionBanner>,
) {
  /**
   * targetInfoList falls back to an empty list when "targetGameInfos" is missing from the JSON.
   */
  @JsonClass(generateAdapter = true)
  data class PromotionBanner(
    @Json(name = "bannerImageUrl") val bannerImageUrl: String,
    @Json(name = "link") val link: String,
    @Json(name = "targetGameInfos") val targetInfoList: List<TargetInfo> = emptyList(),
  ) {
    @JsonClass(generateAdapter = true)
    data class TargetInfo(
      @Json(name = "storeId") val storeId: String,
      @Json(name = "packageId") val packageId: String,
    )
  }
}
