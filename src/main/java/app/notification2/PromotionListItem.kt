/*
 * Sealed base for promotion list entries. compareTo delegates to compareItems, whose default puts
 * the higher Type ordinal first and returns -1 for null, and subclasses override it to order items
 * of their own kind.
 */
package app.notification2

import com.samsung.android.game.gamehome.gmp.ui.promotions.list.Type
import java.time.LocalDateTime

sealed class PromotionListItem : Comparable<PromotionListItem> {
    abstract val title: String
    abstract val type: Type
    abstract val dateTime: LocalDateTime
    abstract val isRead: Boolean
    abstract val isEnded: Boolean
    abstract fun isSameItem(item: PromotionListItem): Boolean

    open fun compareItems(item: PromotionListItem?): Int {
        return if (item != null) {
            item.type.ordinal.compareTo(this.type.ordinal)
        } else {
            -1
        }
    }

    override fun compareTo(other: PromotionListItem): Int = this.compareItems(other)
}
