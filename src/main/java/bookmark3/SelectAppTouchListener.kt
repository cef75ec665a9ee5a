/*
 * Handles touches in three ways chosen by mode. Mode 0 clears the fragment's search focus and lets
 * the event continue. Mode 1 moves the touched view vertically inside its container while the
 * shared dragging flag is set, keeping drag state in static fields on BigDataLogOverlay. Any other
 * mode restarts a swipe timer on each finger lift, marks it pending and records the lift time.
 */
package bookmark3

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.samsung.android.game.gamehome.app.bookmark.selectApp.BookmarkSelectAppFragment
import com.samsung.android.game.gamehome.app.test.debug.BigDataLogOverlay
import d4.g0_2
import display.DisplayUtils
import swipe.SwipeTimerState

class SelectAppTouchListener(val target: Any, val mode: Int) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (mode) {
            0 -> {
                (target as BookmarkSelectAppFragment).binding.searchView.clearFocus()
                return false
            }
            1 -> {
                // Long press starts dragging the overlay; while dragging it moves vertically, kept inside its container
                val container = target as ViewGroup
                val touchedView = view!!
                val motionEvent = event!!
                when (motionEvent.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        BigDataLogOverlay.downRawY = motionEvent.rawY
                        BigDataLogOverlay.lastRawY = motionEvent.rawY
                        // Cancels any long-press runnable still queued from an earlier touch, so
                        // only one can fire.
                        BigDataLogOverlay.longPressRunnable?.let { BigDataLogOverlay.handler.removeCallbacks(it) }
                        BigDataLogOverlay.longPressRunnable = null
                        val longPressRunnable = g0_2(touchedView, 2)
                        // The runnable fires after the system long-press timeout unless an up or
                        // cancel event removes it first.
                        BigDataLogOverlay.handler.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout().toLong())
                        BigDataLogOverlay.longPressRunnable = longPressRunnable
                        return false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (!BigDataLogOverlay.isDragging) { return false }
                        // Adds the movement since the last event to the stored offset; e.g. offset
                        // 10, lastRawY 500 and rawY 520 give 30.
                        var offset = motionEvent.rawY + BigDataLogOverlay.offsetY - BigDataLogOverlay.lastRawY
                        val containerHeight = container.height
                        val viewHeight = touchedView.height
                        // With either height zero the offset is left unclamped.
                        if (containerHeight != 0 && viewHeight != 0) {
                            val margin = DisplayUtils.dpToPx(24.0f, touchedView.context)
                            // Half the spare height, less a 24 dp margin, is the allowed offset
                            // each way; e.g. container 1000, view 200 and margin 60 px give ±340,
                            // and a negative range becomes 0, pinning the view.
                            val range = (containerHeight - viewHeight) / 2 - margin
                            val limit = (if (range >= 0) range else 0).toFloat()
                            offset = offset.coerceIn(-limit, limit)
                        }
                        BigDataLogOverlay.offsetY = offset
                        touchedView.translationY = offset
                        BigDataLogOverlay.lastRawY = motionEvent.rawY
                        return true
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        BigDataLogOverlay.longPressRunnable?.let { BigDataLogOverlay.handler.removeCallbacks(it) }
                        BigDataLogOverlay.longPressRunnable = null
                        // Consumes the lift only when a drag was in progress, so a plain tap still
                        // reaches the view's own handling.
                        if (BigDataLogOverlay.isDragging) {
                            BigDataLogOverlay.isDragging = false
                            return true
                        }
                        return false
                    }
                    else -> return false
                }
            }
            else -> {
                val timerState = target as SwipeTimerState; if (event!!.action == MotionEvent.ACTION_UP) {
                // A lift more than 300 ms after the previous one clears pending before restart;
                // lastTouchTime then records this lift for the next comparison.
                val elapsed = SystemClock.uptimeMillis() - timerState.lastTouchTime; if (elapsed < 0L || elapsed > 300L) { timerState.pending = false }
                timerState.restart(); timerState.pending = true; timerState.lastTouchTime = SystemClock.uptimeMillis() }; return false
            }
        }
    }
}
