package com.samsung.android.stella.sdk.model.server

import com.google.gson.annotations.SerializedName

/** Permission flags: canFriendAdd, canGuildInvite, canDm, canGuildChat. */
data class StellaAvailableActions(
    @field:SerializedName("canFriendAdd") val canFriendAdd: Boolean = false,
    @field:SerializedName("canGuildInvite") val canGuildInvite: Boolean = false,
    @field:SerializedName("canDm") val canDm: Boolean = false,
    @field:SerializedName("canGuildChat") val canGuildChat: Boolean = false,
)
