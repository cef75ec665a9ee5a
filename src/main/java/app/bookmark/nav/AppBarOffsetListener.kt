/*
 * Drives scroll-linked effects from an app bar's vertical offset, with index choosing both the
 * behaviour and the type that target is cast to: 0 fades a bookmark title, 1 forwards offsets to a
 * handler, and anything else fades a ranking header and records whether the list is at the top.
 */
package app.bookmark.nav

import app.appbar.AppBarOffsetHandler
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.p_2
import com.samsung.android.game.gamehome.app.bookmark.list.BookmarkListFragment
import com.samsung.android.game.gamehome.app.ranking.GalaxyRankingListFragment

class AppBarOffsetListener(
    val target: Any,
    val index: Int
) : p_2 {

    override fun a(appBarLayout: AppBarLayout, verticalOffset: Int) {
        when (index) {
            0 -> {
                val fragment = target as BookmarkListFragment
                val totalScrollRange = appBarLayout.getTotalScrollRange()
                // The offset runs from 0 down to minus the range, so a range of 200 and an offset
                // of -50 give alpha 0.25; a zero range keeps alpha at 1 instead of dividing by
                // zero.
                fragment.binding.actionModeView.actionModeTitle.setAlpha(
                    if (totalScrollRange > 0) -verticalOffset.toFloat() / totalScrollRange else 1.0f
                )
            }
            1 -> {
                val handler = target as AppBarOffsetHandler
                // An offset of 0 is always forwarded; other offsets are forwarded only when they
                // differ from the last one stored.
                if (verticalOffset == 0 || handler.lastOffset != verticalOffset) {
                    handler.lastOffset = verticalOffset
                    handler.handleOffset(appBarLayout, verticalOffset)
                }
            }
            else -> {
                val b = target as GalaxyRankingListFragment
                // Sizes are measured once, on the first callback, and injected keeps them from
                // being measured again.
                if (!b.injected) {
                    b.toolbarOffset = appBarLayout.getHeight()
                    b.scrollOffset = b.binding.toolbar.getBottom().toFloat()
                    b.lastToolbarOffset = b.toolbarOffset - b.scrollOffset
                    b.injected = true
                }
                val toolbarOffset = Math.abs(verticalOffset).toFloat()
                // For example, with height 300 and toolbar bottom 100, lastToolbarOffset is 200;
                // offset -50 gives a ratio of 0.25, so the interpolator gets 0.75, and past offset
                // -200 the title is hidden.
                if (b.toolbarOffset - toolbarOffset >= b.scrollOffset) {
                    val alpha = toolbarOffset / b.lastToolbarOffset
                    b.binding.headerTitle.setAlpha(b.interpolator.getInterpolation(1 - alpha))
                } else {
                    b.binding.headerTitle.setAlpha(0.0f)
                }
                b.getViewModel().atTop = verticalOffset == 0
            }
        }
    }
}
