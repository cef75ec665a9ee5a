/*
 * Adapts a GmpEventItem to a promotion list entry, typed GmpEvent when the image URL is non-blank
 * and GmpEventText otherwise. Identity is by event id, the read flag comes straight from the
 * event, and the start time turns epoch milliseconds into local time in the device's default zone.
 */
package app.notification2

import android.net.Uri
import app.bigdata.GmpEventItem
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.Type
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

data class EventListData(
    val gmpEvent: GmpEventItem,
) : PromotionListItem() {
    override val title: String = gmpEvent.title
    val linkUri: Uri? =
        gmpEvent.imgUrl.takeIf { !it.isBlank() }?.let { Uri.parse(it) }
    override val type: Type =
        when {
            linkUri != null -> Type.GmpEvent
            else -> Type.GmpEventText
        }

    override fun isSameItem(item: PromotionListItem): Boolean {
        return when (item) {
            is EventListData -> this.gmpEvent.id == item.gmpEvent.id
            else -> false
        }
    }

    override val isRead: Boolean
        get() = gmpEvent.isRead

    override val dateTime: LocalDateTime
        get() =
            Instant
                .ofEpochMilli(gmpEvent.startDate)
                .atZone(ZoneId.systemDefault())
                .toLocalDateTime()

    /**
     * Any other status text, including a different letter case, counts as not ended.
     */
    override val isEnded: Boolean
        get() = gmpEvent.endStatus == "END"
}
