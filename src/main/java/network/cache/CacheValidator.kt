package network.cache

import logging.AppLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import java.util.Locale

class CacheValidator {

    @Synchronized
    fun stamp(target: NetworkCacheables) {
        // Wall-clock time, so stamps stored in the database stay comparable across reboots.
        target.timeStamp = System.currentTimeMillis()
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

        val (currentTime, currentLocale) = System.currentTimeMillis() to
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

        // A current time below the stamp means the clock was set back since stamping. For
        // "dynamic_card", entries go stale after 43,200,000 ms.
        if (currentTime < timeStamp || currentTime - timeStamp > cacheTimeout) {
            return true
        }

        // A locale change invalidates the entry even within its lifetime.
        return currentLocale != locale
    }
}
