/*
 * Carries the room id, message id and message text of one guild chat send response, mapped by
 * Gson.
 */
package com.samsung.android.stella.sdk.model.server

import com.google.gson.annotations.SerializedName

data class StellaGuildChatSendResponse(
    @field:SerializedName("roomId")
    val roomId: String,
    @field:SerializedName("msgId")
    val msgId: String,
    @field:SerializedName("message")
    val message: String = ""
)
