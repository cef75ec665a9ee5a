/*
 * Fills the image card row for event entries, taking the subtitle from PromotionTextFormatter and
 * the ended badge from isEnded; both casts require EventListData.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions.list

import android.view.ViewGroup

class GmpEventItemHolder(parent: ViewGroup, actions: PromotionItemListener, imageLoader: PromotionImageLoader) : ImageItemHolder(parent, actions, imageLoader) {
    override fun formatSubtitle(data: PromotionListData): String =
        PromotionTextFormatter.formatDateRangeSummary(data as EventListData, context)

    override fun isEventEnded(data: PromotionListData): Boolean = (data as EventListData).isEnded
}
