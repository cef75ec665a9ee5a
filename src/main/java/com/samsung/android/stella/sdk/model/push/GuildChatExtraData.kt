/*
 * Holds the extra data of a guild chat push: one sender, named by chat group, character key and
 * server code, plus the guild id, message, ids and send time.
 */
package com.samsung.android.stella.sdk.model.push

import app.annotation.AlternateNames

/**
 * memberCount, isOnline and isNotice default to null and needsChatSync to false, so only the first
 * eight must be given.
 */
data class GuildChatExtraData(
    @field:AlternateNames("chatSendAt") val chatSendAt: Long,
    @field:AlternateNames("fromChatGroupId") val fromChatGroupId: String,
    @field:AlternateNames("fromCharacterKey") val fromCharacterKey: String,
    @field:AlternateNames("fromServerCode") val fromServerCode: String,
    @field:AlternateNames("guildId") val guildId: String,
    @field:AlternateNames("message") val message: String,
    @field:AlternateNames("msgId") val msgId: String,
    @field:AlternateNames("roomId") val roomId: String,
    @field:AlternateNames("memberCount") val memberCount: Int? = null,
    @field:AlternateNames("isOnline") val isOnline: Boolean? = null,
    @field:AlternateNames("isNotice") val isNotice: String? = null,
    @field:AlternateNames("needsChatSync") val needsChatSync: Boolean = false
) : PushExtraData
