/*
 * Calls a on the given object with two zero arguments.
 */
package com.samsung.android.game.gamehome.secret.compose

import androidx.compose.ui.input.nestedscroll.a_2

internal suspend fun nestedPreFling(remaining: a_2) {
    remaining.a(0L, 0L)
}
