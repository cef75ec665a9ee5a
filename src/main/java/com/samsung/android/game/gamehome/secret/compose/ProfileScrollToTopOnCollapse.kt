/*
 * Jumps straight to the top, without animation, only when prev is true.
 */
package com.samsung.android.game.gamehome.secret.compose

import androidx.compose.foundation.ScrollState

internal suspend fun profileScrollToTopOnCollapse(prev: Boolean, scrollState: ScrollState) {
    if (prev) scrollState.scrollTo(0)
}
