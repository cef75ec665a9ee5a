/*
 * Binds a promotions list row (image, title, description, badges and ended marker) from a
 * PromotionListItem and sends taps to the click listener. Subclasses customise it through isEnded,
 * getDescription and onImageIndexChanged. By default these report not ended, use the item's own
 * description and do nothing.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions.list

import android.view.View
import android.view.ViewGroup
import com.samsung.android.game.gamehome.gmp.databinding.PromotionsListItemBinding
import com.samsung.android.game.gamehome.gmp.ui.ViewExtensions.getInflater

/**
 * 이벤트 리스트 홈 ViewHolder
 */
sealed class PromotionListEventViewHolder<T : PromotionListItem>(
    parent: ViewGroup,
    clickListener: PromotionClickListener<T>
) : BaseViewHolder<PromotionsListItemBinding, T>(
    PromotionsListItemBinding.inflate(parent.getInflater(), parent, false),
    clickListener
) {

    open fun isEnded(data: T) = false

    /**
     * The listener runs first and hasBadge is read after it, so a badge state changed by the click
     * shows at once.
     */
    private fun onItemClick(holder: PromotionListEventViewHolder<T>, data: T, it: View) {
        holder.clickListener.onClick(data)

        val hasBadge = data.hasBadge()

        holder.bindTitleAndBadge(
            hasBadge,
            holder.binding.promotionsListItemTitle,
            holder.binding.promotionsListItemBadge,
        )
    }

    override fun bind(data: T) {
        super.bind(data)

        bindImage(binding.promotionsListItemImage, data.imageUrls()) {
            onImageIndexChanged(data, it)
        }

        binding.promotionsListItemTitle.text = data.title()

        binding.promotionsListItemDescription.text = getDescription(data)

        bindTitleAndBadge(
            data.hasBadge(),
            binding.promotionsListItemTitle,
            binding.promotionsListItemBadge,
        )

        // The listener is set on every bind so a recycled holder sends the item it now shows, not
        // its previous one.
        binding.promotionsListItemContainer.setOnClickListener {
            onItemClick(this, data, it)
        }

        // Visibility is set both ways so a recycled row never keeps the marker left by an ended
        // item.
        binding.promotionsListItemEndedBadge.visibility =
            if (isEnded(data)) View.VISIBLE else View.GONE
    }

    open fun onImageIndexChanged(data: T, index: Int) {
    }

    open fun getDescription(data: T) = data.description()
}
