/*
 * Adapts a GmpNotificationData to a promotion list entry with a title, a message and an optional
 * image link; a null or blank main image URL gives the GmpNotificationText type, otherwise
 * GmpNotification. Identity is by notification id, the start time turns epoch milliseconds into
 * local time in the device's default zone, and the item never reports itself as ended.
 */
package app.notification2

import android.net.Uri
import app.bigdata.GmpNotificationData
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.Type
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

data class GmpNotificationListData(
    val gmpNotification: GmpNotificationData,
) : PromotionListItem() {
    override val title: String = gmpNotification.title
    val message: String = gmpNotification.description
    val linkUri: Uri? = gmpNotification.mainImageUrl?.takeIf { !it.isBlank() }?.let { Uri.parse(it) }
    override val type: Type =
        when {
            linkUri != null -> Type.GmpNotification
            else -> Type.GmpNotificationText
        }

    override fun isSameItem(item: PromotionListItem): Boolean {
        return when (item) {
            is GmpNotificationListData -> this.gmpNotification.id == item.gmpNotification.id
            else -> false
        }
    }

    /**
     * Among notifications the larger id sorts first, because the other item's id is compared to
     * this one's; other kinds use the shared type ordering.
     */
    override fun compareItems(item: PromotionListItem?): Int {
        return when (item) {
            is GmpNotificationListData -> item.gmpNotification.id.compareTo(this.gmpNotification.id)
            else -> super.compareItems(item)
        }
    }

    override val isRead: Boolean
        get() = gmpNotification.isRead

    override val dateTime: LocalDateTime
        get() =
            Instant
                .ofEpochMilli(gmpNotification.startDate)
                .atZone(ZoneId.systemDefault())
                .toLocalDateTime()

    override val isEnded: Boolean
        get() = false
}
