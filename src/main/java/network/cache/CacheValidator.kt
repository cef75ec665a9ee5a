package network.cache

import android.os.SystemClock
import logging.AppLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import java.util.Locale

class CacheValidator {

    @Synchronized
    fun stamp(target: NetworkCacheables) {
        // elapsedRealtime counts from boot and ignores wall-clock changes, but it restarts at zero
        // after a reboot.
        target.timeStamp = SystemClock.elapsedRealtime()
        target.locale = Locale.getDefault().toString()
    }

    /**
     * A null or unlisted key gets the 6-hour default lifetime.
     */
    @Synchronized
    fun isStale(
        key: String?,
        target: NetworkCacheables,
    ): Boolean {
        val timeStamp = target.timeStamp
        val locale = target.locale
        val debugMessage = "key : ${key} / timeStamp : ${timeStamp} / locale : ${locale}"
        AppLog.debug(debugMessage)

        val (currentTime, currentLocale) = SystemClock.elapsedRealtime() to
            Locale.getDefault().toString()

        // Cache lifetime in milliseconds per key
        val cacheTimeout = when (key) {
            "dynamic_card" -> 12 * 60 * 60 * 1000L
            "detail_group" -> 1 * 60 * 60 * 1000L
            "user_profile" -> 1 * 60 * 60 * 1000L
            "youtube" -> 24 * 60 * 60 * 1000L
            "user_age" -> 24 * 60 * 60 * 1000L
            "live-ops" -> 24 * 60 * 60 * 1000L
            else -> 6 * 60 * 60 * 1000L
        }

        // A current time below the stamp means the device rebooted since stamping. For
        // "dynamic_card", entries go stale after 43,200,000 ms.
        if (currentTime < timeStamp || currentTime - timeStamp > cacheTimeout) {
            return true
        }

        // A locale change invalidates the entry even within its lifetime.
        return currentLocale != locale
    }
}
