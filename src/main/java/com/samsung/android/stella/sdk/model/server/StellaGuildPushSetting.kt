/*
 * Pairs a guild room's roomId with whether push notifications are enabled for that room.
 */
package com.samsung.android.stella.sdk.model.server

import com.google.gson.annotations.SerializedName

data class StellaGuildPushSetting(
    @SerializedName("roomId")
    val roomId: String = "",
    @SerializedName("pushEnabled")
    val pushEnabled: Boolean = false
)
