/*
 * Wraps a GMP event as a promotion list entry. The card type depends on whether an image URL
 * exists, "new" means pinned to top, and the start time is converted from epoch milliseconds.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions.list

import android.net.Uri
import com.samsung.android.game.gamehome.gmp.domain.model.GmpEventItem
import java.time.Instant
import java.time.ZoneId

data class EventListData(
    val gmpEvent: GmpEventItem
) : PromotionListData() {
  override val title = gmpEvent.title
  override val description = gmpEvent.description
  override val imageUri = gmpEvent.imgUrl
    .takeIf { it.isNotBlank() }
    ?.let(Uri::parse)
  override val type: Type  = if (imageUri != null) Type.GmpEvent else Type.GmpEventText
  /**
   * Only the exact string "END" counts as ended.
   */
  val isEnded get() = gmpEvent.endStatus == "END"

  override fun isSameItem(data: PromotionListData): Boolean {
    return if (data is EventListData) {
      // Requires both equal events and an equal value field.
      gmpEvent == data.gmpEvent && gmpEvent.value == data.gmpEvent.value
    } else {
      false
    }
  }

  override fun isSameContent(data: PromotionListData): Boolean {
    return if (data is EventListData) {
      gmpEvent.id == data.gmpEvent.id
    } else {
      false
    }
  }

  /**
   * An event counts as new only when topToPin is exactly "Y".
   */
  override val isNew get() = gmpEvent.topToPin == "Y"
  /**
   * Epoch milliseconds are converted in the device's default zone, so the shown time depends on
   * that zone.
   */
  override val dateTime get() = Instant.ofEpochMilli(gmpEvent.startDate)
    .atZone(ZoneId.systemDefault())
    .toLocalDateTime()
}
