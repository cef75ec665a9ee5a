/*
 * Holds one friend entry from server JSON, with each key bound by Gson to the backing field
 * through @field:SerializedName.
 */
package com.samsung.android.stella.sdk.model.server

import com.google.gson.annotations.SerializedName

/**
 * Only guildId is nullable, and only guildId and sameGuildMaster have defaults, so Kotlin callers
 * must pass every other value.
 */
data class StellaGameFriend(
    @field:SerializedName("serverCode")
    val serverCode: String,
    @field:SerializedName("characterKey")
    val characterKey: String,
    @field:SerializedName("characterName")
    val characterName: String,
    @field:SerializedName("characterThumbnailImageUrl")
    val characterThumbnailImageUrl: String,
    @field:SerializedName("chatId")
    val chatId: String,
    @field:SerializedName("chatGroupId")
    val chatGroupId: String,
    @field:SerializedName("guildId")
    val guildId: String? = null,
    @field:SerializedName("friended")
    val friended: Boolean,
    @field:SerializedName("sameGuild")
    val sameGuild: Boolean,
    @field:SerializedName("sameGuildMaster")
    val sameGuildMaster: Boolean = false
)
