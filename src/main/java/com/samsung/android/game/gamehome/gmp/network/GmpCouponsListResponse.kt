package com.samsung.android.game.gamehome.gmp.network

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped reply of the coupon call. rewards may be null even on success, so callers need a
 * null check.
 */
data class GmpCouponsListResponse(
    @SerializedName("resultCode") override val resultCode: String,
    @SerializedName("resultMessage") val resultMessage: String,
    @SerializedName("totalCount") val totalCount: Int,
    @SerializedName("rewards") val rewards: List<GmpReward>?,
) : GmpResponse
