package com.samsung.android.stella.sdk.model.server

import app.annotation.b_2

/**
 * serverCode is the only nullable field; other strings default to empty, guildMaster to false.
 */
data class StellaGuildMember(
    @b_2("serverName")
    val serverName: String = "",
    @b_2("serverCode")
    val serverCode: String? = null,
    @b_2("characterKey")
    val characterKey: String = "",
    @b_2("characterName")
    val characterName: String = "",
    @b_2("characterThumbnailImageUrl")
    val characterThumbnailImageUrl: String = "",
    @b_2("chatId")
    val chatId: String = "",
    @b_2("chatGroupId")
    val chatGroupId: String = "",
    @b_2("guildMaster")
    val guildMaster: Boolean = false
)
