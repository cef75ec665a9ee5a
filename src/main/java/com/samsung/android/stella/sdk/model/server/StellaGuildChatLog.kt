/*
 * Describes one guild chat message as server JSON mapped by Gson, with its room, message and
 * sender ids.
 */
package com.samsung.android.stella.sdk.model.server

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor. Only
 * fromServerCode defaults to null; the other strings default to empty.
 */
data class StellaGuildChatLog(
    @field:SerializedName("roomId")
    val roomId: String = "",
    @field:SerializedName("msgId")
    val msgId: String = "",
    @field:SerializedName("guildId")
    val guildId: String = "",
    @field:SerializedName("fromServerCode")
    val fromServerCode: String? = null,
    @field:SerializedName("fromChatGroupId")
    val fromChatGroupId: String = "",
    @field:SerializedName("fromCharacterKey")
    val fromCharacterKey: String = "",
    @field:SerializedName("message")
    val message: String = "",
    @field:SerializedName("sendDate")
    val sendDate: Long = 0L
)
