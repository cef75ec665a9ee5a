/*
 * View holder for dynamic cards. It binds through the notification holder, dims every top-level
 * child when the benefit has expired, and uses the benefit period as its subtitle.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions.list

import android.view.ViewGroup
import com.samsung.android.game.gamehome.gmp.databinding.PromotionsListDynamicCardBinding

class DynamicCardTextViewHolder(
    parent: ViewGroup,
    actions: PromotionItemListener,
    imageLoader: PromotionImageLoader
) : NotificationItemHolder(parent, actions, imageLoader) {
  fun bindDynamicCardText(item: DynamicCardListData) {
    super.bind(item)

    // The binding must be a PromotionsListDynamicCardBinding, or the cast throws.
    val rootView = (binding as PromotionsListDynamicCardBinding).root
    for (index in 0 until rootView.childCount) {
      setDimmed(rootView.getChildAt(index), item.isExpired)
    }
  }

  override fun getSubtitle(data: PromotionListData): String {
    // Only DynamicCardListData may reach this holder, or the cast throws.
    return PromotionTextFormatter.formatPeriodSummary(data as DynamicCardListData, context)
  }
}
