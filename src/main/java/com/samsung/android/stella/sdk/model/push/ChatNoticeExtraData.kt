package com.samsung.android.stella.sdk.model.push

import com.google.gson.annotations.SerializedName

/**
 * 채팅 공지 푸시의 extraData를 담는다.
 */
data class ChatNoticeExtraData(
    @SerializedName("companyId")
    val companyId: Long? = null,
    @SerializedName("gameId")
    val gameId: String,
    @SerializedName("gameName")
    val gameName: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("title")
    val title: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("contentLinkUrl")
    val contentLinkUrl: String? = null,
    @SerializedName("publishedAt")
    val publishedAt: Long? = null,
    @SerializedName("isNotice")
    val isNotice: String? = null,
): PushExtraData
