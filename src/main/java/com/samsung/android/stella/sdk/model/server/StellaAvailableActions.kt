package com.samsung.android.stella.sdk.model.server

import app.annotation.b_2

/** Permission flags: canFriendAdd, canGuildInvite, canDm, canGuildChat. */
data class StellaAvailableActions(
    @field:b_2("canFriendAdd") val canFriendAdd: Boolean = false,
    @field:b_2("canGuildInvite") val canGuildInvite: Boolean = false,
    @field:b_2("canDm") val canDm: Boolean = false,
    @field:b_2("canGuildChat") val canGuildChat: Boolean = false,
)
