package com.samsung.android.game.gamehome.app.main.ad.viewbinder

import app.analytics.DelegatingHandler
import app.support.ContentsState
import android.view.View
import android.view.ViewGroup
import com.samsung.android.game.gamehome.app.main.ad.model.MultiAdCard
import com.samsung.android.game.gamehome.app.main.MainContentsViewModel
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import com.samsung.android.mas.ads.NativeVideoAd
import app.ad.viewbinder.NativeAdTouchListener
import app.ad.viewbinder.RemoveViewOnDestroyObserver
import app.ad.viewbinder.ViewAttachListener
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.binding
import com.samsung.android.game.gamehome.databinding.MainContentsMultiAdCardBinding
import androidx.lifecycle.findViewTreeLifecycleOwner

class MultiAdCardViewBinder(
    val adHandler: DelegatingHandler,
) : ItemViewBinder<MultiAdCard, MainContentsMultiAdCardBinding>() {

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

    private suspend fun initVideoAd(
        viewHolder: Bindable,
        videoAd: NativeVideoAd,
        networkId: Int,
        adType: Int,
        source: String?,
        impressionUrls: String?,
        videoUrl: String?,
        clickUrl: String?,
    ) {
        // A destroyed ad returns before the video view is set up or the ad time is logged.
        if (videoAd.isDestroyed) return

        val videoSlim = viewHolder.binding.videoSlim
        videoSlim.setAutoPlayOptions(getAutoPlayOptions())
        videoSlim.setVideoAd(videoAd.videoAd)
        videoSlim.contentDescription = videoAd.videoAd.title
        videoSlim.setOnTouchListener(
            NativeAdTouchListener(
                this,
                videoAd,
                networkId,
                adType,
                source,
                impressionUrls,
                videoUrl,
                clickUrl,
            )
        )
        // The holder root must be a ViewGroup, otherwise this cast throws.
        attachWhenLaidOut(videoSlim, viewHolder.root as ViewGroup)
        adHandler.logAdTime(
            videoAd,
            networkId,
            adType,
            source,
            impressionUrls,
            videoUrl,
            clickUrl,
        )
    }

    override fun bindItem(viewHolder: Bindable, item: MultiAdCard) {
        val videoSlim = viewHolder.binding.videoSlim
        val bannerSlim = viewHolder.binding.bannerSlim
        val admobAdView = viewHolder.binding.admobAdPlaceHolder
        val defaultImage = viewHolder.binding.defaultImage
        val allAdViewGroup = listOf(videoSlim, bannerSlim, admobAdView, defaultImage)

        // Skip hiding ads if ad load succeeds
        if (!item.isAdTaskSuccessDone) {
            // Until the request below finishes, only the default image shows, so views from an
            // earlier bind stay hidden.
            updateVisibility(allAdViewGroup, viewHolder.binding.defaultImage)
        }

        scopeOf(viewHolder).launch {
            // The seventh and tenth results of the request are not used here.
            val (isAdSuccess, networkId, videoAd, adType, source, impressionUrls, _, videoUrl, clickUrl, _) = adHandler.requestAd(
                AdAnalyticsParam.POSITION_NATIVE_AD_MULTI_BANNER_SLIM, tagSet = item.keywords
            )
            // Other ad types change nothing, so whatever visibility was set before the request
            // stays.
            when (adType) {
                AdAnalyticsParam.NETWORK_ADX -> {
                    val admobAdPlaceHolder = viewHolder.binding.admobAdPlaceHolder
                    val imageView = ImageViewBinder.initImageViewBinder(
                        viewHolder, item,
                        imageView = admobAdPlaceHolder.imageView,
                        headerImage = null,
                        queryDisplayStyleUseCase = null,
                        adType = adType,
                        source = source, impressionUrls = impressionUrls,
                        videoUrl = videoUrl,
                        clickUrl = clickUrl,
                        networkId = networkId,
                    )
                    admobAdPlaceHolder.imageView.apply {
                        setOnTouchListener(imageView)
                        contentDescription = AppInfoUtil.getBannerNameDescription(context, item.name)
                    }
                    admobAdPlaceHolder.setImpressionTracker(admobAdPlaceHolder.imageView, imageView)
                    // Listeners and tracking are set even on failure, but the placeholder only
                    // appears when the request succeeded.
                    if (isAdSuccess) updateVisibility(allAdViewGroup, admobAdPlaceHolder)
                }

                AdAnalyticsParam.NETWORK_SOOMA -> {
                    initVideoAd(
                        viewHolder = viewHolder,
                        videoAd = videoAd as NativeVideoAd,
                        networkId = networkId, adType = adType, source = source,
                        impressionUrls = impressionUrls, videoUrl = videoUrl, clickUrl = clickUrl,
                    )
                    if (isAdSuccess) updateVisibility(allAdViewGroup, viewHolder.binding.videoSlim)
                }
            }
        }
    }

    private suspend fun getAutoPlayOptions(): Int {
        // The delegate and repository must be these concrete types, otherwise the casts throw.
        val fragment = (((adHandler.delegate as ContentsState).mainViewModel) as MainContentsViewModel)
        val useCase = ((fragment.settingRepository) as GameLauncherSettingRepositoryImpl)
        // Auto-play option flags for the video view
        return if (useCase.isAutoPlayVideosOnMobileData()) {
            12
        } else {
            4
        }
    }
}
