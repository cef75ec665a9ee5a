/*
 * Gson model of a push message's data payload, read through GmpMessageContent so GmpNotifier can
 * display it. Its link, subImageUrl and mainImageUrl fields serve as iconUrl, actionUrl and
 * category, so link is the URL a tap opens.
 */
package com.samsung.android.game.gamehome.gmp.service

import com.google.gson.annotations.SerializedName

data class GmpPushData(
    @SerializedName("id") override val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("title") override val title: String,
    @SerializedName("description") override val description: String?,
    @SerializedName("link") val link: String?,
    @SerializedName("ptType") val ptType: String,
    @SerializedName("mainImageUrl") val mainImageUrl: String?,
    @SerializedName("subImageUrl") val subImageUrl: String?,
) : GmpMessageContent {
    override val iconUrl: String?
        get() = link

    override val actionUrl: String?
        get() = subImageUrl

    override val category: String?
        get() = mainImageUrl
}
