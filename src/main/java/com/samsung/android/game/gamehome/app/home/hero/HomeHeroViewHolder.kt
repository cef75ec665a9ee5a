/*
 * Shows the home screen's hero carousel. bind fills a RecyclerView with the games repeated over a
 * large position range, starts at a position aligned to the first game, and builds one page
 * indicator per distinct game. Items are filtered by orientation, screen size, desktop mode and
 * multi-window state. A filter LiveData re-runs that filter and resubmits the list whenever the
 * result changes. Auto-scroll is a single coroutine job that waits and then smooth-scrolls one
 * visible page ahead; the callbacks a and e, scroll state and YouTube full-screen state start or
 * cancel it.
 */
package com.samsung.android.game.gamehome.app.home.hero

import ads.AdType
import android.app.AlertDialog
import android.content.res.Configuration
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.h
import androidx.lifecycle.lifecycleScope
import app.popup.applyHorizontalMargin
import com.google.android.material.datepicker.s_2
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.home.HomeActions
import com.samsung.android.game.gamehome.app.home.HomeViewHolder
import com.samsung.android.game.gamehome.logger.EventLogger
import com.samsung.android.game.gamehome.logger.GameHomeLogger
import databinding.HeroBinding
import decoration.SpaceDecoration
import dialog.DismissClickListener
import environment.TestEnvironment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import model.GameItem
import model.HeroItem
import model.HomeItem
import pager.HeroAdapter
import pager.HeroIndicatorListener
import pager.HeroSubmitCallback
import pager.HeroSubmitListener
import scroll.HeroScrollListener
import snap.HeroSnapHelper
import util.getVisibleItemCount

/**
 * Holds the carousel's mutable state: currentIndex is the adapter position that auto-scroll
 * advances from, and heroGameList is the list last submitted, which the filter observer compares
 * against.
 */
