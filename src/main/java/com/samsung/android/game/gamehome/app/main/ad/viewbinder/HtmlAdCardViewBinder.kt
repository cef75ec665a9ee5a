/*
 * Binds an HTML ad card into a recycler item by collecting its ad-result flow and showing exactly
 * one of three containers: the MasBanner view, the AdMob view, or a default image. Each bound ad
 * gets a touch listener that reports a finger lift as an ad start, and stopping the holder reports
 * an ad stop. After binding, an observer is registered on the lifecycle owner of the ad view's
 * tree, deferred until layout if needed, and on destroy it destroys and removes both ad views. The
 * destroyObservers map, shared by every holder this binder serves, keeps at most one such observer
 * per ad view.
 */
package com.samsung.android.game.gamehome.app.main.ad.viewbinder

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.google.android.gms.ads.AdView
import com.samsung.android.game.gamehome.app.main.ad.AdEventListener
import com.samsung.android.game.gamehome.app.main.ad.model.HtmlAdCard
import com.samsung.android.game.gamehome.app_domain.usecase.main.ad.AdLoadResult
import com.samsung.android.game.gamehome.databinding.MainContentsHtmlAdCardBinding
import com.samsung.android.mas.ads.BannerHtmlAd
import com.samsung.android.mas.ads.view.StandardBannerAdView
import kotlinx.coroutines.launch
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import evvevex.lib.recyclerview.ViewHolderStateBinder

