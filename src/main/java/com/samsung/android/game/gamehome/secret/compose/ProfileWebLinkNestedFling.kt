/*
 * Suspends on one call to the dispatcher's a, passing zero for both arguments.
 */
package com.samsung.android.game.gamehome.secret.compose

import androidx.compose.ui.input.nestedscroll.a_2

internal class ProfileWebLinkNestedFling(
    private val nestedScrollDispatcher: a_2,
) {
    suspend operator fun invoke() {
        nestedScrollDispatcher.a(0L, 0L)
    }
}