class HomeHeroViewHolder(
    val binding: HeroBinding,
    val homeEventHandler: HomeActions,
    val lifecycleOwner: LifecycleOwner,
    val logger: GameHomeLogger,
    val analyticsLogger: EventLogger
) : HomeViewHolder(binding.root), h {

    val snapHelper = HeroSnapHelper()
    val smoothScroller = s_2(binding.root.context, 1)
    val scrollListener = HeroScrollListener(this, 3)
    var totalItemCount = 0
    var currentIndex = 0
    var lastPosition = 0
    var scrollJob: Job? = null
    /**
     * Set while the adapter reports full-screen video; while it is true, startDelayedScroll
     * returns at once, so auto-scroll stays off until the adapter reports that full screen has
     * ended.
     */
    var isYoutubePlaying: Boolean = false
    lateinit var heroGameList: List<GameItem>
    var noNetworkDialog: AlertDialog? = null
    var isInitialized: Boolean = false
    var youtubePlayer: YouTubePlayer? = null

    init {
        // Registering as an observer lets a restart and e cancel the auto-scroll job; removing
        // first keeps this holder registered only once.
        lifecycleOwner.lifecycle.removeObserver(this)
        lifecycleOwner.lifecycle.addObserver(this)

        binding.recyclerView.apply {
            isNestedScrollingEnabled = false
            itemAnimator = null
        }
        applyHorizontalMargin(binding.root, true)
    }

    override fun a(owner: LifecycleOwner) {
        startDelayedScroll()
    }

    override fun e(owner: LifecycleOwner) {
        scrollJob?.cancel()
    }

    /**
     * Ignores any item that is not a HeroItem. If the filter LiveData already has a value, that
     * value, once filtered, replaces item.games; otherwise the item's games are used unfiltered.
     */
    fun bind(item: HomeItem, lifecycleOwner: LifecycleOwner) {
        if (item !is HeroItem) return
        var games: List<GameItem> = item.games
        Logger.log("bind hero items size in first time : ${games.size}")
        val filteredLiveData: LiveData<List<GameItem>>? = item.filterLiveData

        filteredLiveData?.value?.let {
            games = filterItems(it)
        }
        heroGameList = games

        // Example: 4 games give totalItemCount 2000, while the adapter is given 4000 positions, so
        // the start position sits halfway through the adapter's range.
        totalItemCount = games.size * 500

        val adapter = HeroAdapter(
            lifecycleOwner,
            homeEventHandler,
            games.size * 1000,
            logger,
            analyticsLogger,
            onScrollChange = ::handleScrollChange,
            onYoutubeVideoStateChanged = ::handleScrollChangeByYoutubeState,
            onYoutubeNoNetworkDialog = ::handleYoutubeNoNetworkDialog,
            onInitYoutubePlayer = ::onInitYoutubePlayer
        )

        binding.recyclerView.adapter = adapter

        val layoutDirection =
            binding.root.context.resources.configuration.layoutDirection
        // The snap helper is attached only for left-to-right layouts.
        if (layoutDirection != View.LAYOUT_DIRECTION_RTL) {
            snapHelper.attachToRecyclerView(binding.recyclerView)
        }

        val itemCount = getVisibleItemCount(binding)
        // An empty list counts as one so the modulo below never divides by zero; in that case
        // totalItemCount is 0 and currentIndex is 0.
        val baseItemCount = if (games.isEmpty()) 1 else games.size
        // Start in the middle of the repeated range, aligned to the first game
        currentIndex = totalItemCount - (totalItemCount % baseItemCount)
        val startPosition = currentIndex

        binding.indicator.setIndicatorCreatedListener(
            HeroIndicatorListener(
                this,
                itemCount,
                binding,
                binding.indicator
            )
        )
        binding.indicator.createIndicators(baseItemCount, 0)
        // Checked so that a rebind does not add a second spacing decoration.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(SpaceDecoration(2))
        }
        // Removed before adding so that repeated binds leave exactly one scroll listener.
        binding.recyclerView.removeOnScrollListener(scrollListener)
        binding.recyclerView.addOnScrollListener(scrollListener)

        val submitListener = HeroSubmitCallback(this, startPosition, itemCount)

        adapter.differ.submitList(games, submitListener)

        // Clearing this owner's observers first keeps repeated binds from stacking observers on
        // the same LiveData.
        filteredLiveData?.let {
            it.removeObservers(lifecycleOwner)
            it.observe(lifecycleOwner) { input ->
                val filtered = filterItems(input)

                // Uses list equality, so an equal filtered list causes no indicator rebuild and no
                // resubmit.
                if (heroGameList != filtered) {
                    val itemCount = getVisibleItemCount(binding)
                    // Before heroGameList is replaced, collects the image URLs of the games at the
                    // visible positions. These start from bind's startPosition and map into the
                    // old list by modulo; for example, startPosition 2000, 3 visible and 4 games
                    // give indices 0, 1 and 2. The URLs are passed to HeroSubmitListener.
                    val savedLoadedUrl = mutableListOf<String>()
                    for (position in startPosition until startPosition + itemCount) {
                        val id = if (heroGameList.size != 0) position % heroGameList.size else 0
                        heroGameList.getOrNull(id)?.let { savedLoadedUrl.add(it.imageUrl) }
                    }

                    heroGameList = filtered
                    totalItemCount = filtered.size * 500
                    val size = heroGameList.size

                    binding.indicator.setIndicatorCreatedListener(
                        HeroIndicatorListener(
                            this,
                            itemCount,
                            binding,
                            binding.indicator
                        )
                    )
                    binding.indicator.createIndicators(size, 0)

                    // Recomputed as in bind: 3 filtered games give totalItemCount 1500 and
                    // currentIndex 1500 - 0 = 1500, a multiple of 3, so the start again lands on
                    // the first game.
                    val baseItemCount = if (size < 1) 1 else size
                    currentIndex =
                        totalItemCount - (totalItemCount % baseItemCount)

                    adapter.differ.submitList(
                        heroGameList,
                        HeroSubmitListener(
                            this,
                            currentIndex,
                            adapter,
                            itemCount,
                            savedLoadedUrl
                        )
                    )
                }
            }
        }
    }

    /**
     * Has two modes. Phone landscape, desktop mode and multi-window drop BANNER ads and
     * portrait-only games. Otherwise, if the list has a BANNER item carrying a native banner ad,
     * it removes MEDIUM_BANNER ads, promoted games and games with that ad's package name. With no
     * such banner, the list is returned unchanged.
     */
    fun filterItems(list: List<GameItem>): List<GameItem> {
        val context = binding.root.context
        var isShownAd = false
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!TestEnvironment.isLargeScreen(context) && !TestEnvironment.isDesktopMode(context)) {
                isShownAd = true
            }
        }
        if (isShownAd || TestEnvironment.isDesktopMode(context) || TestEnvironment.isMultiWindow(context)) {
            return list.filter {
                it.adInfo?.type != AdType.BANNER &&
                        !it.isPortraitOnly
            }
        } else {
            val mediumBannerAdData = list.find {
                it.adInfo?.type == AdType.BANNER
            }?.adInfo?.nativeBannerAd

            mediumBannerAdData?.let { ad ->
                val samsungAdsPackageName = ad.packageName

                return list.filter {
                    it.adInfo?.type != AdType.MEDIUM_BANNER &&
                            it.promotion == null &&
                            it.packageName != samsungAdsPackageName
                }
            }
            return list
        }
    }

    /**
     * Cancels any pending job first so that only one timer runs. After 4000 ms it targets
     * currentIndex plus the visible count, for example 2000 + 3 = 2003. Nothing starts while video
     * is full screen.
     */
    fun startDelayedScroll() {
        if (isYoutubePlaying) return

        scrollJob?.cancel()
        scrollJob = lifecycleOwner.lifecycleScope.launch {
            delay(4000L)
            val itemCount = getVisibleItemCount(binding)
            val nextPosition = currentIndex + itemCount
            smoothScroller.targetPosition = nextPosition
            binding.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * Adapter callback: a scroll in progress cancels the timer, and when scrolling stops the full
     * delay starts again.
     */
    private fun handleScrollChange(isScrolling: Boolean) {
        if (isScrolling) {
            scrollJob?.cancel()
        } else {
            startDelayedScroll()
        }
    }

    /**
     * Stores the flag before restarting so that startDelayedScroll sees the new value; leaving
     * full screen restarts the timer.
     */
    private fun handleScrollChangeByYoutubeState(isFullScreen: Boolean) {
        isYoutubePlaying = isFullScreen
        if (isFullScreen) scrollJob?.cancel() else startDelayedScroll()
    }

    /**
     * The dialog is built once and reused for later show signals; a hide signal that arrives
     * before any show does nothing.
     */
    private fun handleYoutubeNoNetworkDialog(isShown: Boolean) {
        if (isShown) {
            if (noNetworkDialog == null) {
                noNetworkDialog =
                    AlertDialog.Builder(binding.root.context)
                        .setMessage(R.string.network_unavailable)
                        .setPositiveButton(
                            R.string.ok,
                            DismissClickListener(8)
                        )
                        .create()
            }
            noNetworkDialog?.apply {
                show()
            }
        } else {
            noNetworkDialog?.dismiss()
        }
    }

    /**
     * Keeps the player that the adapter hands over; this class only stores it and never reads it
     * back.
     */
    private fun onInitYoutubePlayer(youTubePlayer: YouTubePlayer) {
        this.youtubePlayer = youTubePlayer
    }
}
