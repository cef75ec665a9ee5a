/*
 * Holds one video entry that Moshi reads from JSON using the @Json key names. Properties given
 * defaults are optional in the input, and the others must be present. The helpers turn the
 * ISO-8601 duration in playTime into a clock-style string, reformat the yyyy-MM-dd postDate for
 * the device locale, and check whether the post date is recent. clickCount and isViewed stay
 * mutable after parsing.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model

import android.icu.text.SimpleDateFormat
import android.text.format.DateFormat
import app.logging.Forest
import org.joda.time.MutablePeriod
import org.joda.time.Period
import org.joda.time.PeriodType
import org.joda.time.format.ISOPeriodFormat
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.samsung.android.game.gamehome.utility.TimeUtil
import java.text.ParseException
import java.util.Locale

/**
 * Only videoId, url, thumbnailImage and title lack defaults, so those four keys are required.
 * viewCount falls back to -1 when it is absent.
 */
@JsonClass(generateAdapter = true)
data class YoutubeVideo(
    @Json(name = "logKey")
    val logKey: String = "",
    @Json(name = "video_id")
    val videoId: String,
    @Json(name = "promotion_video")
    val isPromotion: Boolean = false,
    @Json(name = "video_url")
    val url: String,
    @Json(name = "thumbnail_image")
    val thumbnailImage: Image,
    @Json(name = "video_title")
    val title: String,
    @Json(name = "video_streamer")
    val streamer: String = "",
    @Json(name = "video_view_count")
    val viewCount: Int = -1,
    @Json(name = "video_playtime")
    val playTime: String = "",
    @Json(name = "video_post_date")
    val postDate: String = "",
    @Json(name = "click_count")
    var clickCount: Int = 0,
    var isViewed: Boolean = false
) {

    /**
     * Returns h:mm:ss when hours are set, and m:ss otherwise. For example, "PT1H2M3S" gives
     * "1:02:03" and "PT4M5S" gives "4:05". If parsing throws IllegalArgumentException, it logs and
     * returns the raw playTime.
     */
    fun getFormattedPlayTime(): String {
        return try {
            val formatter = ISOPeriodFormat.standard()
            if (formatter.parser == null) {
                throw UnsupportedOperationException("Parsing not supported")
            }
            val mutablePeriod: MutablePeriod = formatter.parseMutablePeriod(playTime)
            // A null PeriodType means the standard type, so days or weeks in the duration stay
            // separate and are not folded into hours.
            val period = Period(mutablePeriod, null as PeriodType?)
            // A field the period type lacks reads as zero.
            val hour = period.hours
            val min = period.minutes
            val sec = period.seconds
            // When hour is 0, the two-slot pattern ignores the fifth argument.
            String.format(
                Locale.getDefault(),
                if (hour > 0) "%d:%02d:%02d" else "%d:%02d",
                if (hour > 0) hour else min,
                if (hour > 0) min else sec,
                if (hour > 0) sec else 0
            )
        } catch (e: IllegalArgumentException) {
            Forest.error("Wrong format : $playTime")
            playTime
        }
    }

    val formattedPostDate: String
        get() = try {
            // Any failure in parsing or formatting is logged and yields an empty string.
            val inputDateFormat = SimpleDateFormat("yyyy-MM-dd")
            val date = inputDateFormat.parse(postDate)
            // The best pattern for the skeleton "dd/MM/yy" reorders day, month and two-digit year
            // to suit the device locale.
            SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "dd/MM/yy")).format(date)
        } catch (e: Exception) {
            Forest.error("Target string : $postDate")
            ""
        }

    /**
     * Unlike formattedPostDate, this getter catches nothing, so a postDate that fails to parse
     * reaches the caller as ParseException.
     */
    @get:Throws(ParseException::class)
    val isTodayVideo: Boolean
        get() {
            val inputDateFormat = SimpleDateFormat("yyyy-MM-dd")
            val date = inputDateFormat.parse(postDate)
            // Passes the post date in epoch milliseconds with a window of 1 to
            // TimeUtil.isWithinDays.
            return TimeUtil.isWithinDays(date.time, 1)
        }
}
