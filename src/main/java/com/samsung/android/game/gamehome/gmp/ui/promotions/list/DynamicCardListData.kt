/*
 * Wraps a BenefitItem as a promotion list entry. The card type depends on whether an icon URL
 * exists. Expiry comes from the parsed expiredTime, and the start date comes from a loosely
 * formatted startDate string. Identity and sorting use the benefit id and the expiry value.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions.list

import android.net.Uri
import com.samsung.android.game.gamehome.data.db.app.entity.BenefitItem
import com.samsung.android.game.gamehome.gmp.BenefitDateFormatter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

data class DynamicCardListData(
    val benefitItem: BenefitItem
) : PromotionListData() {
  override val title = benefitItem.description
  override val description = benefitItem.description
  override val imageUri = benefitItem.iconUrl
    .takeIf { it.isNotBlank() }
    ?.let(Uri::parse)
  /**
   * A blank iconUrl leaves imageUri null, so the entry becomes DynamicCardText.
   */
  override val type: Type = if (imageUri != null) Type.DynamicCard else Type.DynamicCardText
  private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.S")
  val endTimeMillis = BenefitDateFormatter.parseBenefitTimeValue(benefitItem.expiredTime)
  /**
   * Computed once when the object is built, so an item that expires later keeps showing as
   * unexpired until it is recreated.
   */
  val isExpired = endTimeMillis < System.currentTimeMillis()

  override fun isSameItem(data: PromotionListData): Boolean {
    return if (data is DynamicCardListData) {
      // Compares the whole BenefitItem, while isSameContent below compares only the id.
      benefitItem == data.benefitItem
    } else {
      false
    }
  }

  override fun isSameContent(data: PromotionListData): Boolean {
    return if (data is DynamicCardListData) {
      benefitItem.id == data.benefitItem.id
    } else {
      false
    }
  }

  override fun compareByType(o: PromotionListData?): Int {
    return if (o is DynamicCardListData) {
      // 만료 시간 내림차순 정렬
      o.benefitItem.expiredTime.compareTo(benefitItem.expiredTime)
    } else {
      super.compareByType(o)
    }
  }

  override val isNew get() = benefitItem.isValid
  override val dateTime get() = parseDateTime(benefitItem.startDate)

  private fun parseDateTime(timestamp: String?): LocalDateTime {
    val text = timestamp?.trim().orEmpty()
    return try {
      when {
        // Twelve digits are read as year (4), month, day, hour and minute (2 each). A field out of
        // range, such as month 13, throws and falls back to MAX.
        text.matches(Regex("""\d{12}""")) -> {
          LocalDateTime.of(
            text.substring(0, 4).toInt(),
            text.substring(4, 6).toInt(),
            text.substring(6, 8).toInt(),
            text.substring(8, 10).toInt(),
            text.substring(10, 12).toInt()
          )
        }

        // The formatter expects exactly a one-digit fraction after the seconds. Any other form of
        // dash-dated text fails to parse and yields MAX.
        text.matches(Regex("""\d{4}-\d{2}-\d{2}.*""")) -> {
          LocalDateTime.parse(text, dateFormatter)
        }

        else -> LocalDateTime.MAX // invalid
      }
    } catch (ignored: Exception) {
      LocalDateTime.MAX //invalid
    }
  }
}
