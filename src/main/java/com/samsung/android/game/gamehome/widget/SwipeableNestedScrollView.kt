/*
 * Lets a vertical scroll view take over a drag only after the finger moves past the touch slop,
 * while still passing the first touch down to its children. The touch-down position recorded in
 * onInterceptTouchEvent is the baseline that isOverTouchSlop measures later moves against.
 */
package com.samsung.android.game.gamehome.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.core.widget.NestedScrollView

class SwipeableNestedScrollView : NestedScrollView {

    constructor(context: Context) : super(context) {
        val vc = ViewConfiguration.get(context)
        touchSlop = vc.scaledTouchSlop
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val vc = ViewConfiguration.get(context)
        touchSlop = vc.scaledTouchSlop
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val vc = ViewConfiguration.get(context)
        touchSlop = vc.scaledTouchSlop
    }

    /**
     * Distance in density-scaled pixels that a move must exceed before this view intercepts; each
     * constructor reads it from ViewConfiguration.
     */
    private val touchSlop: Int
    /**
     * Rounded Y of the last ACTION_DOWN that the parent class wanted to intercept; it is updated
     * only in that case.
     */
    private var startTouchPositionY = 0

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var result = super.onInterceptTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // If the parent class wants the down, for example during a fling, this view stops
                // nested scrolling and handles the down itself so a later drag can scroll, yet
                // returns false so the child still gets the down.
                if (result) {
                    startTouchPositionY = (ev.y + 0.5f).toInt()
                    stopNestedScroll()
                    onTouchEvent(ev) // after this, need scroll action
                    result = false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (result) {
                    onTouchEvent(ev) // after this, need scroll action
                    // Intercepts only past the slop, e.g. start 100, y 109, slop 8 gives 9 > 8, so
                    // true.
                    result = isOverTouchSlop(ev)
                }
            }
        }
        return result
    }

    private fun isOverTouchSlop(ev: MotionEvent): Boolean {
        // Adding 0.5 before truncation rounds a non-negative y to the nearest pixel, e.g. 10.6
        // becomes 11.
        val y = (ev.y + 0.5f).toInt()
        return Math.abs(startTouchPositionY - y) > touchSlop
    }
}
