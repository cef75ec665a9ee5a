package com.samsung.android.game.gamehome.gmp.network

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped promotion list reply. The JSON key contents fills the nullable promotions list, and
 * success uses the shared resultCode check.
 */
data class GmpPromotionListResponse(
    @SerializedName("resultCode") override val resultCode: String,
    @SerializedName("resultMessage") val resultMessage: String,
    @SerializedName("contents") val promotions: List<GmpPromotionResponse>?,
) : GmpResponse
