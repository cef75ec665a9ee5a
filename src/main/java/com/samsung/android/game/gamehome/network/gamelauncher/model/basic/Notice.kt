/*
 * Models one notice entry parsed from JSON and cached, with case-insensitive type checks, a
 * mutable read state, and a post start date reformatted for display. timeStamp and locale come
 * from NetworkCacheables and have no JSON name.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.basic

import android.icu.text.DateFormat
import android.icu.text.SimpleDateFormat
import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import app.logging.Forest
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import java.util.Locale

@JsonClass(generateAdapter = true)
data class Notice(
    @field:Json(name = "id") val id: String,
    @field:Json(name = "version_date") val versionDate: String,
    @field:Json(name = "type") val type: String,
    @field:Json(name = "title") val title: String,
    @field:Json(name = "description") val description: String,
    @field:Json(name = "post_start_date") val postStartDate: String,
    @field:Json(name = "state") var state: Int = 0,
    override var timeStamp: Long = 0,
    override var locale: String = ""
) : NetworkCacheables {
    /**
     * The comparison ignores case, so a type other than TXT, HTML or LINK makes all three checks
     * false.
     */
    fun isTextType(): Boolean {
        return TYPE_TXT.equals(type, ignoreCase = true)
    }

    fun isHTMLType(): Boolean {
        return TYPE_HTML.equals(type, ignoreCase = true)
    }

    fun isLinkType(): Boolean {
        return TYPE_LINK.equals(type, ignoreCase = true)

    }

    /**
     * States are 0 new, 1 unread and 2 read; 0 is the constructor default, and no setter below
     * returns a notice to new.
     */
    fun isNewState(): Boolean {
        return state == STATE_NEW
    }
    fun isReadState(): Boolean {
        return state == STATE_READ
    }
    fun isUnreadState(): Boolean {
        return state == STATE_UNREAD
    }

    fun setStateAsUnread() {
        state = STATE_UNREAD
    }

    fun setStateAsRead() {
        state = STATE_READ
    }

    fun getFormattedPostStartDate(): String {
        var ret: String = ""
        try {
            // Expects a 14-digit string of year, month, day, hour, minute and second; the output
            // is a medium date in the default locale, with the time dropped.
            val inputFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss")
            val date: Date = inputFormat.parse(postStartDate)
            val outputFormat: DateFormat =
                DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
            ret = outputFormat.format(date)
        } catch (e: Exception) {
            Forest.error("Target string : $postStartDate")
        }
        return ret
    }

    companion object {
        private const val STATE_NEW = 0
        private const val STATE_UNREAD = 1
        private const val STATE_READ = 2
        private const val TYPE_TXT = "TXT"
        private const val TYPE_HTML = "HTML"
        private const val TYPE_LINK = "LINK"
    }
}
