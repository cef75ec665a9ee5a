/*
 * Captures the creation time and default locale text, both evaluated at construction unless given.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model

import java.util.Date
import java.util.Locale

data class RefreshInfo (
    val createDate: Date = Date(System.currentTimeMillis()),
    val usedLocale: String = Locale.getDefault().toString()
)
