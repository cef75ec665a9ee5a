/*
 * Describes one game character, with its key, server code, name, image links and chat identifiers.
 */
package com.samsung.android.stella.sdk.model.server

import com.google.gson.annotations.SerializedName

/**
 * Every field except guildId defaults to an empty string rather than null, while guildId stays
 * null when no value is given.
 */
data class StellaCharacter(
    @field:SerializedName("characterKey") val characterKey: String = "",
    @field:SerializedName("serverCode") val serverCode: String = "",
    @field:SerializedName("characterName") val characterName: String = "",
    @field:SerializedName("characterThumbnailImageUrl") val characterThumbnailImageUrl: String = "",
    @field:SerializedName("characterImageUrl") val characterImageUrl: String = "",
    @field:SerializedName("chatId") val chatId: String = "",
    @field:SerializedName("chatGroupId") val chatGroupId: String = "",
    @field:SerializedName("guildId") val guildId: String? = null,
)
