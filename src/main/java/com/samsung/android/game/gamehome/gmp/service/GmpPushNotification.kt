/*
 * Gson model of a push message envelope: service, action and type strings around a GmpPushData
 * payload.
 */
package com.samsung.android.game.gamehome.gmp.service

import com.google.gson.annotations.SerializedName

data class GmpPushNotification(
    @SerializedName("service") val service: String,
    @SerializedName("action") val action: String,
    @SerializedName("type") val type: String,
    @SerializedName("data") val data: GmpPushData,
)
