/*
 * Binds rows that use the text-only layout: title, subtitle, new badge, ended badge and clicks,
 * with no image load. Subclasses may override the subtitle and ended hooks.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions.list

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.samsung.android.game.gamehome.gmp.databinding.PromotionsListTextOnlyBinding
import com.samsung.android.game.gamehome.gmp.ui.ViewUtils

sealed class NotificationTextItemHolder(
    parent: ViewGroup,
    actions: PromotionItemListener,
    imageLoader: PromotionImageLoader
) :
    PromotionItemViewHolder(
        PromotionsListTextOnlyBinding.inflate(android.view.LayoutInflater.from(parent.context), parent, false),
        actions,
        imageLoader
    ) {

    private fun refreshBadge(data: PromotionListData) {
        super.updateBadge(
            data.isNew,
            (binding as PromotionsListTextOnlyBinding).title,
            (binding as PromotionsListTextOnlyBinding).badge
        )
    }

    open fun getSubtitle(data: PromotionListData): String {
        return data.description
    }

    /**
     * By default the ended badge stays hidden; only an override can show it.
     */
    open fun isEnded(data: PromotionListData): Boolean = false

    open fun bind(data: PromotionListData) {
        super.bindOrDefer(data)
        binding as PromotionsListTextOnlyBinding
        binding.title.text = data.title
        binding.subtitle.text = getSubtitle(data)
        refreshBadge(data)
        // Set on every bind so that a recycled row's click reports the item now bound.
        binding.container.setOnClickListener { view -> onItemClick(data, view) }
        binding.endedBadge.isVisible = isEnded(data)
    }

    private fun onItemClick(data: PromotionListData, view: View) {
        // The listener runs first, then the badge is redrawn from the item's current isNew.
        actions.onItemClicked(data)
        refreshBadge(data)
    }
}
