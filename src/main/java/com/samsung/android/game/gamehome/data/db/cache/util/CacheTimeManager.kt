package com.samsung.android.game.gamehome.data.db.cache.util

import android.content.Context
import android.os.SystemClock
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import java.util.Locale

class CacheTimeManager(private val context: Context) {

    val currentTime: Long
        get() {
            // Wall-clock time, so stamps stored in the database stay comparable across reboots.
            // If the device clock is set back, a stored stamp can be larger than now, and
            // isStale treats that as stale.
            return System.currentTimeMillis()
        }

    fun getCacheDuration(key: String): Long {
        // Keys must match exactly, including case and the hyphen in "live-ops". Any other key,
        // including an empty one, gets six hours.
        return when (key) {
            "user_age" -> ONE_DAY_IN_MILLIS
            "user_profile" -> ONE_HOUR_IN_MILLIS
            "user_score" -> ONE_HOUR_IN_MILLIS
            "user_score_detail" -> LESS_THAN_MINUTE_MILLIS * 2
            "detail_group" -> ONE_HOUR_IN_MILLIS
            "dynamic_card" -> TWELVE_HOUR_IN_MILLIS
            "youtube" -> ONE_DAY_IN_MILLIS
            "live-ops" -> ONE_DAY_IN_MILLIS
            else -> SIX_HOUR_IN_MILLIS
        }
    }

    fun applyTimestamp(target: NetworkCacheables) = synchronized(this) {
        target.timeStamp = currentTime
        target.locale = Locale.getDefault().toString()
    }

    // Stale once the entry outlived its duration, the clock went back, or the locale changed.
    fun isStale(key: String, target: NetworkCacheables): Boolean = synchronized(this) {
        val timeStamp = target.timeStamp
        val locale = target.locale
        AppLogger2.log("key : $key / timeStamp : $timeStamp / locale : $locale")
        val now = currentTime
        val current = Locale.getDefault().toString()
        val duration = getCacheDuration(key)

        if (now >= timeStamp) {
            // The comparison is strict. With a one-hour duration, an entry exactly 3,600,000 ms
            // old is still fresh, and one at 3,600,001 ms is stale.
            now - timeStamp > duration
                    || !current.equals(locale)
        } else {
            true
        }
    }

    companion object {
        /**
         * 1000 * 30 is 30,000 ms. Times 2 times 60 gives 3,600,000 ms, which is one hour.
         */
        private const val LESS_THAN_MINUTE_MILLIS: Long = 1000 * 30
        private const val ONE_HOUR_IN_MILLIS: Long = LESS_THAN_MINUTE_MILLIS * 2 * 60
        private const val SIX_HOUR_IN_MILLIS: Long = ONE_HOUR_IN_MILLIS * 6
        private const val TWELVE_HOUR_IN_MILLIS: Long = ONE_HOUR_IN_MILLIS * 12
        private const val ONE_DAY_IN_MILLIS: Long = ONE_HOUR_IN_MILLIS * 24
    }
}
