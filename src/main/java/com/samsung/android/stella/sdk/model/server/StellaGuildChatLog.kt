package com.samsung.android.stella.sdk.model.server

import json.FieldName

/**
 * Every field has a default, so the no-argument constructor is valid; fromServerCode alone is
 * nullable instead of empty.
 */
data class StellaGuildChatLog(
    @field:FieldName("roomId")
    val roomId: String = "",
    @field:FieldName("msgId")
    val msgId: String = "",
    @field:FieldName("guildId")
    val guildId: String = "",
    @field:FieldName("fromServerCode")
    val fromServerCode: String? = null,
    @field:FieldName("fromChatGroupId")
    val fromChatGroupId: String = "",
    @field:FieldName("fromCharacterKey")
    val fromCharacterKey: String = "",
    @field:FieldName("message")
    val message: String = "",
    @field:FieldName("sendDate")
    val sendDate: Long = 0L
)
