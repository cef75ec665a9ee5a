/*
 * A Runnable whose kind selects one of two self-reposting loops on a NestedScrollWebView. Kind 0
 * polls for the accessibility-focused node and reports its screen bounds once they differ from
 * visibleRect, retrying every 100 ms. Any other kind advances a fling one animation frame at a
 * time, splitting the scroller's delta among the nested parent and the view. It ends when the
 * scroller finishes or when the consumed delta keeps disagreeing in sign with the raw delta.
 */
package app.weltevel

import android.graphics.Rect
import android.view.accessibility.AccessibilityNodeInfo
import com.samsung.android.game.gamehome.secret.compose.NestedScrollWebView

class ViewUpdateTask(
    val view: NestedScrollWebView,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val wv = view
                // A missing provider or no focused node leaves node null, which leads to the retry
                // branch; so does a node whose bounds equal visibleRect.
                val node = wv.accessibilityNodeProvider?.findFocus(AccessibilityNodeInfo.FOCUS_ACCESSIBILITY)
                val bounds = Rect()
                node?.getBoundsInScreen(bounds)

                when {
                    node != null && bounds != wv.visibleRect -> {
                        wv.visibleRect.set(bounds)
                        wv.onAccessibilityFocused?.invoke(bounds)
                    }

                    else -> {
                        // Retry a limited number of times until a focused node with new bounds shows up.
                        val attempts = wv.savedScrollY + 1
                        // The attempt counter lives in savedScrollY and is not reset here.
                        // Starting from 0, seven misses repost and the eighth stops, giving about
                        // 700 ms of polling.
                        wv.savedScrollY = attempts
                        if (attempts < 8) {
                            wv.postDelayed(this, 100L)
                        }
                    }
                }
            }

            else -> {
                val wv = view
                val s = wv.scroller
                if (!s.computeScrollOffset()) {
                    wv.stopFling()
                    wv.onFlingFinished?.invoke()
                } else {
                    // The fling delta goes through the nested pre-scroll, the view itself,
                    // a second pre-scroll for a negative remainder and finally the nested parent.
                    val rawDeltaY = s.currY - wv.nestedScrollAccumulator
                    // Saving currY every frame makes each delta relative to the previous frame
                    // (460 then 500 gives 40), even on frames where webOwnsVerticalScroll forces
                    // zero consumption.
                    wv.nestedScrollAccumulator = s.currY
                    val consumedY = if (rawDeltaY == 0 || wv.webOwnsVerticalScroll) {
                        0
                    } else {
                        var preY = 0
                        if (wv.shouldDispatchNestedPreScroll?.invoke(rawDeltaY) == true) {
                            preY = wv.preScrollWithNestedParent(rawDeltaY, 1)
                        }
                        var remainingY = rawDeltaY - preY
                        val selfY = wv.clampScrollDelta(remainingY).also {
                            if (it != 0) {
                                wv.scrollBy(0, it)
                            }
                        }
                        remainingY -= selfY
                        var underscrollY = 0
                        if (remainingY < 0) {
                            underscrollY = wv.preScrollWithNestedParent(remainingY, 1)
                            remainingY -= underscrollY
                        }
                        // For example, raw 40 with pre-scroll 10 and self 30 leaves a remainder of
                        // 0, so the result is scrollWithNestedParent's return plus 40.
                        wv.scrollWithNestedParent(selfY, remainingY, 1) + preY + selfY + underscrollY
                    }

                    val o = wv.overScrollState
                    // Frames with zero delta neither reset nor advance the counter; a consumed 0
                    // against a non-zero raw delta counts as a mismatch.
                    if (rawDeltaY != 0) {
                        // Stop the fling after three frames whose consumed delta differs in sign from the raw delta.
                        if (rawDeltaY.compareTo(0) == consumedY.compareTo(0)) {
                            o.count = 0
                        } else if (++o.count >= 3) {
                            wv.stopFling()
                            wv.onFlingFinished?.invoke()
                            return
                        }
                    }

                    wv.postOnAnimation(this)
                }
            }
        }
    }
}
