package com.samsung.android.stella.sdk.model.server

import json.FieldName

/**
 * roomId and msgId must be given; message defaults to empty.
 */
data class StellaGuildChatSendResponse(
    @field:FieldName("roomId")
    val roomId: String,
    @field:FieldName("msgId")
    val msgId: String,
    @field:FieldName("message")
    val message: String = ""
)
