/*
 * Holds one direct-message log entry: sender and receiver are each given by server code, chat
 * group id and character key, plus the message text and a Long send time.
 */
package com.samsung.android.stella.sdk.model.server

import app.annotation.AlternateNames

/**
 * All parameters have defaults, and only the two server codes default to null instead of empty
 * strings.
 */
data class StellaDmChatLog(
    @field:AlternateNames("roomId")
    val roomId: String = "",
    @field:AlternateNames("msgId")
    val msgId: String = "",
    @field:AlternateNames("fromServerCode")
    val fromServerCode: String? = null,
    @field:AlternateNames("fromChatGroupId")
    val fromChatGroupId: String = "",
    @field:AlternateNames("fromCharacterKey")
    val fromCharacterKey: String = "",
    @field:AlternateNames("toServerCode")
    val toServerCode: String? = null,
    @field:AlternateNames("toChatGroupId")
    val toChatGroupId: String = "",
    @field:AlternateNames("toCharacterKey")
    val toCharacterKey: String = "",
    @field:AlternateNames("message")
    val message: String = "",
    @field:AlternateNames("sendDate")
    val sendDate: Long = 0L,
)
