package com.samsung.android.stella.sdk.model.server

import app.annotation.b_2

/**
 * Ids default to 0 and theme fields to new variants; nothing is null.
 */
data class StellaLinkedGame(
    @b_2("companyId")
    val companyId: Long = 0,
    @b_2("gameId")
    val gameId: Long = 0,
    @b_2("code")
    val code: String = "",
    @b_2("gameName")
    val gameName: String = "",
    @b_2("keyColor")
    val keyColor: StellaThemeVariant = StellaThemeVariant(),
    @b_2("biImageUrl")
    val biImageUrl: StellaThemeVariant = StellaThemeVariant()
)
