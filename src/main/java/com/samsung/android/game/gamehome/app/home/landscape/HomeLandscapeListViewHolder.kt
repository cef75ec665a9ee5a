/*
 * Binds one HomeCardInfo into a landscape card layout and sends its clicks to HomeActions. bind
 * first hides the image, the badges and every ad view, then shows only what the card needs. An
 * ordinary game card gets a resized image, its title, the new badge and an underlined
 * recent-game-detail link. An ad card shows the ad badge and is passed to bindNativeAd,
 * bindPromotion or clearContent according to its content type. Because holders are recycled, this
 * hide-then-show order keeps views from the previous card out of the new one, and the layout's
 * lifecycle owner is attached once the root view reaches a window.
 */
package com.samsung.android.game.gamehome.app.home.landscape

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.extension.getColorViewExtension
import com.samsung.android.game.gamehome.app.extension.getReadableAdLabel
import com.samsung.android.game.gamehome.app.home.action.HomeActions
import com.samsung.android.game.gamehome.app.home.model.CardContent
import com.samsung.android.game.gamehome.app.home.model.HomeCardInfo
import com.samsung.android.game.gamehome.databinding.LandscapeItemBinding
import com.samsung.android.game.gamehome.domain.model.PromotionItem
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.util.UrlUtils
import com.samsung.android.game.gamehome.util.setOnSingleClickListener
import com.samsung.android.game.gamehome.utility.ScreenUtils
import com.samsung.android.mas.ads.NativeAd
import com.samsung.android.mas.ads.NativeAppIconAd
import com.samsung.android.mas.ads.NativeBannerAd
import com.samsung.android.mas.ads.NativeVideoAd
import com.samsung.android.mas.ads.utils.ResourceUtils

