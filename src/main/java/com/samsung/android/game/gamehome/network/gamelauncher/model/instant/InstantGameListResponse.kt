/*
 * Holds one page of the instant-game list from the server, plus the locally set category, page,
 * timeStamp and locale, and decides when that cached copy must be refreshed. Moshi fills the
 * object. correctExpiredTime can then replace an unusable expired_at with one hour from now.
 * isExpired treats the copy as stale when expired_at is invalid or already past, or when the
 * device locale no longer matches the stored one.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instant

import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import com.samsung.android.game.gamehome.utility.TimeUtil
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

@JsonClass(generateAdapter = true)
data class InstantGameListResponse(
    @Json(name = "result_code") override val resultCode: String,
    @Json(name = "end_of_list") val endOfList: String? = "Y",
    @Json(name = "expired_at") var expiredAt: String = "",
    @Json(name = "games") val instantGameList: List<InstantGame> = listOf(),
    var category: String = "ALL",
    var page: Int = 0,
    override var timeStamp: Long = 0,
    override var locale: String = "") : GameLauncherResponseHeader, NetworkCacheables {

    /**
     * Any value other than exactly "Y" means more pages follow, and that includes an explicit JSON
     * null.
     */
    fun isEndOfList(): Boolean = endOfList == "Y"

    /**
     * Mutates expiredAt in place, so the fallback time is kept when the object is later
     * serialized.
     */
    fun correctExpiredTime() {
        if (isInvalidExpiredAt()) {
            expiredAt = getDefaultExpiredTime()
        }
    }

    // Valid only when expiredAt parses and lies less than one day ahead of now
    private fun isInvalidExpiredAt(): Boolean {
        try {
            val oneDay = TimeUnit.DAYS.toMillis(1)
            val expiredAtTimeMillis = UTC_DATE_FORMAT.parse(expiredAt)?.time
            // A time in the past also passes here, because staleness is judged separately by
            // isExpired.
            if (expiredAtTimeMillis != null && expiredAtTimeMillis - System.currentTimeMillis() < oneDay) {
                return false
            }
        } catch (exception: Exception) {
            GLog.e("Can not parse expiredAt: $expiredAt")
        }
        return true
    }

    private fun getDefaultExpiredTime(): String {
        val calendar = Calendar.getInstance()
        // Calendar.HOUR adds one hour to the local clock, and the result is formatted in UTC with
        // the same pattern used for parsing.
        calendar.add(Calendar.HOUR, 1)
        return UTC_DATE_FORMAT.format(calendar.time)
    }

    fun isExpired(): Boolean {
        if (isInvalidExpiredAt()) {
            return true
        }
        // Both stamps are yyyyMMddHHmmss digit strings in UTC, so comparing them as Long numbers
        // follows time order: a larger number is a later moment.
        val expiredAtTimeStamp = expiredAt.toLong()
        val currentTimeStamp = UTC_DATE_FORMAT.format(Date()).toLong()

        val isTimeExpired = currentTimeStamp > expiredAtTimeStamp
        // An unset, empty locale differs from any non-empty device locale, so the copy counts as
        // expired until locale is assigned.
        val isExpiredValidLocale = Locale.getDefault().toString() != locale

        return isTimeExpired || isExpiredValidLocale
    }

    companion object {
        private val UTC_DATE_FORMAT = TimeUtil.getUtcDateFormat("yyyyMMddHHmmss")
    }
}
