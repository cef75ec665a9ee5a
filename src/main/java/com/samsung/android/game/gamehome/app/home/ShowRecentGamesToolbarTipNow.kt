/*
 * Places a popup on the home screen's recent-games view with the close-recent-games tip text and
 * posts ToolbarTipRunnable to the view for later handling, doing nothing when preconditions fail.
 */
package com.samsung.android.game.gamehome.app.home

import com.samsung.android.game.gamehome.R
import na.d_2
import tip.ToolbarTipEligibility
import ui.ToolbarTipRunnable

internal fun HomeFragment.showRecentGamesToolbarTipNow() {
    val homeMyGames = homeBinding?.homeMyGames

    val anchor = homeMyGames?.root

    // Returns early if the binding or the recent-games view is gone, if the fragment is detached,
    // or if ToolbarTipEligibility refuses.
    if (anchor == null || isAdded.not() || ToolbarTipEligibility.isEligible().not()) {
        return
    }

    val popup = d_2(anchor, 0)
    popup.n = getString(R.string.popup_tip_tip_to_close_recent_games)
    popup.n()
    // One listener instance is assigned to both fields.
    val listener = RecentGamesTipDismissListener(this)
    popup.a = listener
    popup.g0 = listener

    // post 중 발생한 예외는 무시한다.
    runCatching {
        // runCatching covers only the post call, and exceptions thrown later inside the runnable
        // are not caught here.
        anchor.post(ToolbarTipRunnable(anchor, popup, this, 7))
    }
}
