package com.samsung.android.game.gamehome.gmp.network

import com.google.gson.annotations.SerializedName

/**
 * One issued item inside a GmpReward, mapped by Gson. GmpReward.hasUsedItem reads its used flag,
 * and the JSON key contentIDs fills contentIds.
 */
data class GmpRewardItem(
    @SerializedName("id") val id: String,
    @SerializedName("issuedDate") val issuedDate: Long,
    @SerializedName("used") val used: Boolean,
    @SerializedName("deleted") val deleted: Boolean,
    @SerializedName("serial") val serial: String,
    @SerializedName("contentIDs") val contentIds: List<String>,
)
