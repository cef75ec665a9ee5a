/*
 * Binds rows that use the dynamic card layout, filling the title, subtitle, new badge and image.
 * After each click is passed to the listener, the badge is refreshed again.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions.list

import android.view.View
import android.view.ViewGroup
import com.samsung.android.game.gamehome.gmp.databinding.PromotionsListDynamicCardBinding
import com.samsung.android.game.gamehome.gmp.ui.ViewUtils

sealed class NotificationItemHolder(parent: ViewGroup, actions: PromotionItemListener, imageLoader: PromotionImageLoader) :
    PromotionItemViewHolder(
        PromotionsListDynamicCardBinding.inflate(android.view.LayoutInflater.from(parent.context), parent, false),
        actions,
        imageLoader
    ) {

    /**
     * Shared by bind and the click handler so that both update the same title and badge views from
     * isNew.
     */
    fun refreshBadge(data: PromotionListData) {
        super.updateBadge(
            data.isNew,
            (binding as PromotionsListDynamicCardBinding).titleView,
            (binding as PromotionsListDynamicCardBinding).badge
        )
    }

    open fun getSubtitle(data: PromotionListData): String {
        return data.description
    }

    open fun bind(data: PromotionListData) {
        super.bindOrDefer(data)
        // Written as a statement so the lines below can use binding as the dynamic card layout; a
        // holder with another layout throws here.
        binding as PromotionsListDynamicCardBinding
        binding.content.setOnClickListener { view -> onItemClick(data, view) }
        binding.titleView.text = data.title
        binding.dateView.text = getSubtitle(data)
        refreshBadge(data)
        loadImage(binding.imageView, data.imageUri)
    }

    private fun onItemClick(data: PromotionListData, view: View) {
        actions.onItemClicked(data)
        refreshBadge(data)
    }
}
