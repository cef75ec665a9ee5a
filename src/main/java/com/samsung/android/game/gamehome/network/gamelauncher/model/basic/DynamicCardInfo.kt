/*
 * Holds one dynamic card's settings as read from JSON, with defaults for every key except
 * template. From its string fields it derives two reformatted post dates and a validity flag.
 * isValid is true only when post_yn is exactly "Y" and the current GMT wall-clock time falls
 * strictly between the start and end dates. A date that fails to parse is logged and yields an
 * empty string or false.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.basic

import android.annotation.SuppressLint
import android.icu.text.SimpleDateFormat
import app.logging.Forest
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import java.text.ParseException
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DynamicCardInfo(
    @Json(name = "dynamic_card_id")
    val dynamicCardId: String = "",
    @Json(name = "template")
    val template: String,
    @Json(name = "type_id")
    val typeId: String = "OP0001",
    @Json(name = "priority")
    val priority: String = "",
    @Json(name = "cool_time")
    val coolTime: String = "",
    @Json(name = "post_yn")
    val postYn: String = "",
    @Json(name = "text")
    var text : String = "",
    @Json(name = "image")
    val image : String = "",
    @Json(name = "action")
    val action : String = "",
    @Json(name = "post_start_date")
    val postStartDate : String = "",
    @Json(name = "post_end_date")
    val postEndDate : String = "",
    override var timeStamp: Long = 0L,
    override var locale: String = ""
) : NetworkCacheables {
    /**
     * Empty when postEndDate does not match the pattern in getParsedDate.
     */
    val expiredDate: String
        get() = getParsedDate(postEndDate)

    val postDate: String
        get() = getParsedDate(postStartDate)

    @SuppressLint("SimpleDateFormat")
    private fun getParsedDate(date: String): String {
        try {
            // The input must carry a fraction digit after the seconds. The output drops seconds
            // and gives twelve digits running from year down to minute.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S")
            val parsedDate = format.parse(date)
            val newFormat = SimpleDateFormat("yyyyMMddHHmm")
            return newFormat.format(parsedDate).toString()
        } catch (e: ParseException) {
            Forest.error("getExpiredDate ParseException ${e.message}")
        }
        // Reached only after a ParseException has been logged.
        return ""
    }

    val isValid: Boolean
    get() {
        // The post_yn check is case-sensitive, and any parse failure in isInPostDate makes the
        // card invalid.
        return (postYn == "Y") && isInPostDate()
    }

    private fun isInPostDate() : Boolean {
        try {
            // Parses in the device's default time zone with no fraction part, unlike the pattern
            // in getParsedDate.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val postStartDate = format.parse(postStartDate)
            val postEndDate = format.parse(postEndDate)
            val formatGMT = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            formatGMT.timeZone = TimeZone.getTimeZone("GMT")
            // The current time is printed as GMT and reparsed in the default zone, so both bounds
            // are compared as though they were GMT times.
            val dateString = formatGMT.format(Date())
            val nowDate = format.parse(dateString)
            // Both comparisons are strict, so a moment equal to either bound counts as outside.
            return nowDate.after(postStartDate) && nowDate.before(postEndDate)
        } catch (e: ParseException) {
            Forest.error("PostStartDate : $postStartDate / PostEndDate : $postEndDate")
        }
        return false
    }
}
