package com.samsung.android.game.gamehome.gmp.network

import com.google.gson.annotations.SerializedName
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables

/**
 * One promotion entry that also implements NetworkCacheables, so CacheTimestamps.stamp can set
 * timeStamp and locale to the current time and default locale. Those two fields are not mapped
 * from JSON. needsRefresh later compares them, and a timeStamp of 0 lies further before the
 * current wall clock than a typical maxAge, so an unstamped entry is treated as expired.
 */
data class GmpPromotionResponse(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("link") val link: String,
    @SerializedName("description") val description: String,
    @SerializedName("imgUrl") val imgUrl: String,
    @SerializedName("topToPin") val topToPin: String,
    @SerializedName("startDate") val startDate: Long,
    @SerializedName("endDate") val endDate: Long,
    @SerializedName("endStatus") val endStatus: String,
    @SerializedName("heroBanner") val heroBanner: String?,
    @SerializedName("heroImageUrl") val heroImageUrl: String?,
    @SerializedName("position") val position: Int,

    override var timeStamp: Long = 0,
    override var locale: String = "",
) : NetworkCacheables
