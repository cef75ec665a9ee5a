/*
 * Gson maps the push payload's mid, type and userdata JSON keys onto this notification model.
 */
package com.samsung.android.game.gamehome.gmp.domain.model

import com.google.gson.annotations.SerializedName

data class SmpPushNotification(
    @SerializedName("mid") val mid: String,
    @SerializedName("type") val type: String,
    @SerializedName("userdata") val userdata: SmpUserData
)