class HomeLandscapeListViewHolder(
    private val binding: LandscapeItemBinding,
    private val actions: HomeActions
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * A view-tree lifecycle owner can be found only after the view is attached, so the lookup
     * waits for the first attach. The listener removes itself so that it runs only once per
     * holder.
     */
    init {
        val root = binding.root
        if (ViewCompat.isAttachedToWindow(root)) {
            binding.lifecycleOwner = root.findViewTreeLifecycleOwner()
        } else {
            root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    root.removeOnAttachStateChangeListener(this)
                    binding.lifecycleOwner = v.findViewTreeLifecycleOwner()
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            actions: HomeActions
        ): HomeLandscapeListViewHolder {
            // attachToParent is false because RecyclerView adds the item view itself; parent
            // supplies only the layout params.
            val binding = LandscapeItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return HomeLandscapeListViewHolder(binding, actions)
        }
    }

    fun bind(card: HomeCardInfo) {
        hideAllViews()
        binding.cardInfo = card

        if (card.isAd) {
            showAdBadge()
            when (val content = card.content) {
                is CardContent.Ad -> bindNativeAd(content.ad, card)
                is CardContent.Promotion -> bindPromotion(content.promotion, card)
                else -> clearContent()
            }
            // The ad path stops here, so the title, new badge and detail link of ordinary cards
            // are not set for ad cards.
            return
        }

        showContent()
        binding.titleText.text = card.title
        binding.newBadge.visibility = if (card.hasNewBadge()) View.VISIBLE else View.GONE
        // The URL is resized to one card slot's width before loading.
        val imageUrl = buildImageUrl(binding.image.context, card.imageUrl)
        loadImage(binding, imageUrl)
        binding.container.setOnSingleClickListener { actions.onCardClick(card) }
        with(binding.recentGameDetail) {
            val description = context.getString(R.string.main_home_my_games_recent_game_detail)
            val ss = SpannableString(description)
            // The underline spans the whole string.
            ss.setSpan(UnderlineSpan(), 0, description.length, 0)
            text = ss
            // Screen readers get the title and the link text joined with no separator.
            contentDescription = card.title + description
            setOnSingleClickListener { actions.onRecentGameDetailClick(card) }
        }
    }

    /**
     * Covers ad cards whose content is neither an ad nor a promotion. It leaves an empty but
     * visible image with no title, and hides the ad badge that bind has just shown.
     */
    fun clearContent() {
        binding.titleText.text = null
        binding.image.visibility = View.VISIBLE
        binding.image.setImageDrawable(null)
        binding.adLabel.visibility = View.GONE
        binding.adBadge.visibility = View.GONE
    }

    fun showContent() {
        binding.image.visibility = View.VISIBLE
        binding.recentGameDetail.visibility = View.VISIBLE
    }

    fun hideAllViews() {
        binding.apply {
            image.visibility = View.GONE
            newBadge.visibility = View.GONE
            recentGameDetail.visibility = View.GONE
            appIconAd.visibility = View.GONE
            bannerAd.visibility = View.GONE
            videoAd.visibility = View.GONE
            adBadge.visibility = View.GONE
            adLabel.visibility = View.GONE
            adInfo.visibility = View.GONE
        }

    }

    fun showAdBadge() {
        binding.adBadge.visibility = View.VISIBLE
    }

    /**
     * A click reports the promotion first and then the card. The image URL is loaded as given,
     * without the width resizing used for ordinary cards.
     */
    fun bindPromotion(item: PromotionItem, card: HomeCardInfo) {
        binding.titleText.text = item.title
        binding.image.visibility = View.VISIBLE
        loadImage(binding, item.imageUrl)
        binding.container.setOnSingleClickListener {
            actions.onPromotionClick(item)
            actions.onCardClick(card)
        }
        bindAdLabel(binding)
        binding.adInfo.visibility = View.GONE
    }

    /**
     * Requests an image as wide as one card slot: the screen width divided by the item-count
     * resource, using integer division. For example, 2400 px over 4 gives 600 px.
     */
    fun buildImageUrl(context: Context, imageUrl: String): String {
        val itemCount = context.resources.getInteger(R.integer.home_landscape_card_item_count)
        val width = ScreenUtils.getScreenWidth(context) / itemCount
        return UrlUtils.getResizedImageUrl(imageUrl, width)
    }

    /**
     * The thumbnail request loads the same URL as the main request.
     */
    fun loadImage(binding: LandscapeItemBinding, imageUrl: String) {
        val img = binding.image
        Glide.with(img.context)
            .load(imageUrl)
            .thumbnail(Glide.with(img.context).load(imageUrl))
            .into(img)
    }

    /**
     * The visible text and the content description share the same readable label.
     */
    fun bindAdLabel(binding: LandscapeItemBinding) {
        with(binding.adLabel) {
            visibility = View.VISIBLE
            val readableAdLabel = binding.getReadableAdLabel(ResourceUtils.getStringAdId())
            text = readableAdLabel
            contentDescription = readableAdLabel
        }
    }

    /**
     * A destroyed ad is only logged, which leaves the card showing nothing but the ad badge from
     * bind.
     */
    fun bindNativeAd(ad: NativeAd, card: HomeCardInfo) {
        if (ad.isDestroyed) {
            Logger.log("Ad is destroyed")
            return
        }
        // Each branch casts to the ad class for its type, so an object whose class does not match
        // its responseAdType throws ClassCastException.
        when (ad.responseAdType) {
            // video ad
            1 -> {
                val videoAd = (ad as NativeVideoAd).videoAd
                binding.videoAd.apply {
                    setVideoAd(videoAd)
                    visibility = View.VISIBLE
                    // Tapping the ad view reports the click to the ad and opens the card. Tapping
                    // elsewhere on the container only reports the click.
                    setOnClickListener {
                        videoAd.setClickEvent(true)
                        actions.onCardClick(card)
                    }
                }
                binding.container.setOnClickListener { videoAd.setClickEvent(true) }
                binding.titleText.text = videoAd.title
                binding.adInfo.setAdType(videoAd)
            }

            // banner ad
            2 -> {
                val bannerAd = ad as NativeBannerAd
                binding.bannerAd.apply {
                    setBannerAd(bannerAd)
                    visibility = View.VISIBLE
                    setOnClickListener {
                        bannerAd.setClickEvent(true)
                        actions.onCardClick(card)
                    }
                }
                binding.container.setOnClickListener { bannerAd.setClickEvent(true) }
                binding.titleText.text = bannerAd.title
                binding.adInfo.setAdType(bannerAd)
            }

            // app icon ad
            3 -> {
                val appIconAd = ad as NativeAppIconAd
                // Only the first icon is used for the title, the info view and clicks. An empty
                // icon list throws here.
                val banner = appIconAd.appIcons[0]
                binding.appIconAd.apply {
                    setAppIconAd(appIconAd)
                    visibility = View.VISIBLE
                    setOnClickListener {
                        appIconAd.appIcons[0].setClickEvent(true)
                        actions.onCardClick(card)
                    }
                }
                binding.container.setOnClickListener { banner.setClickEvent(true) }
                binding.titleText.text = banner.title
                binding.adInfo.setAdType(banner)
            }

            else -> Logger.log("Unsupported type on this activity")
        }

        // Runs for every ad that is not destroyed, including an unsupported type, so the label and
        // the tinted info view appear even when no ad view was made visible.
        bindAdLabel(binding)
        with(binding.adInfo) {
            visibility = View.VISIBLE
            setTint(binding.getColorViewExtension(R.color.home_card_detail_color))
        }
    }
}
