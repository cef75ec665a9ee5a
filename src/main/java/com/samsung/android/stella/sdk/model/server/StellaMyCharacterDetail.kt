/*
 * Describes one of the user's characters as the server returns it: its key, game server, name,
 * images, chat and guild links, and connection and in-game status.
 */
package com.samsung.android.stella.sdk.model.server

import app.annotation.AlternateNames

/**
 * Only guildId, guildName, guildMaster and gameInfos are nullable and default to null, so they can
 * be left out when the object is built; every other field has no default and must be given.
 */
data class StellaMyCharacterDetail(
    @field:AlternateNames("characterKey") val characterKey: String,
    @field:AlternateNames("serverCode") val serverCode: String,
    @field:AlternateNames("serverName") val serverName: String,
    @field:AlternateNames("characterName") val characterName: String,
    @field:AlternateNames("characterThumbnailImageUrl") val characterThumbnailImageUrl: String,
    @field:AlternateNames("characterImageUrl") val characterImageUrl: String,
    @field:AlternateNames("chatId") val chatId: String,
    @field:AlternateNames("chatGroupId") val chatGroupId: String,
    @field:AlternateNames("guildId") val guildId: String? = null,
    @field:AlternateNames("guildName") val guildName: String? = null,
    @field:AlternateNames("stellaConnected") val stellaConnected: Boolean,
    @field:AlternateNames("inGameStatus") val inGameStatus: String,
    @field:AlternateNames("guildMaster") val guildMaster: Boolean? = null,
    @field:AlternateNames("gameInfos") val gameInfos: List<String>? = null,
)
