package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.util

import android.content.Context
import android.os.SystemClock

import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables

import java.util.Locale

class CacheTimeManager(val context: Context) {
    companion object {
        /**
         * All lifetimes are in milliseconds: ONE_MINUTE is 60,000 and ONE_DAY is 86,400,000.
         */
        private const val ONE_MINUTE: Long = 1 * 60 * 1000
        private const val ONE_HOUR: Long = 60 * ONE_MINUTE
        private const val SIX_HOUR: Long = 6 * ONE_HOUR
        private const val HALF_DAY = SIX_HOUR * 2
        private const val ONE_DAY = HALF_DAY * 2
    }

    /**
     * Both methods lock this instance, so separate managers do not share a lock.
     */
    @Synchronized
    fun shouldFetch(key: String, target: NetworkCacheables): Boolean {
        // checks cached timestamp and locale of the given target.
        // if the duration between now timestamp and cached timestamp
        // is over than the time defined in this class, always update data.
        // otherwise update only when the locale has changed.
        val cachedTimeStamp: Long = target.timeStamp
        val cachedLocale: String? = target.locale
        GLog.d("key : $key / timeStamp : $cachedTimeStamp / locale : $cachedLocale")
        val nowTimeStamp: Long = now()
        val nowLocale: String = Locale.getDefault().toString()
        val minimumCachedTime: Long = getCacheTime(key)
        // A cached stamp later than now means the clock was set back, so a fetch
        // is forced. The bound is inclusive: data exactly one hour old is still fresh for a
        // ONE_HOUR key. A null cached locale never equals the current one.
        return if (nowTimeStamp >= cachedTimeStamp && nowTimeStamp - cachedTimeStamp <= minimumCachedTime) {
            nowLocale != cachedLocale
        } else {
            true
        }
    }

    @Synchronized
    fun setTimeStampAsNew(target: NetworkCacheables) {
        target.timeStamp = now()
        target.locale = Locale.getDefault().toString()
    }

    private fun now(): Long {
        // Wall-clock time survives reboots, so persisted stamps stay comparable across boots.
        return System.currentTimeMillis()
    }

    /**
     * Unknown or misspelled keys also get six hours.
     */
    private fun getCacheTime(key: String): Long {
        return when (key) {
            CacheTimeKey.YOUTUBE -> ONE_DAY
            CacheTimeKey.USER_SCORE_DETAIL -> ONE_MINUTE
            CacheTimeKey.DYNAMIC_CARD -> HALF_DAY
            CacheTimeKey.INSTANT_DETAIL,
            CacheTimeKey.INSTANT_SEARCH,
            CacheTimeKey.INSTANT_GAME_LIST,
            CacheTimeKey.INSTANT_TAG,
            CacheTimeKey.INSTANT_VIDEO,
            CacheTimeKey.AD,
            CacheTimeKey.DETAIL_GROUP,
            CacheTimeKey.USER_PROFILE,
            CacheTimeKey.USER_SCORE,
            CacheTimeKey.RECENT_GROUP -> ONE_HOUR
            else -> {
                /*
                 * gameInfo
                 * discord
                 * notice
                 * group
                 */
                SIX_HOUR
            }
        }
    }
}
