/*
 * Binds the home-screen section that shows recently played games as a nested list, driven by two
 * LiveData values on the content item. bind observes the game list: a null list hides the whole
 * section, an empty list shows the empty view, and a non-empty list starts observing the
 * hide-play-time flag, which pushes the list into the inner RecyclerView. The first push builds
 * the RecyclerView with a lazily created item binder, and later pushes reuse its adapter. The view
 * holder's context must be both an Activity and a LifecycleOwner.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.InstantGameLogger
import com.samsung.android.game.gamehome.ui.main.home.maincontents.itemdecoration.RecentGamesContentLinearItemDecoration
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.RecentGameItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.RecentGamesContentItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.util.MainContentItemMarginHelper
import com.samsung.android.game.gamehome.util.sesl.SeslListMarginHelper
import com.samsung.android.game.gamehome.utility.ResourceUtil
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter
import evvevex.lib.recyclerview.ViewHolder

class RecentGamesContentItemViewBinder(
    lifecycleOwner: LifecycleOwner
) : ItemViewBinder<RecentGamesContentItem>(R.layout.view_recent_games_content) {

    /**
     * Both callbacks are copied into the inner binder when it is first created, so they must be
     * assigned before the first non-empty list is shown.
     */
    var onItemClick: ((view: View, dataItem: RecentGameItem) -> Unit)? = null
    var onDetailIconClick: ((view: View, dataItem: RecentGameItem) -> Unit)? = null

    /**
     * The binder is created on first use in setItemsToRecyclerView, and that single instance is
     * shared by every later build and data update.
     */
    private val recentGameItemViewBinder by lazy {
        RecentGameItemViewBinder(InstantGameLogger(lifecycleOwner)).apply {
            this.onItemClick = this@RecentGamesContentItemViewBinder.onItemClick
            this.onDetailIconClick = this@RecentGamesContentItemViewBinder.onDetailIconClick
        }
    }

    override fun bind(viewHolder: ViewHolder, contentItem: RecentGamesContentItem) {
        val root = viewHolder.root
        val recyclerView: RecyclerView = viewHolder.get(R.id.recycler_view)
        val emptyView = viewHolder.get<View>(R.id.empty_view)
        val context = viewHolder.context
        // The margin is applied only on tablet-flagged resources when the breakpoint range is
        // ROW_3, ROW_4 or ROW_5, as decided by needToApplyHorizontalMargin.
        if (needToApplyHorizontalMargin(context)) {
            MainContentItemMarginHelper.applyHorizontalMargin(root)
        }
        val lifecycleOwner = context as LifecycleOwner
        // A recycled view holder binds again with the same LiveData, so observers from the earlier
        // bind are removed first to keep just one active observer.
        contentItem.recentGameItemList.removeObservers(lifecycleOwner)
        contentItem.recentGameItemList.observe(lifecycleOwner) { itemList ->
            if (itemList == null) {
                root.visibility = View.GONE
            } else {
                root.visibility = View.VISIBLE
                if (itemList.isEmpty()) {
                    updateGamesListViewVisibility(recyclerView, emptyView, false)
                } else {
                    updateGamesListViewVisibility(recyclerView, emptyView, true)
                    // Each new non-empty list replaces the flag observer, so its lambda always
                    // captures the latest itemList.
                    contentItem.isHidePlayTimeEnabled.removeObservers(lifecycleOwner)
                    contentItem.isHidePlayTimeEnabled.observe(lifecycleOwner) { isHidePlayTimeEnabled ->
                        setItemsToRecyclerView(recyclerView, itemList, isHidePlayTimeEnabled)
                    }
                }
            }
        }
    }

    private fun needToApplyHorizontalMargin(context: Context): Boolean {
        val activity = context as Activity
        val isTablet = ResourceUtil.getBoolean(activity, R.bool.need_to_update_recent_game_width_percent)
        if (!isTablet) {
            return false
        }
        return SeslListMarginHelper.getMarginInfo(activity).breakpointRange in listOf(
            SeslListMarginHelper.BreakpointRange.ROW_3,
            SeslListMarginHelper.BreakpointRange.ROW_4,
            SeslListMarginHelper.BreakpointRange.ROW_5
        )
    }

    private fun updateGamesListViewVisibility(gamesListView: View, emptyView: View, notEmpty: Boolean) {
        gamesListView.visibility = if (notEmpty) View.VISIBLE else View.GONE
        emptyView.visibility = if (notEmpty) View.GONE else View.VISIBLE
    }

    fun setItemsToRecyclerView(recyclerView: RecyclerView, itemList: List<RecentGameItem>, isHidePlayTimeEnabled: Boolean) {
        // The flag is set on the shared binder before the data is handed over, so the rebound rows
        // read the current value.
        recentGameItemViewBinder.isHidePlayTimeEnabled = isHidePlayTimeEnabled
        val viewAdapter: ViewAdapter? = recyclerView.adapter as? ViewAdapter
        if (viewAdapter != null) {
            viewAdapter.setDataList(itemList)
            // Returns to the first item after new data is set, so the list does not keep an old
            // scroll offset.
            recyclerView.scrollToPosition(0)
        } else {
            initGamesListRecyclerView(recyclerView).build(itemList)
        }
    }

    private fun initGamesListRecyclerView(recyclerView: RecyclerView): RecyclerViewBuilder {
        val context = recyclerView.context
        val sideMarginDp = MainContentItemMarginHelper.getSideMarginForRecentContentItemDecoration(context)
        return getRecyclerViewBuilder(recyclerView, sideMarginDp).apply {
            // These settings stop the horizontal list from joining the parent's nested scrolling
            // and remove any fling snapping.
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.onFlingListener = null
        }
    }

    /**
     * Pairs the shared game binder with a side-margin decoration, using the margin computed in
     * initGamesListRecyclerView.
     */
    private fun getRecyclerViewBuilder(recyclerView: RecyclerView, sideMargin: Int) =
        RecyclerViewBuilder(recyclerView)
            .addViewBinder(recentGameItemViewBinder)
            .addItemDecoration(RecentGamesContentLinearItemDecoration(recyclerView.context, sideMargin))
            .setHorizontalLinearLayout(false)
            .setViewAppearingEventEnabled(true)
}
