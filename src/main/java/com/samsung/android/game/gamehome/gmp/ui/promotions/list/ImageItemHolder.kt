/*
 * Binds rows that use the event card layout: image, title, subtitle, new badge, ended badge and
 * clicks. Subclasses override the subtitle and ended hooks.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions.list

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.samsung.android.game.gamehome.gmp.databinding.PromotionsListEventBinding
import com.samsung.android.game.gamehome.gmp.ui.ViewUtils

sealed class ImageItemHolder(parent: ViewGroup, actions: PromotionItemListener, imageLoader: PromotionImageLoader) :
    PromotionItemViewHolder(
        PromotionsListEventBinding.inflate(android.view.LayoutInflater.from(parent.context), parent, false),
        actions,
        imageLoader
    ) {
    open fun formatSubtitle(data: PromotionListData): String = data.description

    open fun isEventEnded(data: PromotionListData): Boolean = false

    open fun bind(data: PromotionListData) {
        // Runs the base bind step before the card fields are filled.
        super.bindOrDefer(data)
        val binding = binding as PromotionsListEventBinding
        loadImage(binding.image, data.imageUri)
        binding.title.text = data.title
        binding.date.text = formatSubtitle(data)
        updateBadge(data.isNew, binding.title, binding.badge)
        // Reassigned on every bind so that a recycled holder's click reports its current item.
        binding.container.setOnClickListener { onItemClick(data, it) }
        // Set on every bind, false included, so a recycled row does not keep an earlier item's
        // badge.
        binding.endedBadge.isVisible = isEventEnded(data)
    }

    private fun onItemClick(data: PromotionListData, view: View) {
        actions.onItemClicked(data)
        // Redrawn after the listener runs, so the badge follows the item's isNew as it stands
        // after the click.
        updateBadge(
            data.isNew,
            (binding as PromotionsListEventBinding).title,
            (binding as PromotionsListEventBinding).badge
        )
    }
}
