/*
 * Gson model for a push payload's userdata object, with its marketing type, card display time as
 * text, and contents.
 */
package com.samsung.android.game.gamehome.gmp.domain.model

import com.google.gson.annotations.SerializedName

data class SmpUserData(
    @SerializedName("marketingType") val marketingType: String,
    @SerializedName("cardDisplayTime") val cardDisplayTime: String,
    @SerializedName("contents") val contents: SmpContents
)
