/*
 * Holds one promotion's text, link and display flags as mutable fields, and derives its expiry and
 * post-date strings anew on each read.
 */
package com.samsung.android.game.gamehome.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TargetedPromotion {
    var hunId = ""
    var title = ""
    var description = ""
    var link = ""
    var linkType = ""
    var imageUrl = ""
    var packageName = ""
    var hunEndDay = ""
    var hunEndTime = ""
    var startTime: Long = 0
    var displayedTime: Long = 0
    var isNew = true
    var isRemoved = false
    /**
     * Joins the day and time strings exactly as stored, with no separator.
     */
    val expiredDate: String get() = hunEndDay + hunEndTime
    /**
     * Reads startTime as epoch milliseconds and formats it in the default locale and time zone.
     */
    val postDate: String get() = SimpleDateFormat(
        "yyyyMMddHHmm",
        Locale.getDefault()
    ).format(Date(startTime))
    val isNewPromotion: Boolean get() = isNew
}
