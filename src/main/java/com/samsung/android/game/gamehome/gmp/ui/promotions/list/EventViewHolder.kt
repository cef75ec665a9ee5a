/*
 * Event view holder that shows a date-range subtitle and reports the event's end status.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions.list

import android.view.ViewGroup

class EventViewHolder(
    parent: ViewGroup,
    actions: PromotionItemListener,
    imageLoader: PromotionImageLoader
) : NotificationTextItemHolder(parent, actions, imageLoader) {
  override fun getSubtitle(data: PromotionListData): String {
    return PromotionTextFormatter.formatDateRangeSummary(data as EventListData, context)
  }

  /**
   * Non-EventListData input throws ClassCastException.
   */
  override fun isEnded(data: PromotionListData): Boolean {
    return (data as EventListData).isEnded
  }
}
