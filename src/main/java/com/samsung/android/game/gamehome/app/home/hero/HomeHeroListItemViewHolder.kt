/*
 * Binds one hero card on the home screen, using one of five layouts taken from a GameCardItem: an
 * ad, a promotion banner, a GMP promotion banner, a GMP event promotion or the plain game card.
 * bind checks these sources in that fixed order, shows only the matching container and returns. An
 * item that carries several sources is therefore shown as the first one found. Every path first
 * sizes the card with adjustCardWidth. Clicks go to the shared HomeActions, and the optional
 * listener gets true when the ad info view is tapped and false when its menu is dismissed.
 */
package com.samsung.android.game.gamehome.app.home.hero

import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.extension.AdTextHelper
import com.samsung.android.game.gamehome.app.home.action.HomeActions
import com.samsung.android.game.gamehome.app.home.model.GameCardItem
import com.samsung.android.game.gamehome.data.model.PromotionBannerResponse
import com.samsung.android.game.gamehome.databinding.HomeHeroListItemBinding
import com.samsung.android.game.gamehome.domain.model.PromotionBanner
import com.samsung.android.game.gamehome.domain.subclass.ads.AdType
import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebActivity
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.util.ImageUrlHelper
import com.samsung.android.game.gamehome.util.setOnSingleClickListener
import com.samsung.android.game.gamehome.utility.DisplayUtils
import com.samsung.android.game.gamehome.utility.extension.setupAccessibility
import com.samsung.android.game.gamehome.utility.image.ImageLoader
import com.samsung.android.game.gamehome.utility.sesl.SeslUtil

