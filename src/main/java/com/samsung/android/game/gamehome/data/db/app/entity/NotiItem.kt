/*
 * Serializable notification record whose read state starts at 1, meaning unread, until markAsRead
 * sets it to 0.
 */
package com.samsung.android.game.gamehome.data.db.app.entity

import com.samsung.android.game.gamehome.utility.DateUtil
import kotlinx.serialization.Serializable

@Serializable
data class NotiItem (
    val packageName: String,
    var gameName: String = "",
    var time: Long = 0,
    var title: String = "",
    var text: String = "",
    var id: Long? = null,
) {
    // Serialized, but kept out of equals, hashCode and toString
    var readStatus: Int = 1

    /**
     * Builds its text from DateUtil.getStartOfDay(time) on every read.
     */
    val formattedTime: String get() = DateUtil.getStartOfDay(time).toString()

    val isUnread: Boolean get() = readStatus == 1

    fun markAsRead() {
        readStatus = 0
    }
}
