/*
 * Holds one guild's details as Gson reads them from JSON, each property bound to its same-named
 * key; guildMemberCount is stored as sent, and nothing here ties it to guildMembers.size.
 */
package com.samsung.android.stella.sdk.model.server

import com.google.gson.annotations.SerializedName

data class StellaGuildInfo(
    @SerializedName("roomId")
    val roomId: String = "",
    @SerializedName("guildId")
    val guildId: String = "",
    @SerializedName("guildName")
    val guildName: String = "",
    @SerializedName("guildDescription")
    val guildDescription: String? = null,
    @SerializedName("guildMemberCount")
    val guildMemberCount: Int = 0,
    @SerializedName("guildMembers")
    val guildMembers: List<StellaGuildMember> = emptyList()
)
