/*
 * Binds one home hero card in a RecyclerView. The card is first sized to a share of the screen
 * width, then shows one of four layouts: a native banner ad, a promotion banner, a GMP promotion
 * image, or a game content card. bind picks the layout from whichever HomeItem field is set, makes
 * that container visible and hides the other three, and sends clicks to HomeAction. The ad-info
 * menu's open and dismiss events go out through adMenuCallback as true and false.
 */
package com.samsung.android.game.gamehome.app.home.hero

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.extension.getInteger
import com.samsung.android.game.gamehome.app.home.action.HomeAction
import com.samsung.android.game.gamehome.app.home.model.HomeItem
import com.samsung.android.game.gamehome.data.model.GmpPromotion
import com.samsung.android.game.gamehome.databinding.HomeHeroListItemBinding
import com.samsung.android.game.gamehome.domain.model.Promotion
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.util.ImageUrlUtil
import com.samsung.android.game.gamehome.util.setOnSingleClickListener
import com.samsung.android.game.gamehome.utility.ScreenUtil
import com.samsung.android.game.gamehome.utility.extension.applyClickEffect
import com.samsung.android.game.gamehome.utility.image.loadImage
import com.samsung.android.game.gamehome.utility.sesl.SeslUtil

/**
 * adMenuCallback is nullable; when it is null, ad-info menu events are ignored through the safe
 * calls in bind.
 */
