/*
 * Adapts a domain notification into a promotion list row. It chooses the image or text-only row
 * type and orders notifications among themselves by descending id.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions.list

import android.net.Uri
import androidx.core.net.toUri
import com.samsung.android.game.gamehome.gmp.domain.model.GmpNotificationData as GmpNotification
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

data class GmpNotificationData(val gmpNotification: GmpNotification) : PromotionListData() {

    override val title: String = gmpNotification.title
    override val description: String = gmpNotification.description
    /**
     * Null and blank URLs both give null, which makes the row text-only.
     */
    override val imageUri: Uri? = gmpNotification.mainImageUrl?.takeIf { it.isNotBlank() }?.toUri()
    /**
     * Must stay below imageUri because initializers run in order; placed above it, this would read
     * null and always pick the text type.
     */
    override val type: Type = if (imageUri != null) Type.GmpNotification else Type.GmpNotificationText

    override fun isSameItem(other: PromotionListData): Boolean {
        return if (other !is GmpNotificationData) {
            false
        } else {
            gmpNotification == other.gmpNotification
        }
    }

    override fun isSameContent(other: PromotionListData): Boolean {
        return if (other !is GmpNotificationData) {
            false
        } else {
            gmpNotification.id == other.gmpNotification.id
        }
    }

    /**
     * Operands are reversed to sort by descending id: this id 5 against other id 9 returns
     * 9.compareTo(5) = 1, so 9 comes first.
     */
    override fun compareByType(other: PromotionListData?): Int = if (other is GmpNotificationData) {
        other.gmpNotification.id.compareTo(gmpNotification.id)
    } else {
        super.compareByType(other)
    }

    override val isNew: Boolean
        get() = gmpNotification.isActive()

    /**
     * startDate is read as epoch milliseconds and shown in the device's time zone.
     */
    override val dateTime: LocalDateTime
        get() = Instant.ofEpochMilli(gmpNotification.startDate).atZone(ZoneId.systemDefault()).toLocalDateTime()

    override fun toString(): String = "GmpNotificationListData(gmpNotification=$gmpNotification)"
}
