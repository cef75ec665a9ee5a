package com.samsung.android.stella.sdk.model.server

import app.annotation.b_2

/**
 * guildMemberCount is independent of guildMembers; nothing here keeps the two equal.
 */
data class StellaGuildInfo(
    @b_2("roomId")
    val roomId: String = "",
    @b_2("guildId")
    val guildId: String = "",
    @b_2("guildName")
    val guildName: String = "",
    @b_2("guildDescription")
    val guildDescription: String? = null,
    @b_2("guildMemberCount")
    val guildMemberCount: Int = 0,
    @b_2("guildMembers")
    val guildMembers: List<StellaGuildMember> = emptyList()
)
