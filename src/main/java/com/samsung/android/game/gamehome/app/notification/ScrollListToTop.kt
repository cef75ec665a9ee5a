/*
 * Jumps a lazy list straight to its first item, without animation.
 */
package com.samsung.android.game.gamehome.app.notification

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollListToTop(listState: LazyListState) {
    listState.scrollToItem(0)
}
