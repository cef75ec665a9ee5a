/*
 * Scrolls a RecyclerView to an item with a custom LinearSmoothScroller and then briefly shows that
 * item as pressed. smoothScrollToCenter builds the scroller and hands it to the
 * LinearLayoutManager. Once the target view is laid out, onTargetFound schedules the press
 * feedback, which clears itself 200 ms later. The target lands at the start edge of the list plus
 * the given offset.
 */
package com.samsung.android.game.gamehome.app.profile.myplaylogdetail.util

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

object PlayLogScrollHelper {

    class PlayLogSmoothScroller(
        context: Context,
        private val targetPosition: Int,
        private val durationMs: Long,
        private val offset: Int,
        private val millisPerInch: Float,
    ) : LinearSmoothScroller(context) {

        init {
            // startSmoothScroll needs the target position to be set beforehand.
            setTargetPosition(targetPosition)
        }

        override fun onTargetFound(
            targetView: View,
            state: RecyclerView.State,
            action: Action
        ) {
            super.onTargetFound(targetView, state, action)

            // The delay grows with the position: durationMs 400 at position 3 gives 400 + 600 =
            // 1000 ms before the press shows.
            val delay = durationMs + targetPosition * 200L

            targetView.postDelayed(
                { startPressFeedback(targetView) },
                delay
            )
        }

        // Snap preference -1: align the target to the start.
        override fun getVerticalSnapPreference(): Int = -1

        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Returns the distance that puts the view's top at boxStart + offset and ignores
            // viewEnd, boxEnd and snapPreference. For example, boxStart 0, offset 24 and viewStart
            // 300 give -276.
            return (boxStart + offset) - viewStart
        }

        /**
         * Gives milliseconds per pixel: 50 ms per inch on a 400 dpi screen is 0.125 ms per pixel,
         * so a larger millisPerInch scrolls more slowly.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
            millisPerInch / displayMetrics.densityDpi

        companion object {
            private fun startPressFeedback(targetView: View) {
                // The view is made clickable so the pressed state can show; stopPressFeedback sets
                // clickable back to false afterwards.
                targetView.isClickable = true
                targetView.isPressed = true
                targetView.postDelayed({ stopPressFeedback(targetView) }, 200)
            }

            private fun stopPressFeedback(targetView: View) {
                targetView.isPressed = false
                targetView.isClickable = false
            }
        }
    }


    fun RecyclerView.smoothScrollToCenter(
        position: Int,
        offset: Int = 0,
        millisPerInch: Float = 50f,
        durationMs: Long = 400L
    ) {
        // Any other layout manager, or none at all, fails at once with IllegalStateException.
        val lm = layoutManager as? LinearLayoutManager
            ?: throw IllegalStateException("Only LinearLayoutManager is supported")

        val scroller = PlayLogSmoothScroller(
            context = context,
            targetPosition = position,
            durationMs = durationMs,
            offset = offset,
            millisPerInch = millisPerInch
        )

        lm.startSmoothScroll(scroller)
    }
}
