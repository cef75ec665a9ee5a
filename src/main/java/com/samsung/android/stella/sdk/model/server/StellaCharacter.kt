package com.samsung.android.stella.sdk.model.server

import app.annotation.b_2

/**
 * Every field has a default, so this builds with no arguments; only guildId is nullable, strings
 * default empty.
 */
data class StellaCharacter(
    @field:b_2("characterKey") val characterKey: String = "",
    @field:b_2("serverCode") val serverCode: String = "",
    @field:b_2("characterName") val characterName: String = "",
    @field:b_2("characterThumbnailImageUrl") val characterThumbnailImageUrl: String = "",
    @field:b_2("characterImageUrl") val characterImageUrl: String = "",
    @field:b_2("chatId") val chatId: String = "",
    @field:b_2("chatGroupId") val chatGroupId: String = "",
    @field:b_2("guildId") val guildId: String? = null,
)
