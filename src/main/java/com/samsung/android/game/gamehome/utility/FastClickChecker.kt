/*
 * A call counts as a fast click when it comes less than the limit (500 ms by default) after the
 * previous call, whether or not that call was flagged.
 */
package com.samsung.android.game.gamehome.utility

class FastClickChecker(private val customTimeLimit: Long = FAST_CLICK_TIME_LIMIT) {

    private var previousCheckTime = 0L

    fun isFastClickDetected(): Boolean {
        val currentCheckTime = System.currentTimeMillis()
        val delta = currentCheckTime - previousCheckTime
        previousCheckTime = currentCheckTime
        return delta < customTimeLimit
    }

    companion object {
        private const val FAST_CLICK_TIME_LIMIT = 500L
    }
}
