/*
 * Models one game character's profile as a data class: ids, server, display name, image URLs, chat
 * links, guild and four generic game info fields.
 */
package com.samsung.android.stella.sdk.model.server

import app.annotation.AlternateNames

/**
 * Every property has a default, so an instance can be built with no arguments: gameProfileId is 0,
 * the other non-null strings are empty, and the guild and gameInfo fields are nullable and null.
 */
data class StellaMyGameProfile(
    @AlternateNames("gameProfileId") val gameProfileId: Long = 0,
    @AlternateNames("characterKey") val characterKey: String = "",
    @AlternateNames("serverCode") val serverCode: String = "",
    @AlternateNames("serverName") val serverName: String = "",
    @AlternateNames("characterImageUrl") val characterImageUrl: String = "",
    @AlternateNames("characterThumbnailImageUrl") val characterThumbnailImageUrl: String = "",
    @AlternateNames("characterName") val characterName: String = "",
    @AlternateNames("chatId") val chatId: String = "",
    @AlternateNames("chatGroupId") val chatGroupId: String = "",
    @AlternateNames("guildId") val guildId: String? = null,
    @AlternateNames("guildName") val guildName: String? = null,
    @AlternateNames("gameInfo1") val gameInfo1: String? = null,
    @AlternateNames("gameInfo2") val gameInfo2: String? = null,
    @AlternateNames("gameInfo3") val gameInfo3: String? = null,
    @AlternateNames("gameInfo4") val gameInfo4: String? = null,
)
