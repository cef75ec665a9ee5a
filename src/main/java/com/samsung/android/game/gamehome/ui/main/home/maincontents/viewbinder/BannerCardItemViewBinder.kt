/*
 * Binds the banner card: it builds a ViewPager2 adapter from the top banner binders once per
 * pager, then observes the card's LiveData so that bannerList fills the pager and intervalEvent
 * moves it one page forward through the setCurrentItem extension. The owner supplies enableTimer
 * and disableTimer, which run when the card appears or disappears, when a new list changes whether
 * looping applies, and around touches on the pager. A page-change callback keeps the indicator
 * text on the current data index. bannerAnimator is shared so that a new list can end an
 * auto-advance that is still running.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BannerLogger
import com.samsung.android.game.gamehome.ui.main.extension.setCurrentItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.BannerCardItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.util.MainContentItemMarginHelper
import com.samsung.android.game.gamehome.ui.main.home.top.viewbinder.TopAdIconAreaViewBinder
import com.samsung.android.game.gamehome.ui.main.home.top.viewbinder.TopAdImageBannerViewBinder
import com.samsung.android.game.gamehome.ui.main.home.top.viewbinder.TopAdVideoViewBinder
import com.samsung.android.game.gamehome.ui.main.home.top.viewbinder.TopDefaultBannerViewBinder
import com.samsung.android.game.gamehome.ui.main.home.top.viewbinder.TopLoadingBannerViewBinder
import com.samsung.android.game.gamehome.ui.main.home.top.viewbinder.TopPromotionImageBannerViewBinder
import com.samsung.android.game.gamehome.ui.main.home.top.viewbinder.TopPromotionListBannerViewBinder
import com.samsung.android.mas.ads.NativeAd
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder
import evvevex.lib.recyclerview.ViewPagerAdapter
import evvevex.lib.recyclerview.ViewPagerBuilder

class BannerCardItemViewBinder(
    val lifecycleOwner: LifecycleOwner
) : ItemViewBinder<BannerCardItem>(R.layout.view_main_banner_card){
    /**
     * Holds the animator returned by the last auto-advance, so that a new banner list can end it
     * together with the fake drag.
     */
    private var bannerAnimator: ValueAnimator? = null

    /**
     * Both callbacks may be null, in which case each call site skips them.
     */
    var enableTimer: (() -> Unit)? = null
    var disableTimer: (() -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, item: BannerCardItem) {
        MainContentItemMarginHelper.applyHorizontalMargin(viewHolder.root)
        // A pager that already has an adapter was set up by an earlier bind, so returning here
        // keeps a second adapter and page callback from being added; the margin above is still
        // applied on every bind.
        if (getViewPager(viewHolder).adapter != null) {
            return
        }

        // A single logger is shared by both promotion binders.
        val logger = BannerLogger(lifecycleOwner)
        val adapter = ViewPagerBuilder(getViewPager(viewHolder))
            .addViewBinder(TopAdVideoViewBinder())
            .addViewBinder(TopAdImageBannerViewBinder())
            .addViewBinder(TopAdIconAreaViewBinder())
            .addViewBinder(TopPromotionImageBannerViewBinder(logger))
            .addViewBinder(TopPromotionListBannerViewBinder(logger))
            .addViewBinder(TopDefaultBannerViewBinder())
            .addViewBinder(TopLoadingBannerViewBinder())
            .setViewAppearingEventEnabled(true)
            .build()

        getViewPager(viewHolder).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Uses the adapter's current data index, not the page position passed in.
                updateIndicatorPosition(getIndicator(viewHolder), adapter)
                super.onPageSelected(position)
            }
        })

        getBannerBackground(viewHolder).apply {
            clipToOutline = true
        }

        getViewPager(viewHolder).disableVoiceAssistantForViewPager()

        // Both observers are tied to lifecycleOwner, not to the view holder.
        observeBannerList(viewHolder, adapter, item)
        observeIntervalEvent(viewHolder, item)
    }

    override fun onViewAppeared(viewHolder: ViewHolder, item: BannerCardItem) {
        super.onViewAppeared(viewHolder, item)
        // enableTimer runs here whatever the list size is.
        enableTimer?.invoke()
    }

    override fun onViewDisappeared(viewHolder: ViewHolder, item: BannerCardItem) {
        super.onViewDisappeared(viewHolder, item)
        disableTimer?.invoke()
    }

    private fun observeBannerList(
        viewHolder: ViewHolder,
        adapter: ViewPagerAdapter,
        item: BannerCardItem
    ){
        // Removing this owner's earlier observers first leaves exactly one observer on the list if
        // this runs again.
        item.bannerList.removeObservers(lifecycleOwner)
        item.bannerList.observe(lifecycleOwner, object : Observer<List<Any>> {
            override fun onChanged(t: List<Any>) {
                // Example: two or more banners show the indicator, start the timer and turn on
                // looping; a single banner hides the indicator and stops the timer.
                val needInfiniteScroll = t.size >= 2
                if (needInfiniteScroll) {
                    getIndicator(viewHolder).apply {
                        visibility = View.VISIBLE
                    }
                    enableTimer?.invoke()
                } else {
                    getIndicator(viewHolder).apply {
                        visibility = View.GONE
                    }
                    disableTimer?.invoke()
                }
                adapter.setInfiniteScrollEnabled(needInfiniteScroll)
                getViewPager(viewHolder).updateOnTouchListener(needInfiniteScroll)
                // A posted list must not be empty, because first() throws on an empty list; when
                // the first entry is a NativeAd, the default background image is cleared.
                if (t.first() is NativeAd) {
                    getBannerBackground(viewHolder).setImageDrawable(null)
                }
                // An auto-advance still running as a fake drag is finished before the data is
                // swapped, with its animator ended before endFakeDrag.
                if (getViewPager(viewHolder).isFakeDragging) {
                    bannerAnimator?.end()
                    getViewPager(viewHolder).endFakeDrag()
                }
                adapter.setDataList(t)
            }
        })
    }

    private fun observeIntervalEvent(
        viewHolder: ViewHolder,
        item: BannerCardItem
    ) {
        item.intervalEvent.removeObservers(lifecycleOwner)
        item.intervalEvent.observe(lifecycleOwner, object : Observer<Unit> {
            override fun onChanged(t: Unit) {
                // The next index is current + 1 with no wrap; e.g. from page 3 it asks for page 4.
                val nextIndex = getViewPager(viewHolder).currentItem + 1
                // A tick during a fake drag is skipped, so bannerAnimator keeps the running
                // animator.
                if (!getViewPager(viewHolder).isFakeDragging) {
                    bannerAnimator = getViewPager(viewHolder).setCurrentItem(
                        nextIndex,
                        500L
                    )
                }
            }
        })
    }

    private fun updateIndicatorPosition(indicator: TextView, adapter: ViewPagerAdapter) {
        val totalProductCount = adapter.getDataCount()
        // A count of -1 leaves the text unchanged; e.g. data index 2 of 5 shows "3/5".
        if (totalProductCount == -1) return
        val currentIndex = adapter.getCurrentDataIndex()
        indicator.text = "${currentIndex + 1}/$totalProductCount"
    }

    /**
     * Finds the pager's inner RecyclerView and, with looping on, stops the timer while a finger is
     * down or moving and restarts it on up, cancel or outside; with looping off it removes the
     * listener.
     */
    private fun ViewPager2.updateOnTouchListener(
        needInfiniteScroll: Boolean
    ) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is RecyclerView) {
                if (needInfiniteScroll) {
                    child.setOnTouchListener(object : View.OnTouchListener {
                        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                            when (event?.action) {
                                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                                    disableTimer?.invoke()
                                }
                                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL,
                                MotionEvent.ACTION_OUTSIDE -> {
                                    enableTimer?.invoke()
                                }
                                else -> {
                                }
                            }
                            // Returning false leaves the touch to the pager, so swiping still
                            // works.
                            return false
                        }
                    })
                } else {
                    child.setOnTouchListener(null)
                }
            }
        }
    }

    /**
     * Turns off accessibility importance and nested scrolling on the pager's inner RecyclerView.
     */
    private fun ViewPager2.disableVoiceAssistantForViewPager() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is RecyclerView) {
                child.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                child.isNestedScrollingEnabled = false
            }
        }
    }

    /**
     * Each helper looks up its view in the holder by id on every call.
     */
    private fun getViewPager(viewHolder: ViewHolder): ViewPager2 {
        return viewHolder.get(R.id.top_banner_viewpager)
    }

    private fun getBannerBackground(viewHolder: ViewHolder): ImageView {
        return viewHolder.get(R.id.default_banner_background)
    }

    private fun getIndicator(viewHolder: ViewHolder): TextView {
        return viewHolder.get(R.id.indicator)
    }
}
