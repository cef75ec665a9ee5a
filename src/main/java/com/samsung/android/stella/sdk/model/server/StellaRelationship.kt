/*
 * Holds four boolean flags for a relationship (blocked by me, friended, same guild, same guild
 * master), each false by default.
 */
package com.samsung.android.stella.sdk.model.server

import app.annotation.AlternateNames

data class StellaRelationship(
    @AlternateNames("blockedByMe") val blockedByMe: Boolean = false,
    @AlternateNames("friended") val friended: Boolean = false,
    @AlternateNames("sameGuild") val sameGuild: Boolean = false,
    @AlternateNames("sameGuildMaster") val sameGuildMaster: Boolean = false,
)
