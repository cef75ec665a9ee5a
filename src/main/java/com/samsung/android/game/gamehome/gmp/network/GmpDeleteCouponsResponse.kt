package com.samsung.android.game.gamehome.gmp.network

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped reply of deleteCoupons: only a result code, a message and a count, with no item
 * list.
 */
data class GmpDeleteCouponsResponse(
    @SerializedName("resultCode") override val resultCode: String,
    @SerializedName("resultMessage") val resultMessage: String,
    @SerializedName("totalCount") val totalCount: Int,
) : GmpResponse
