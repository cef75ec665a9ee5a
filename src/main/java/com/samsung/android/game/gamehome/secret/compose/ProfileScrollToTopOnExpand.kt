/*
 * Jumps straight to the top, without animation, only when expanded is true.
 */
package com.samsung.android.game.gamehome.secret.compose

import androidx.compose.foundation.ScrollState

internal suspend fun profileScrollToTopOnExpand(expanded: Boolean, scrollState: ScrollState) {
    if (expanded) scrollState.scrollTo(0)
}
