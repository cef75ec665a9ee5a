/*
 * Binds a promotion card in the landscape home list from the PromotionBanner held in a
 * GameCardItem's banner. bind hides the image, overlay, footer and badge, then shows the badge and
 * image again, so the overlay and footer stay hidden. It then sets the title, image, ad label and
 * click handler. A tap reports the banner click to HomeActions before the card click.
 */
package com.samsung.android.game.gamehome.app.home.landscape

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.samsung.android.game.gamehome.app.extension.AdTextHelper
import com.samsung.android.game.gamehome.app.home.action.HomeActions
import com.samsung.android.game.gamehome.app.home.model.GameCardItem
import com.samsung.android.game.gamehome.app.home.model.MiniCardBanner
import com.samsung.android.game.gamehome.databinding.PromotionCardBinding
import com.samsung.android.game.gamehome.domain.model.PromotionBanner
import com.samsung.android.game.gamehome.util.setOnSingleClickListener
import com.samsung.android.mas.ads.utils.ResourceUtils

class HomeLandscapeListPromotionViewHolder(binding: PromotionCardBinding, val actions: HomeActions) : HomeCardViewHolder(binding) {

    override fun bind(info: GameCardItem) {
        hideViews()
        showBadge()

        // The cast throws unless the item's banner is a MiniCardBanner.Promotion, so only
        // promotion items may be bound to this holder.
        bindPromotionViews((info.banner as MiniCardBanner.Promotion).promotion, info)
    }

    private fun showBadge() {
        binding().badge.visibility = View.VISIBLE
    }

    private fun hideViews() {
        binding().apply {
            image.visibility = View.GONE
            overlay.visibility = View.GONE
            footer.visibility = View.GONE
            badge.visibility = View.GONE
        }
    }

    fun bindPromotionViews(promotion: PromotionBanner, info: GameCardItem) {
        binding().apply {
            title.text = promotion.title
            image.visibility = View.VISIBLE
            loadImage(this, promotion.imageUrl)

            container.setOnSingleClickListener {
                actions.onBannerClick(promotion)
                actions.onCardClick(info)
            }

            bindAdLabel(binding())
            // The divider is hidden on every bind of a promotion card.
            divider.visibility = View.GONE
        }
    }

    fun loadImage(
        binding: PromotionCardBinding,
        imageUrl: String
    ) {
        binding.image.apply {
            Glide.with(context)
                .load(imageUrl)
                .thumbnail(Glide.with(context).load(imageUrl))
                .into(this)
        }
    }

    /**
     * Shows the ad label and uses one text for both the label and its content description.
     * AdTextHelper builds that text from the binding and the ad string id, so screen readers read
     * what is displayed.
     */
    fun bindAdLabel(binding: PromotionCardBinding) {
        binding.adLabel.visibility = View.VISIBLE
        val adText = AdTextHelper.getAdText(binding, ResourceUtils.getStringAdId())
        binding.adLabel.text = adText
        binding.adLabel.contentDescription = adText
    }

    companion object Factory {
        fun create(parent: ViewGroup, actions: HomeActions): HomeLandscapeListPromotionViewHolder = HomeLandscapeListPromotionViewHolder(
            PromotionCardBinding.inflate(LayoutInflater.from(parent.context), parent, false), actions)
    }
}