class HomeHeroListViewHolder(
    private val binding: HomeHeroListItemBinding,
    private val actions: HomeAction,
    private var adMenuCallback: ((Boolean) -> Unit)?
) :
    RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        /**
         * Inflates with attachToRoot false because RecyclerView adds the item view to the parent
         * itself.
         */
        fun create(
            parent: ViewGroup,
            actions: HomeAction,
            adMenuCallback: ((Boolean) -> Unit)?
        ): HomeHeroListViewHolder {
            val view =
                HomeHeroListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return HomeHeroListViewHolder(view, actions, adMenuCallback)
        }
    }

    fun bind(item: HomeItem) {
        val context = binding.root.context
        // The screen width serves twice: as the edge size for the resized poster URL and as the
        // total width that updateCardSize divides among the cards.
        val maxThumbnailEdge = ScreenUtil.getScreenWidth(context)

        val imagePoster = ImageUrlUtil.getResizedUrl(item.imageUrl, maxThumbnailEdge)

        // Sizing runs before any branch, so every layout variant, including ads and promotions,
        // gets the same card dimensions.
        updateCardSize(binding, maxThumbnailEdge)

        // The checks run in priority order: an ad wins over a promotion, and a promotion wins over
        // a GMP promotion. The content card is used only when all three are null. Every branch
        // sets all four containers, so a recycled holder never keeps a container from its previous
        // item.
        if (item.nativeBannerAd != null) {
            binding.contentContainer.visibility = View.GONE
            binding.adContainer.visibility = View.VISIBLE
            binding.gmpPromotionImage.visibility = View.GONE
            binding.promotionContainer.visibility = View.GONE
            binding.bannerAdView.setBannerAd(item.nativeBannerAd)
            // Opening the ad-info menu reports true and dismissing it reports false, so the owner
            // can tell whether the menu is currently showing.
            binding.bannerAdView.getAdInfoView().setAdInfoClickListener {
                adMenuCallback?.invoke(true)
            }
            binding.bannerAdView.getAdInfoView().setAdInfoMenuDismissListener {
                adMenuCallback?.invoke(false)
            }

            binding.bannerAdView.setAdClickListener {
                actions.onItemClicked(item)
            }
            // Returning early skips the content card's image load and listeners, which do not
            // apply to an ad.
            return
        }

        if (item.promotion != null) {
            binding.contentContainer.visibility = View.GONE
            binding.adContainer.visibility = View.GONE
            binding.gmpPromotionImage.visibility = View.GONE
            binding.promotionContainer.visibility = View.VISIBLE
            bindBannerPromotion(item, item.promotion)
            return
        }

        if (item.gmpPromotion != null) {
            binding.contentContainer.visibility = View.GONE
            binding.adContainer.visibility = View.GONE
            binding.gmpPromotionImage.visibility = View.VISIBLE
            binding.promotionContainer.visibility = View.GONE
            bindGmpPromotionBanner(item, item.gmpPromotion)
            return
        }

        binding.contentContainer.visibility = View.VISIBLE
        binding.adContainer.visibility = View.GONE
        binding.gmpPromotionImage.visibility = View.GONE
        binding.promotionContainer.visibility = View.GONE

        // Both callbacks return false, so Glide still puts the drawable into the ImageView itself.
        // A failed load leaves the overlay hidden.
        val listener = object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                binding.imageOverlay.visibility = View.VISIBLE
                return false
            }
        }

        // The overlay stays hidden until an image (resized or full) has loaded
        binding.run {
            image.let {
                // This is reset before each load because a recycled holder may still show the
                // overlay from its previous item. INVISIBLE keeps its layout space, so nothing
                // shifts when it appears.
                imageOverlay.visibility = View.INVISIBLE
                Glide.with(it.context)
                    .load(imagePoster)
                    .addListener(listener)
                    .thumbnail(Glide.with(it.context).load(item.imageUrl).addListener(listener))
                    .into(it)
            }
        }

        binding.gameDetail.let { textView ->
            val recentGameDetailTitle = textView.context.getString(R.string.main_home_my_games_recent_game_detail)
            val string = SpannableString(recentGameDetailTitle)
            // The underline covers the whole label, from index 0 to its length, with no span
            // flags.
            string.setSpan(UnderlineSpan(), 0, recentGameDetailTitle.length, 0)
            textView.text = string
            // A screen reader announces the game name followed directly by the detail label.
            textView.contentDescription = item.gameName + recentGameDetailTitle
            textView.setOnSingleClickListener {
                actions.onDetailClicked(item)
            }
        }


        // When there are no in-app purchases the text is set to empty, which clears text left from
        // a previously bound item.
        binding.inAppPurchases.text =
            if (item.hasInAppPurchases) binding.root.context.getString(R.string.in_app_purchases) else ""
        binding.badge.visibility = if (item.showBadge) View.VISIBLE else View.INVISIBLE

        // Tapping the card body and tapping the play button both lead to the same onItemClicked
        // action.
        binding.contentContainer.setOnSingleClickListener {
            actions.onItemClicked(item)
        }
        binding.play.setOnSingleClickListener {
            actions.onItemClicked(item)
        }

        binding.play.applyClickEffect()

        // Only the item at position 0, and only when it asks for it, passes its ImageView to
        // onImageBound.
        if (item.position == 0 && item.needsImageCallback) {
            actions.onImageBound(binding.image)
        }
    }

    /**
     * For the supported types, the container and the button each report the promotion click first
     * and then the item click. The container uses the single-click helper, while the button uses a
     * plain listener.
     */
    private fun bindBannerPromotion(item: HomeItem, bannerPromotion: Promotion) {
        // Only display types "01" and "24" load an image and attach click handlers. Any other type
        // is logged, and the visible container is cleared of its image and click handlers.
        when (bannerPromotion.displayType) {
            "01", "24" -> {
                binding.promotionMediaImage.loadImage(bannerPromotion.imageUrl)
                binding.promotionContainer.setOnSingleClickListener {
                    actions.onPromotionClicked(bannerPromotion)
                    actions.onItemClicked(item)
                }
                binding.promotionButton.setOnClickListener {
                    actions.onPromotionClicked(bannerPromotion)
                    actions.onItemClicked(item)
                }
            }

            else -> {
                AppLogger.warn("Not compatible BannerDisplayType : ${bannerPromotion.displayType}")
                // Clearing the request stops a pending load from an earlier bind from landing an
                // old image here after the drawable is set to null.
                Glide.with(binding.promotionMediaImage).clear(binding.promotionMediaImage)
                binding.promotionMediaImage.setImageDrawable(null)
                binding.promotionContainer.setOnClickListener(null)
                binding.promotionButton.setOnClickListener(null)
            }
        }
    }

    /**
     * Loads the GMP image and makes the image itself the click target. A click reports the GMP
     * promotion and then the item.
     */
    private fun bindGmpPromotionBanner(item: HomeItem, promotion: GmpPromotion) {
        binding.gmpPromotionImage.loadImage(promotion.imageUrl)
        binding.gmpPromotionImage.setOnSingleClickListener {
            actions.onGmpPromotionClicked(promotion)
            actions.onItemClicked(item)
        }
    }

    // Splits the available width, less outer margins and gaps, among the visible cards
    private fun updateCardSize(binding: HomeHeroListItemBinding, maxSize: Int) {
        val margin = SeslUtil.getHorizontalMargin(binding.root.context, true)
        val cardMargin =
            binding.root.resources.getDimension(R.dimen.hero_card_margin_horizontal).toInt()
        val space =
            binding.root.resources.getDimension(R.dimen.hero_card_item_space).toInt() * 2
        val itemCount = binding.getInteger(R.integer.home_hero_card_item_count)
        // The item space is doubled (a gap on each side), and there is one gap fewer than the
        // number of cards. For example, with width 1080, margin 24, card margin 16, item space 8
        // and 2 cards: 1080 - (48 + 32 + 16) = 984, and 984 / 2 = 492.
        val bannerWidth = (maxSize - (margin * 2 + cardMargin * 2 + space * (itemCount - 1))) / itemCount.toFloat()
        val params = binding.card.layoutParams
        params.width = bannerWidth.toInt()
        // The height is 0.8 of the width, so a 492-wide card is 393 high after truncation.
        params.height = (bannerWidth * 0.8).toInt()
        binding.card.layoutParams = params
    }
}