class HtmlAdCardViewBinder(
    private val actions: AdEventListener
) : ViewHolderStateBinder<HtmlAdCard, MainContentsHtmlAdCardBinding>() {

    /**
     * Keyed by ad view, so rebinding the same view replaces its old observer instead of stacking a
     * second one.
     */
    private val destroyObservers = HashMap<View, Pair<Lifecycle, DefaultLifecycleObserver>>()

    private fun registerDestroyListener(target: View, observer: DefaultLifecycleObserver) {
        // If no lifecycle owner is found up the view tree, nothing is registered and this path
        // never destroys the ad views.
        val lifecycle = target.findViewTreeLifecycleOwner()?.lifecycle ?: return
        // The old observer is removed from the lifecycle it was added to, which may differ from
        // the current one.
        destroyObservers.remove(target)?.let { (oldLifecycle, oldObserver) -> oldLifecycle.removeObserver(oldObserver) }
        destroyObservers[target] = lifecycle to observer
        lifecycle.addObserver(observer)
    }

    override fun bindData(viewHolder: Bindable, data: HtmlAdCard) {
        val containerList = listOf(
            viewHolder.getBinding().masAdViewContainer,
            viewHolder.getBinding().admobAdViewContainer,
            viewHolder.getBinding().defaultImageContainer
        )

        // Without a successful task the flow is not collected at all, and only the default image
        // shows.
        if (!data.isAdTaskSuccessDone) {
            showOnlyView(containerList, viewHolder.getBinding().defaultImageContainer)
            return
        }
        viewHolder.scopeOf().launch {
            // Each emission picks the container again, and a StateFlow hands its current value
            // first; for example, a null start shows the default image until a MasBanner or
            // AdMobView result arrives.
            data.htmlAdTask.collect {
                when (it) {
                    is AdLoadResult.MasBanner -> {
                        showOnlyView(containerList, viewHolder.getBinding().masAdViewContainer)
                        bindBannerHtmlAd(
                            viewHolder,
                            it.ad,
                            data.displayOrder,
                            data.displayOrder,
                            data.loopback,
                            data.utmInfo,
                            data.title,
                            data.pcAlgoId
                        )
                    }

                    is AdLoadResult.AdMobView -> {
                        showOnlyView(containerList, viewHolder.getBinding().admobAdViewContainer)
                        bindAdmobAd(
                            viewHolder,
                            it.view,
                            data.displayOrder,
                            data.displayOrder,
                            data.loopback,
                            data.utmInfo,
                            data.title,
                            data.pcAlgoId
                        )
                    }

                    else -> {
                        // Null and any other result type fall back to the default image.
                        showOnlyView(containerList, viewHolder.getBinding().defaultImageContainer)
                    }
                }
            }
        }
    }

    override fun onStop(viewHolder: Bindable, data: HtmlAdCard) {
        super.onStop(viewHolder, data)
        // Leaving the screen reports the ad as stopped, with the card's title as the slot id and its
        // display order as its position.
        actions.onAdStopped(data, data.displayOrder, data.displayOrder, data.loopback, data.utmInfo, data.title, data.pcAlgoId)
    }

    /**
     * View equality here is identity, so the passed view must be one of the list's entries, or
     * else all three containers end up hidden.
     */
    private fun showOnlyView(containerList: List<View>, visibleView: View) {
        containerList.forEach { container ->
            if (container == visibleView) {
                container.visibility = View.VISIBLE
            } else {
                container.visibility = View.GONE
            }
        }
    }

    private fun bindAdmobAd(
        viewHolder: Bindable,
        nativeAd: AdView,
        adPosition: Int,
        cardPosition: Int,
        loopback: String,
        utmInfo: String,
        slotId: String,
        pcAlgoId: String
    ) {
        val adView = viewHolder.getBinding().admobAdView
        adView.setAdView(nativeAd)

        //ad click
        adView.setOnTouchListener { v, event ->
            when (event.action) {
                // Only a finger lift is reported as an ad start; down and move events pass through
                // unreported.
                MotionEvent.ACTION_UP -> {
                    actions.onAdStarted(nativeAd, adPosition, cardPosition, loopback, utmInfo, slotId, pcAlgoId)
                }
            }
            // Returning false leaves the touch unconsumed, so the ad view still receives it and
            // handles the click itself.
            return@setOnTouchListener false
        }
        // The casts require the holder to be a BindableViewHolder whose item view is a ViewGroup;
        // otherwise a ClassCastException is thrown.
        attachDestroyListener(adView, viewHolder, (viewHolder as BindableViewHolder).itemView as ViewGroup)
    }

    private fun bindBannerHtmlAd(
        viewHolder: Bindable,
        bannerHtmlAd: BannerHtmlAd,
        adPosition: Int,
        cardPosition: Int,
        loopback: String,
        utmInfo: String,
        slotId: String,
        pcAlgoId: String
    ) {
        // A banner that is already destroyed is left unattached, and no touch or destroy listener
        // is set up for it.
        if (bannerHtmlAd.isDestroyed) {
            return
        }
        val adView = viewHolder.getBinding().masAdView
        adView.setAd(bannerHtmlAd)
        adView.setStandardBannerType(StandardBannerAdView.StandardBannerType.MEDIUM_RECTANGLE)
        //ad click
        adView.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    actions.onAdStarted(bannerHtmlAd, adPosition, cardPosition, loopback, utmInfo, slotId, pcAlgoId)
                }
            }
            return@setOnTouchListener false
        }

        attachDestroyListener(adView, viewHolder, (viewHolder as BindableViewHolder).itemView as ViewGroup)
    }

    /**
     * Destroys and removes both ad views once the target's lifecycle owner is destroyed,
     * waiting for the target to be laid out first if needed.
     */
    private fun attachDestroyListener(target: View, viewHolder: Bindable, rootView: ViewGroup) {
        // The observer tears down both ad views, not just the one bound now, because an earlier
        // bind of this holder may have filled the other.
        val destroyListener = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Dropping the entry here keeps the map from holding views whose lifecycle has
                // ended.
                destroyObservers.remove(target)
                viewHolder.getBinding().masAdView.destroy()
                rootView.removeView(viewHolder.getBinding().masAdView)
                viewHolder.getBinding().admobAdView.destroy()
                rootView.removeView(viewHolder.getBinding().admobAdView)
            }
        }

        // A view that is laid out with no layout pending registers at once; otherwise a one-shot
        // layout listener registers on the next layout pass and then removes itself.
        if (target.isLaidOut && !target.isLayoutRequested) {
            registerDestroyListener(target, destroyListener)
        } else {
            target.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    registerDestroyListener(target, destroyListener)
                }
            })
        }
    }
}
