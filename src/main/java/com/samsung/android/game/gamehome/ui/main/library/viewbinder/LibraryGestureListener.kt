/*
 * Adapts GestureDetector callbacks to a three-method interface: long press, show press and single
 * tap up are forwarded, and the first two also reach the base class.
 */
package com.samsung.android.game.gamehome.ui.main.library.viewbinder

import android.view.GestureDetector
import android.view.MotionEvent

class LibraryGestureListener (private val gestureListener: GestureListener) : GestureDetector.SimpleOnGestureListener() {
    interface GestureListener {
        fun onClick()
        fun onShowPress()
        fun onLongClick()
    }

    override fun onLongPress(e: MotionEvent) {
        gestureListener.onLongClick()
        super.onLongPress(e)
    }

    override fun onShowPress(e: MotionEvent) {
        gestureListener.onShowPress()
        super.onShowPress(e)
    }

    /**
     * Returning true marks the tap as consumed.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        gestureListener.onClick()
        return true
    }
}
