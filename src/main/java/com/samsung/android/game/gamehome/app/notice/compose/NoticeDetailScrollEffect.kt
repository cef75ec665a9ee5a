/*
 * Restores a pending scroll position once web content has loaded: it suspends until the content
 * can scroll, then scrolls to the stored target clamped to the maximum and clears the pending
 * flag.
 */
package com.samsung.android.game.gamehome.app.notice.compose

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first
import app.data.query.BackStackEntry
import state.ColorUtils
import state.ComposeState

internal suspend fun noticeDetailScrollEffect(
    scrollState: BackStackEntry,
    pendingScroll: ComposeState<Boolean>,
    webStatus: ComposeState<NoticeWebStatus>,
    targetIndexState: ColorUtils,
) {
    // The function returns without doing anything unless a restore is pending and the web content
    // reports Loaded.
    if (!pendingScroll.value) return
    if (webStatus.value != NoticeWebStatus.Loaded) return

    // Wait until the content is scrollable before restoring the position.
    snapshotFlow { scrollState.maxValueState.value }.first { it > 0 }

    val targetIndex = targetIndexState.value
    val maxScroll = scrollState.maxValueState.value
    // Clamps to the current maximum; for example, target 900 with maxScroll 600 scrolls to 600,
    // while target 300 stays at 300.
    scrollState.scrollTo(if (targetIndex > maxScroll) maxScroll else targetIndex)
    // The flag is cleared only after scrolling, so a later call returns early instead of restoring
    // again.
    pendingScroll.value = false
}
