package com.samsung.android.game.gamehome.utility

/**
 * Simple throttle implementation which can be used to suppress consecutive
 * clicks from the user. Throttle allows click only at given intervals.
 *
 * @param intervalMillis Interval between valid events
 */
class Throttle(private val intervalMillis: Long = 500L) {

    companion object
    private var lastCallTime: Long = 0

    /**
     * Get if the current event is too soon to handle
     *
     * @return `true` if too soon, else `false`
     */
    fun isTooSoon(): Boolean {
        val now = System.currentTimeMillis()
        val timeSinceLastAction = now - lastCallTime
        // Every call is recorded, including rejected ones. With 500 ms, taps at 0, 400 and 800 ms
        // give false, true, true, because 800 is measured from 400. The first call compares
        // against 0 and is never too soon.
        lastCallTime = now

        return timeSinceLastAction < intervalMillis
    }
}
