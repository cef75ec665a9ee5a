package com.samsung.android.game.gamehome.app.main.ad.viewbinder

import app.support.ContentsState
import android.view.View
import android.view.ViewGroup
import com.samsung.android.game.gamehome.app.main.ad.model.MultiAdCard
import com.samsung.android.game.gamehome.app.main.MainContentsViewModel
import com.samsung.android.game.gamehome.app.main.ad.AdEventListener
import com.samsung.android.game.gamehome.app_domain.usecase.main.ad.AdLoadResult
import com.samsung.android.mas.ads.NativeBannerAd
import com.samsung.android.mas.ads.NativeVideoAd
import app.ad.viewbinder.NativeAdTouchListener
import app.ad.viewbinder.RemoveViewOnDestroyObserver
import app.ad.viewbinder.ViewAttachListener
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import evvevex.lib.recyclerview.ViewHolderStateBinder
import com.samsung.android.game.gamehome.databinding.MainContentsMultiAdCardBinding
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlinx.coroutines.launch

/**
 * The main list's multi-ad card: shows the ad that the card's task loaded (a MAS video or banner ad,
 * or an AdMob native ad), else its default image. A tap on an ad goes to adClickListener.
 */
class MultiAdCardViewBinder(
    @JvmField val adClickListener: AdEventListener,
    private val contents: ContentsState,
) : ViewHolderStateBinder<MultiAdCard, MainContentsMultiAdCardBinding>() {

    companion object {
        /**
         * A laid-out view with no pending layout is attached at once; otherwise the attach waits
         * for a layout change, so it never runs on a view that has not been measured.
         */
        fun attachWhenLaidOut(view: ViewGroup, parent: ViewGroup) {
            // Observe the view's lifecycle once it has been laid out, otherwise wait for the next layout pass
            if (view.isLaidOut && !view.isLayoutRequested) {
                // If no lifecycle owner is found for the view, no observer is registered and the
                // method still returns without adding the layout listener.
                view.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(RemoveViewOnDestroyObserver(view, parent))
                return
            }
            view.addOnLayoutChangeListener(ViewAttachListener(view, parent))
        }

        /**
         * Leaves only viewToDisplay visible. If it is not in the list, every view becomes GONE.
         */
        fun updateVisibility(viewGroups: List<View>, viewToDisplay: View) {
            viewGroups.forEach { it.visibility = if (it == viewToDisplay) View.VISIBLE else View.GONE }
        }
    }

    private suspend fun initVideoAd(viewHolder: Bindable, videoAd: NativeVideoAd, card: MultiAdCard) {
        // A destroyed ad returns before the video view is set up.
        if (videoAd.isDestroyed) return

        val videoSlim = viewHolder.getBinding().videoSlim
        videoSlim.setAutoPlayOptions(getAutoPlayOptions())
        videoSlim.setVideoAd(videoAd.videoAd)
        videoSlim.contentDescription = videoAd.videoAd.title
        videoSlim.setOnTouchListener(touchListener(videoAd, card, 2))
        // The holder root must be a ViewGroup, otherwise this cast throws.
        attachWhenLaidOut(videoSlim, (viewHolder as BindableViewHolder).itemView as ViewGroup)
    }

    private fun touchListener(ad: Any, card: MultiAdCard, kind: Int) = NativeAdTouchListener(
        this, ad, card.displayOrder, card.displayOrder, card.loopback, card.utmInfo, card.title, card.pcAlgoId, kind,
    )

    override fun bindData(viewHolder: Bindable, item: MultiAdCard) {
        val videoSlim = viewHolder.getBinding().videoSlim
        val bannerSlim = viewHolder.getBinding().bannerSlim
        val admobAdView = viewHolder.getBinding().admobAdPlaceHolder
        val defaultImage = viewHolder.getBinding().defaultImage
        val allAdViewGroup = listOf(videoSlim, bannerSlim, admobAdView, defaultImage)

        // Skip hiding ads if ad load succeeds
        if (!item.isAdTaskSuccessDone) {
            // Until the task's result arrives, only the default image shows, so views from an
            // earlier bind stay hidden.
            updateVisibility(allAdViewGroup, defaultImage)
        }

        viewHolder.scopeOf().launch {
            item.multiAdResult.collect { result ->
                // Other results change nothing, so whatever visibility was set before stays.
                when (result) {
                    is AdLoadResult.AdMobNativeAd -> {
                        admobAdView.setNativeAd(result.ad)
                        admobAdView.setOnTouchListener(touchListener(result.ad, item, 0))
                        attachWhenLaidOut(admobAdView, (viewHolder as BindableViewHolder).itemView as ViewGroup)
                        updateVisibility(allAdViewGroup, admobAdView)
                    }

                    is AdLoadResult.MasNativeAd -> when (val ad = result.ad) {
                        is NativeVideoAd -> {
                            initVideoAd(viewHolder, ad, item)
                            updateVisibility(allAdViewGroup, videoSlim)
                        }

                        is NativeBannerAd -> {
                            updateVisibility(allAdViewGroup, bannerSlim)
                            // A destroyed banner keeps its slot visible but gets no ad or listener.
                            if (!ad.isDestroyed) {
                                bannerSlim.setBannerAd(ad)
                                bannerSlim.contentDescription = ad.title
                                bannerSlim.setOnTouchListener(touchListener(ad, item, 1))
                                attachWhenLaidOut(bannerSlim, (viewHolder as BindableViewHolder).itemView as ViewGroup)
                            }
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    private suspend fun getAutoPlayOptions(): Int {
        val viewModel = contents.viewModel as MainContentsViewModel
        // Auto-play option flags for the video view
        return if (viewModel.settingRepository.isAutoPlayVideosOnMobileData()) {
            12
        } else {
            4
        }
    }
}
