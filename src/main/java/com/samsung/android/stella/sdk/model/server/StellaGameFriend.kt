package com.samsung.android.stella.sdk.model.server

import json.FieldName

data class StellaGameFriend(
    @field:FieldName("serverCode")
    val serverCode: String,
    @field:FieldName("characterKey")
    val characterKey: String,
    @field:FieldName("characterName")
    val characterName: String,
    @field:FieldName("characterThumbnailImageUrl")
    val characterThumbnailImageUrl: String,
    @field:FieldName("chatId")
    val chatId: String,
    @field:FieldName("chatGroupId")
    val chatGroupId: String,
    @field:FieldName("guildId")
    val guildId: String? = null,
    @field:FieldName("friended")
    val friended: Boolean,
    @field:FieldName("sameGuild")
    val sameGuild: Boolean,
    @field:FieldName("sameGuildMaster")
    val sameGuildMaster: Boolean = false
)
