package com.samsung.android.game.gamehome.gmp.network

import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import java.util.Locale

object CacheTimestamps {
    /**
     * Wall-clock time, so stamps stored in the database stay comparable across reboots.
     */
    fun getElapsedRealtime(): Long {
        return System.currentTimeMillis()
    }

    /***
     * NetworkCacheables List 의 timeStamp, locale 을 현재 값으로 update.
     */
    @Synchronized
    fun stamp(list: List<NetworkCacheables>) {
        // Both values are read once, so every item in the list gets the same stamp.
        val timeStamp = getElapsedRealtime()
        val locale = Locale.getDefault().toString()
        list.forEach { item ->
            item.timeStamp = timeStamp
            item.locale = locale
        }
    }

    /***
     * maxAge 간격과 primary locale 기반 cache 사용여부를 판단.
     */
    @Synchronized
    fun needsRefresh(target: NetworkCacheables, maxAge: Long): Boolean {
        val timeStamp = target.timeStamp
        val locale = target.locale
        val now = getElapsedRealtime()

        AppLogger2.log("timeStamp : $timeStamp / locale : $locale, now = $now")
        val currentLocale = Locale.getDefault().toString()
        // A stored time later than now means the clock was set back, so it counts as expired. Example:
        // stamp 1000, now 4000, maxAge 5000 is fresh only if the locale still matches.
        return if (now >= timeStamp && now - timeStamp <= maxAge) {
            currentLocale != locale
        } else {
            // Expired or unknown timestamp.
            true
        }
    }
}
