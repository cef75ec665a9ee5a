/*
 * A RecyclerView that the user cannot move by touch. Both touch handlers return true in the idle,
 * dragging and settling scroll states, so the events are consumed there. They fall through to the
 * normal RecyclerView handling only when none of those states applies. Code can still move the
 * list, for example by scrolling to a position.
 */
package com.samsung.android.game.gamehome.ui.oobe.welcome

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

internal class NoScrollRecyclerView : RecyclerView {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
    }

    // Consumes every touch event so the user cannot scroll the list
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Returning true here takes the gesture away from the item views, so they do not get these
        // touches.
        val lm: LayoutManager? = getLayoutManager()
        if (lm != null && lm.isSmoothScrolling ||
            getScrollState() == SCROLL_STATE_SETTLING ||
            getScrollState() == SCROLL_STATE_DRAGGING ||
            getScrollState() == SCROLL_STATE_IDLE
        ) {
            return true
        }
        return super.onInterceptTouchEvent(e)
    }

    /**
     * Uses the same check as the intercept handler, so RecyclerView's own drag handling does not
     * run in these states.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        val lm: LayoutManager? = getLayoutManager()
        if (lm != null && lm.isSmoothScrolling ||
            getScrollState() == SCROLL_STATE_SETTLING ||
            getScrollState() == SCROLL_STATE_DRAGGING ||
            getScrollState() == SCROLL_STATE_IDLE
        ) {
            return true
        }
        return super.onTouchEvent(e)
    }
}
