/*
 * Models the marketing-text reply for Moshi decoding: a result code, a list of marketing items,
 * and the mutable timeStamp, locale and id values that the two implemented interfaces require.
 * Each item keeps its start and end times as raw "yyyyMMddHHmmss" strings. Getters turn those
 * strings into minute-precision strings or check them against the clock. A parse failure is logged
 * and becomes an empty string or false, so the caller never sees an exception.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.game

import logging.Logger
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.annotation.SuppressLint
import android.icu.text.SimpleDateFormat
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameLauncherResponseHeader
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import java.util.Locale

@JsonClass(generateAdapter = true)
data class MarketingTextResponse(
    @Json(name = "result_code") override val resultCode: String,
    @Json(name = "marketing_texts") val marketingTextList: List<MarketingText> = emptyList(),
    override var timeStamp: Long = 0L,
    override var locale: String = "",
    var id: Int = 1
) : GameLauncherResponseHeader, NetworkCacheables {
    @JsonClass(generateAdapter = true)
    data class MarketingText(
        @Json(name = "id") val id: String,
        @Json(name = "description") val description: String = "",
        @Json(name = "link") val link: String = "",
        @Json(name = "type") val type: String = "DLK",
        @Json(name = "icon_url") val iconUrl: String = "",
        @Json(name = "start_date") val startDate: String = "",
        @Json(name = "end_date") val endDate: String = ""
    ) {
        /**
         * Recomputed on every read and never cached, so every access parses startDate again.
         */
        val postDate
            get() = getParsedDate(startDate)

        val expiredDate
            get() = getParsedDate(endDate)

        // Converts a "yyyyMMddHHmmss" date to "yyyyMMddHHmm"; empty on failure
        @SuppressLint("SimpleDateFormat")
        private fun getParsedDate(dateString: String): String {
            // Dropping the seconds shortens a 14-digit value to its first 12 digits; an empty or
            // malformed input lands in the catch and yields "".
            return try {
                val formatter = SimpleDateFormat("yyyyMMddHHmmss")
                val parsedDate = formatter.parse(dateString)
                val transFormat = SimpleDateFormat("yyyyMMddHHmm")
                transFormat.format(parsedDate).toString()
            } catch (e: Exception) {
                Logger.error("Date Parsing error: ${e.message}")
                ""
            }
        }

        /**
         * True only while the current time is strictly before endDate; an empty or unparseable
         * endDate is logged and counts as expired.
         */
        fun isNotExpired(): Boolean {
            return try {
                val formatter = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
                // Both sides are epoch milliseconds, so the comparison does not depend on the
                // formatter's time zone handling beyond the parse itself.
                val parsedDate = formatter.parse(endDate).time

                System.currentTimeMillis() < parsedDate
            } catch (e: Exception) {
                Logger.error("Date Parsing error: ${e.message}")
                false
            }
        }
    }
}
