/*
 * Wraps a BenefitItem as a promotion list entry. The type is DynamicCard when the icon URL is
 * non-blank and DynamicCardText otherwise, and the read flag comes from the item's isActive.
 * Identity is by benefit id. Among cards, the later expiredTime sorts first; other item kinds fall
 * back to the shared type ordering.
 */
package app.notification2

import android.net.Uri
import app.date.DateUtils2
import app.game.model.BenefitItem
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.Type
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

data class DynamicCardListData(
    val benefitItem: BenefitItem,
) : PromotionListItem() {
    override val title: String = benefitItem.description
    val linkUri: Uri? =
        benefitItem.iconUrl.takeIf { !it.isBlank() }?.let { Uri.parse(it) }
    override val type: Type =
        when {
            linkUri != null -> Type.DynamicCard
            else -> Type.DynamicCardText
        }

    private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.S")
    private val timestamp: Long =
        DateUtils2.parseTime(benefitItem.expiredTime.toString())
    /**
     * Evaluated once at construction, so an item built before its expiry keeps reporting not ended
     * until it is rebuilt.
     */
    private val ended = timestamp < System.currentTimeMillis()

    override fun isSameItem(item: PromotionListItem): Boolean {
        return when (item) {
            is DynamicCardListData -> this.benefitItem.id == item.benefitItem.id
            else -> false
        }
    }

    override fun compareItems(item: PromotionListItem?): Int {
        return when (item) {
            is DynamicCardListData -> item.benefitItem.expiredTime.compareTo(this.benefitItem.expiredTime)
            else -> super.compareItems(item)
        }
    }

    override val isRead: Boolean
        get() = benefitItem.isActive()

    // Start date is either "yyyyMMddHHmm" or a dashed date parsed with dateFormatter
    override val dateTime: LocalDateTime
        get() {
            val str = benefitItem.startDate.orEmpty().trim()
            return try {
                when {
                    // Twelve consecutive digits anywhere select this branch, but the fields are
                    // cut from the start of the string: characters 0–3 year, 4–5 month, 6–7 day,
                    // 8–9 hour, 10–11 minute. A non-numeric slice or an out-of-range field throws
                    // and ends in the catch, giving LocalDateTime.MAX.
                    str.contains("\\d{12}".toRegex()) -> {
                        LocalDateTime.of(str.substring(0, 4).toInt(),
                                         str.substring(4, 6).toInt(),
                                         str.substring(6, 8).toInt(),
                                         str.substring(8, 10).toInt(),
                                         str.substring(10, 12).toInt(),
                        )
                    }

                    str.contains("\\d{4}-\\d{2}-\\d{2}.*".toRegex()) -> {
                        LocalDateTime.parse(str, dateFormatter)
                    }

                    else -> {
                        LocalDateTime.MAX
                    }
                }
            } catch (e: Exception) {
                LocalDateTime.MAX
            }
        }

    override val isEnded: Boolean
        get() = ended
}
