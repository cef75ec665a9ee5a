package com.samsung.android.game.gamehome.gmp.network

import android.os.SystemClock
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import java.util.Locale

/***
 * timeStamp 는 elapsed time 으로 사용하기에 reboot 시 초기화 되어 unknown timeStamp 가 저장될 수 있음.
 */
object CacheTimestamps {
    /**
     * Time since boot: wall-clock changes don't move it, but a reboot resets it.
     */
    fun getElapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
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
     *
     * 단. 핸드폰이 재부팅될 경우 timestamp 가 제대로 세팅되어 있지 않을 수 있음에 유의 한다.
     */
    @Synchronized
    fun needsRefresh(target: NetworkCacheables, maxAge: Long): Boolean {
        val timeStamp = target.timeStamp
        val locale = target.locale
        val now = getElapsedRealtime()

        AppLogger2.log("timeStamp : $timeStamp / locale : $locale, now = $now")
        val currentLocale = Locale.getDefault().toString()
        // A stored time later than now means a reboot happened, so it counts as expired. Example:
        // stamp 1000, now 4000, maxAge 5000 is fresh only if the locale still matches.
        return if (now >= timeStamp && now - timeStamp <= maxAge) {
            currentLocale != locale
        } else {
            // Expired or unknown timestamp.
            true
        }
    }
}
