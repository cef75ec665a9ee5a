/*
 * Reacts to accessibility focus landing on bounds that reach below an anchor view's visible area
 * by launching a coroutine that scrolls the web view by the overflow distance.
 */
package com.samsung.android.game.gamehome.secret.compose

import android.graphics.Rect
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import scroll.RecoveryScrollHandler

internal class BoundsListener(
    private val anchorView: View,
    private val heightProvider: () -> Float,
    private val scope: CoroutineScope,
    private val scrollHandler: RecoveryScrollHandler,
    private val webView: NestedScrollWebView
) : Function1<Rect, Unit> {
    override fun invoke(bounds: Rect) {
        val loc = IntArray(2)
        // Fills loc with the anchor's screen x and y, so index 1 is its top edge in the same
        // screen coordinates the bounds are compared against.
        anchorView.getLocationOnScreen(loc)
        val anchorTop = loc[1].toFloat()
        val anchorHeight = heightProvider()
        // How far the focused bounds reach below the anchor's visible area
        val overflow = bounds.bottom.toFloat() - (anchorTop + anchorHeight)
        // For example, bounds.bottom 900, anchor top 100 and height 700 give an overflow of 100,
        // so a scroll is launched; zero or negative means the bounds already fit and nothing
        // happens.
        if (overflow > 0) {
            scope.launch(
                block = ScrollToAnchor(
                    scrollHandler,
                    overflow,
                    webView
                )
            )
        }
    }
}
