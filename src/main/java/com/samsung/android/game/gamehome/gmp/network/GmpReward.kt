package com.samsung.android.game.gamehome.gmp.network

import com.google.gson.annotations.SerializedName

/**
 * One coupon reward. isExpired is recomputed on every read against the millisecond wall clock, so
 * an expiredDate of 5000 counts as expired at 5001 but not at 5000. hasUsedItem is true when any
 * item is used.
 */
data class GmpReward(
    @SerializedName("id") val id: String,
    @SerializedName("pageURL") val pageUrl: String,
    @SerializedName("imageURL") val imageUrl: String?,
    @SerializedName("expiredDate") val expiredDate: Long,
    @SerializedName("name") val name: String,
    @SerializedName("items") val items: List<GmpRewardItem>,
) {
    val isExpired get() = System.currentTimeMillis() > expiredDate
    fun hasUsedItem() = items.firstOrNull { it.used } != null
}
