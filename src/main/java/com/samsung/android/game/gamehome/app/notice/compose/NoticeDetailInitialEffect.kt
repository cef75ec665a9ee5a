/*
 * Observes whether the scroll state's maximum scroll is zero as a snapshot flow, and feeds each
 * change to a collector holding the pending-scroll flag and target index.
 */
package com.samsung.android.game.gamehome.app.notice.compose

import androidx.compose.runtime.snapshotFlow
import app.support.FlowCollectorCase
import app.data.query.BackStackEntry
import state.ColorUtils
import state.ComposeState

internal suspend fun noticeDetailInitialEffect(
    scrollState: BackStackEntry,
    pendingScroll: ComposeState<Boolean>,
    targetIndexState: ColorUtils,
) {
    snapshotFlow { scrollState.maxValueState.value == 0 }.collect(FlowCollectorCase(13, pendingScroll, targetIndexState))
}