class HomeHeroListItemViewHolder(
    binding: HomeHeroListItemBinding,
    private val actions: HomeActions,
    private var listener: ((Boolean) -> Unit)?
) : HomeHeroBaseViewHolder<HomeHeroListItemBinding>(binding) {

    private fun onAdInfoClick() {
        listener?.invoke(true)
    }

    private fun onAdInfoMenuDismiss() {
        listener?.invoke(false)
    }

    private fun onAdClick(info: GameCardItem) {
        actions.onGameClick(info)
    }

    /**
     * Reports the promotion click first, then the game click for the same card.
     */
    private fun onBannerPromotionClick(promotion: PromotionBanner, info: GameCardItem, view: View) {
        actions.onPromotionClick(promotion)
        actions.onGameClick(info)
    }

    override fun bind(info: GameCardItem) {
        with(binding) {
            // The screen width sets both the image URL that is requested and the card size.
            val screenWidth = DisplayUtils.screenWidth(root.context)
            val imageUrl = ImageUrlHelper.getUrl(info.imageUrl, screenWidth)

            adjustCardWidth(this, screenWidth)

            // Each branch sets the visibility of all four containers, because a recycled holder
            // may have shown any of the other layouts.
            info.adInfo?.let { adInfo ->
                contentContainer.visibility = View.GONE
                adContainer.visibility = View.VISIBLE
                gmpPromotionImage.visibility = View.GONE
                promotionContainer.visibility = View.GONE

                val promotion = adInfo.ad
                // Only Banner-type ads get the play button text; every other type uses the
                // one-argument setBannerAd.
                if (adInfo.type == AdType.Banner) {
                    val buttonText = AdTextHelper.getString(this, R.string.button_play)
                    bannerAdView.setBannerAd(promotion, buttonText)
                } else {
                    bannerAdView.setBannerAd(promotion)
                }

                bannerAdView.getAdInfoView().setAdInfoClickListener {
                    onAdInfoClick()
                }
                bannerAdView.getAdInfoView().setAdInfoMenuDismissListener {
                    onAdInfoMenuDismiss()
                }
                bannerAdView.setAdClickListener {
                    onAdClick(info)
                }
                // Because let is inline, this return leaves bind itself, so the later branches and
                // the game card setup are skipped.
                return
            }

            // A promotion banner is reached only when the item has no ad.
            info.promotionBanner?.let {
                contentContainer.visibility = View.GONE
                adContainer.visibility = View.GONE
                gmpPromotionImage.visibility = View.GONE
                promotionContainer.visibility = View.VISIBLE

                bindBannerPromotion(info, it)
                return
            }

            info.gmpPromotionBanner?.let {
                contentContainer.visibility = View.GONE
                adContainer.visibility = View.GONE
                gmpPromotionImage.visibility = View.VISIBLE
                promotionContainer.visibility = View.GONE

                bindGmpPromotionBanner(info, it)
                return
            }

            info.gmpPromotion?.let {
                contentContainer.visibility = View.GONE
                adContainer.visibility = View.GONE
                gmpPromotionImage.visibility = View.VISIBLE
                promotionContainer.visibility = View.GONE

                bindGmpEventPromotionBanner(info)
                return
            }

            // The plain game card is shown only when none of the four other sources is set.
            contentContainer.visibility = View.VISIBLE
            adContainer.visibility = View.GONE
            gmpPromotionImage.visibility = View.GONE
            promotionContainer.visibility = View.GONE

            val coverImage = image
            val actionGoToDetail = homeHeroListItemActionGoToDetails
            val iapFlag = homeHeroListItemIapFlag
            val playButton = homeHeroListItemButtonPlay
            val container = contentContainer

            // Keeps the overlay hidden until the cover image has been loaded
            val coverImageListener = object : RequestListener<Drawable> {
                // The same listener serves both the thumbnail request and the full request, so
                // whichever finishes first reveals the overlay. Returning false still lets Glide
                // set the drawable on the target.
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    imageOverlay.visibility = View.VISIBLE
                    return false
                }

                // On failure the overlay stays invisible, and returning false leaves error
                // handling to Glide.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            }
            // The overlay is reset before each load, so a recycled holder does not show it over an
            // old or empty image.
            imageOverlay.visibility = View.INVISIBLE
            // The full request uses the width-adjusted URL, while the thumbnail request loads the
            // item's own imageUrl.
            Glide.with(coverImage.context).load(imageUrl)
                .listener(coverImageListener)
                .thumbnail(
                    Glide.with(coverImage.context)
                        .load(info.imageUrl)
                        .listener(coverImageListener)
                )
                .into(coverImage)

            actionGoToDetail.apply {
                val string = context.getString(R.string.main_home_my_games_recent_game_detail)
                val underlined = SpannableString(string)
                // The underline spans the whole string, from index 0 to its length.
                underlined.setSpan(UnderlineSpan(), 0, string.length, 0)
                text = underlined
                // The game name and the link text are joined without a separator; for example,
                // "Foo" and "Details" give "FooDetails".
                contentDescription = "${info.name}${string}"
                setOnSingleClickListener {
                    actions.onDetailClick(info)
                }
            }
            // The text is cleared when there are no in-app purchases, so a recycled card does not
            // keep the previous label.
            iapFlag.text = if (info.hasInAppPurchases) root.context.getString(R.string.in_app_purchases) else ""
            // INVISIBLE, unlike GONE, keeps the button's space in the layout.
            playButton.visibility = if (!info.isPlayable) View.INVISIBLE else View.VISIBLE
            container.setOnSingleClickListener {
                actions.onGameClick(info)
            }
            // Tapping the play view starts the same game action as tapping the card container.
            play.setOnSingleClickListener {
                actions.onGameClick(info)
            }
            play.setupAccessibility()

            // The guide appears only on the first card (index 0) when shouldShowTip is set, and it
            // is anchored to the cover image.
            if (info.index == 0 && info.shouldShowTip) {
                actions.showGuide(image)
            }
        }
    }

    /**
     * Both the container and the banner button report the promotion and then the game click.
     */
    fun bindBannerPromotion(info: GameCardItem, promotion: PromotionBanner) {
        with(binding) {
            // Only display types "01" and "24" are bound. Others are logged, and the
            // promotion image and clicks are cleared.
            when (promotion.displayType) {
                "01", "24" -> {
                    ImageLoader.load(promotionMediaImage, promotion.imageUrl)
                    promotionContainer.setOnSingleClickListener {
                        actions.onPromotionClick(promotion)
                        actions.onGameClick(info)
                    }
                    homeHeroListItemBannerButton.setOnClickListener { view ->
                        onBannerPromotionClick(promotion, info, view)
                    }
                }
                else -> {
                    AppLogger.log("Not compatible BannerDisplayType : ${promotion.displayType}")
                    // Clearing the Glide request keeps an earlier load from filling the reused
                    // view.
                    Glide.with(promotionMediaImage).clear(promotionMediaImage)
                    promotionMediaImage.setImageDrawable(null)
                    promotionContainer.setOnClickListener(null)
                    homeHeroListItemBannerButton.setOnClickListener(null)
                }
            }
        }
    }

    fun bindGmpEventPromotionBanner(info: GameCardItem) {
        with(binding) {
            // A missing promotion or image URL returns without loading an image or attaching a
            // click. A missing image URL first clears the previous image and click.
            val promotion = info.gmpPromotion ?: return
            val imageUrl = promotion.imageUrl ?: run {
                Glide.with(gmpPromotionImage).clear(gmpPromotionImage)
                gmpPromotionImage.setImageDrawable(null)
                gmpPromotionImage.setOnClickListener(null)
                return
            }
            ImageLoader.load(gmpPromotionImage, imageUrl)
            // Opens GmpWebActivity with the promotion title and its linkUrl parsed as a Uri.
            gmpPromotionImage.setOnSingleClickListener {
                GmpWebActivity.open(
                    root.context,
                    promotion.title,
                    Uri.parse(promotion.linkUrl)
                )
            }
        }
    }

    /**
     * Unlike the event promotion path, this one opens no page itself: it reports the banner
     * through HomeActions and then reports the game click.
     */
    fun bindGmpPromotionBanner(info: GameCardItem, banner: PromotionBannerResponse) {
        with(binding) {
            ImageLoader.load(gmpPromotionImage, banner.imageUrl)
            gmpPromotionImage.setOnSingleClickListener {
                actions.onGmpPromotionClick(banner)
                actions.onGameClick(info)
            }
        }
    }

    // Sizes the card so that the configured number of items fits the screen width
    fun adjustCardWidth(binding: HomeHeroListItemBinding, screenWidth: Int) {
        val screenPadding = SeslUtil.getInset(binding.root.context, true)
        val marginHorizontal = binding.root.resources.getDimension(R.dimen.hero_card_margin_horizontal).toInt()
        // Each gap between neighbouring cards counts the item-space dimension twice.
        val itemSpace = 2 * binding.root.resources.getDimension(R.dimen.hero_card_item_space).toInt()
        val itemCountInLayout = AdTextHelper.getInt(binding, R.integer.home_hero_card_item_count)
        // For example, a width of 1080 with inset 24, margin 24, two items and itemSpace 16 gives
        // 1080 - (48 + 48 + 16) = 968, and 968 / 2 = 484.
        val childWidth = (screenWidth - (screenPadding * 2 + marginHorizontal * 2 + (itemCountInLayout - 1) * itemSpace)).toFloat() / itemCountInLayout
        binding.homeHeroListItemCard.layoutParams =
            binding.homeHeroListItemCard.layoutParams.apply {
                width = childWidth.toInt()
                // The height is 80% of the width, with both values truncated; a width of 484.0
                // gives 387.
                height = (childWidth * 0.8).toInt()
            }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            actions: HomeActions,
            listener: ((Boolean) -> Unit)?
        ): HomeHeroListItemViewHolder {
            // The layout is inflated without being attached to the parent, and the listener may be
            // null.
            return HomeHeroListItemViewHolder(
                HomeHeroListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                actions,
                listener
            )
        }
    }
}
