package com.samsung.android.game.gamehome.util

import android.view.View

/**
 * Custom click listener with debounce mechanism to prevent multiple click events.
 *
 * This listener prevents double-clicks and other accidental rapid taps by ignoring
 * clicks that occur within 500ms of the previous click. Useful for UI buttons and
 * interactive elements where rapid successive clicks should be treated as a single action.
 *
 * @param onSingleClick Callback invoked when a valid click occurs
 */
class DebouncedClickListener(private val onSingleClick: (View) -> Unit) : View.OnClickListener {

    /** Timestamp of the last click event (in milliseconds) */
    private var lastClickTime = 0L

    /**
     * Check if debounce time has elapsed (500ms).
     *
     * Returns true only if more than 500ms have passed since the last click.
     *
     * @return true if click should be processed, false if within debounce window
     */
    private fun isDebounceElapsed(): Boolean {
        // lastClickTime starts at 0, so the first click always passes.
        val currentTime = System.currentTimeMillis()
        // The comparison is strict, so a click exactly 500 ms after the last one is ignored.
        return (currentTime - lastClickTime) > 500
    }

    /**
     * Handles click events with debounce protection.
     *
     * If the click is valid (outside debounce window) and the view is not null,
     * invokes the callback. Otherwise, the click is ignored. Always updates the
     * last click timestamp.
     *
     * @param v The view that was clicked
     */
    override fun onClick(v: View?) {
        if (isDebounceElapsed() && v != null) {
            onSingleClick(v)
        }
        // Updated for ignored and null-view clicks too. Tapping every 400 ms keeps extending the
        // window, so only the first tap fires.
        lastClickTime = System.currentTimeMillis()
    }

    companion object
}
