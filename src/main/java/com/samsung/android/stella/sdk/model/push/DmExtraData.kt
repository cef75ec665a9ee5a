/*
 * Holds the extra data of a direct-message push: sender and receiver, each named by chat group,
 * character key and server code, plus the message, its ids and its send time.
 */
package com.samsung.android.stella.sdk.model.push

import app.annotation.AlternateNames

/**
 * Only the last three properties have defaults, so callers must give the first ten; isNotice is a
 * string, not a flag.
 */
data class DmExtraData(
    @field:AlternateNames("chatSendAt") val chatSendAt: Long,
    @field:AlternateNames("fromChatGroupId") val fromChatGroupId: String,
    @field:AlternateNames("fromCharacterKey") val fromCharacterKey: String,
    @field:AlternateNames("fromServerCode") val fromServerCode: String,
    @field:AlternateNames("message") val message: String,
    @field:AlternateNames("msgId") val msgId: String,
    @field:AlternateNames("roomId") val roomId: String,
    @field:AlternateNames("toChatGroupId") val toChatGroupId: String,
    @field:AlternateNames("toCharacterKey") val toCharacterKey: String,
    @field:AlternateNames("toServerCode") val toServerCode: String,
    @field:AlternateNames("isOnline") val isOnline: Boolean? = null,
    @field:AlternateNames("isNotice") val isNotice: String? = null,
    @field:AlternateNames("needsChatSync") val needsChatSync: Boolean = false
) : PushExtraData
