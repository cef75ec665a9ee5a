/*
 * Holds one promotion's text, link, image, timing and display flags, each starting empty, zero or
 * fixed so it can be filled field by field.
 */
package com.samsung.android.game.gamehome.data.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TargetedPromotion {
    var hunId: String = ""
    var title: String = ""
    var description: String = ""
    var link: String = ""
    var linkType: String = ""
    var imageUrl: String = ""
    var packageName: String = ""
    var startTime: Long = 0
    var hunEndDay: String = ""
    var hunEndTime: String = ""
    var isNew: Boolean = true
    var isRemoved: Boolean = false
    var displayedTime: Long = 0

    /**
     * Joins end day and end time with no separator.
     */
    fun getExpiredDate(): String {
        return hunEndDay + hunEndTime
    }

    /**
     * Reads startTime as epoch milliseconds and prints it in the default time zone as twelve
     * digits.
     */
    fun getPostDate(): String = SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault()).format(
        Date(startTime)
    )

    fun isNewPromotion(): Boolean = isNew
}
