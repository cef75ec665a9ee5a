/*
 * Describes one guild member's character, server and chat identifiers, as Gson binds them from
 * JSON keys; StellaGuildInfo nests a list of these.
 */
package com.samsung.android.stella.sdk.model.server

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so a key missing from the JSON keeps that default; for example,
 * guildMaster reads as false.
 */
data class StellaGuildMember(
    @SerializedName("serverName")
    val serverName: String = "",
    @SerializedName("serverCode")
    val serverCode: String? = null,
    @SerializedName("characterKey")
    val characterKey: String = "",
    @SerializedName("characterName")
    val characterName: String = "",
    @SerializedName("characterThumbnailImageUrl")
    val characterThumbnailImageUrl: String = "",
    @SerializedName("chatId")
    val chatId: String = "",
    @SerializedName("chatGroupId")
    val chatGroupId: String = "",
    @SerializedName("guildMaster")
    val guildMaster: Boolean = false
)
