/*
 * Binds one home-screen content item to a nested RecyclerView of instant games, shown as a
 * two-column vertical grid or a horizontal list depending on a boolean resource. bind observes the
 * item's game list to hide the view or rebuild the list, and observes network state to refresh
 * videos. updateVideos sends PLAY to fully visible positions and RELEASE to all others. It runs
 * after the first layout, whenever scrolling stops, and on each network state change. Callbacks
 * set on this binder are copied into each child binder when the list is built, so they must be
 * assigned before the list data arrives.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.InstantGameLogger
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGame
import com.samsung.android.game.gamehome.ui.instantplays.VideoPayloadType
import com.samsung.android.game.gamehome.ui.main.home.maincontents.itemdecoration.InstantGamesContentGridItemDecoration
import com.samsung.android.game.gamehome.ui.main.home.maincontents.itemdecoration.InstantGamesContentLinearItemDecoration
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.InstantGamesContentItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.util.MainContentItemMarginHelper
import com.samsung.android.game.gamehome.utility.ResourceUtil

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter
import evvevex.lib.recyclerview.ViewHolder

/**
 * Both constructor values are passed unchanged to every child InstantGameItemViewBinder created
 * for the nested list.
 */
class InstantGamesContentItemViewBinder(
    private val instantGameLogger: InstantGameLogger,
    private val isInstantGamesVideoFeatureOn: Boolean
) : ItemViewBinder<InstantGamesContentItem>(R.layout.view_instant_games_content) {

    companion object {
        private const val SPAN_COUNT_TABLET = 2
    }

    /**
     * These three callbacks are copied into the child binder at build time, so a later
     * reassignment only reaches lists built after it.
     */
    var onInstantGameItemClick: ((InstantGame, View) -> Unit)? = null
    var isVideoAutoPlayEnabled: (() -> Boolean)? = null
    var isGameIconHidden: (() -> Boolean)? = null

    override fun bind(viewHolder: ViewHolder, item: InstantGamesContentItem) {
        // The layout's root view must be the RecyclerView itself, or this cast throws.
        val recyclerView = viewHolder.root as RecyclerView

        (viewHolder.context as LifecycleOwner).apply {
            // Removing before observing stops rebinding the same item with the same owner from
            // stacking duplicate observers, each of which would rebuild the list.
            item.instantGameItemList.removeObservers(this)
            // A null or empty list hides the whole row instead of showing an empty list.
            item.instantGameItemList.observe(this) { list ->
                if (list.isNullOrEmpty()) {
                    recyclerView.visibility = View.GONE
                } else {
                    recyclerView.visibility = View.VISIBLE
                    // Every non-empty emission creates a new child binder and builder and
                    // registers another one-shot layout listener.
                    initInstantGamesContentRecyclerView(recyclerView).build(list)
                }
            }

            item.networkState?.removeObservers(this)
            item.networkState?.observe(this) {
                updateVideos(recyclerView)
            }
        }
        // The horizontal margin is applied only in grid mode. In linear mode the side spacing
        // comes from the item decoration.
        if (needToShowItemsInGridLayout(viewHolder.context)) {
            MainContentItemMarginHelper.applyHorizontalMargin(viewHolder.root)
        }
    }

    private fun initInstantGamesContentRecyclerView(recyclerView: RecyclerView): RecyclerViewBuilder {
        val instantGameItemViewBinder =
            InstantGameItemViewBinder(instantGameLogger, isInstantGamesVideoFeatureOn).apply {
                onGameItemClick = onInstantGameItemClick
                isVideoAutoPlayEnabled = this@InstantGamesContentItemViewBinder.isVideoAutoPlayEnabled
                isGameIconHidden = this@InstantGamesContentItemViewBinder.isGameIconHidden
            }

        val recyclerViewBuilder = with(recyclerView) {
            if (needToShowItemsInGridLayout(context)) {
                getGridLayoutRecyclerViewBuilder(this, instantGameItemViewBinder)
            } else {
                getLinearLayoutRecyclerViewBuilder(this, instantGameItemViewBinder)
            }
        }

        recyclerView.isNestedScrollingEnabled = false
        // Clearing the fling listener detaches any fling handler previously set on this
        // RecyclerView, leaving default fling behaviour.
        recyclerView.onFlingListener = null

        // Fully visible positions are only known after layout, so the first video update waits for
        // it. The listener removes itself so it fires only once.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                updateVideos(recyclerView)
            }
        })

        addOnScrollListener(recyclerView)

        return recyclerViewBuilder
    }

    private fun addOnScrollListener(recyclerView: RecyclerView) {
        // Removing first keeps the shared listener registered at most once, even though every list
        // rebuild calls this method.
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * A single instance is shared by every RecyclerView this binder serves, which is what lets the
     * remove call in addOnScrollListener find it.
     */
    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Videos are re-evaluated only when scrolling settles, not on every scroll frame.
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        updateVideos(recyclerView)
                    }
                    else -> {
                        // NO-OP
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        }

    fun updateVideos(recyclerView: RecyclerView) {
        // The cast requires a LinearLayoutManager or a subclass of it. Any other layout manager
        // throws here.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // If no item is fully visible, both calls return NO_POSITION (-1), so the range test fails
        // for every position and all videos are released.
        val firstCompleteVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastCompleteVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
        val viewAdapter = recyclerView.adapter as ViewAdapter

        // For example, with first=1, last=2 and dataCount=4, positions 1 and 2 get PLAY, while 0
        // and 3 get RELEASE.
        for (position in 0 until viewAdapter.dataCount) {
            if (firstCompleteVisiblePosition <= position && position <= lastCompleteVisiblePosition) {
                viewAdapter.updateData(position, VideoPayloadType.PLAY)
            } else {
                viewAdapter.updateData(position, VideoPayloadType.RELEASE)
            }
        }
    }

    /**
     * The resource value can differ by device configuration, and it chooses both the layout and
     * whether the extra margin is applied.
     */
    private fun needToShowItemsInGridLayout(context: Context) =
        ResourceUtil.getBoolean(
            context,
            R.bool.need_to_show_main_instant_games_content_grid_layout
        )

    private fun getGridLayoutRecyclerViewBuilder(
        recyclerView: RecyclerView,
        viewBinder: InstantGameItemViewBinder
    ): RecyclerViewBuilder {
        // The same span count feeds the decoration and the grid, so the spacing matches the two
        // columns.
        val itemDecoration =
            InstantGamesContentGridItemDecoration(context = recyclerView.context, SPAN_COUNT_TABLET)
        return RecyclerViewBuilder(recyclerView)
            .addViewBinder(viewBinder)
            .addItemDecoration(itemDecoration)
            .setVerticalGridLayout(SPAN_COUNT_TABLET, false)
            .setViewAppearingEventEnabled(true)
    }

    private fun getLinearLayoutRecyclerViewBuilder(
        recyclerView: RecyclerView,
        viewBinder: InstantGameItemViewBinder
    ): RecyclerViewBuilder {
        // The side margin is derived from the context as a percentage, and the decoration uses it
        // to inset the horizontal list.
        val percentageSideMargin =
            MainContentItemMarginHelper.getPercentSideMargin(recyclerView.context)

        val itemDecoration = InstantGamesContentLinearItemDecoration(
            context = recyclerView.context,
            sideMargin = percentageSideMargin
        )
        return RecyclerViewBuilder(recyclerView)
            .addViewBinder(viewBinder)
            .addItemDecoration(itemDecoration)
            .setHorizontalLinearLayout(false)
            .setViewAppearingEventEnabled(true)
    }
}
