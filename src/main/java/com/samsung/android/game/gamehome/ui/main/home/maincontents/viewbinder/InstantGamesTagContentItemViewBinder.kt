/*
 * Shows a grid of instant-game tags inside a main-contents card, driven by a LiveData list on the
 * item. Each bind replaces the observer, using the holder's context as lifecycle owner. Each
 * emission either hides the whole card when the list is null or empty, or rebuilds the inner
 * RecyclerView setup and fills it. One span count sets both the grid's column count and its item
 * decoration, and tag clicks reach onTagItemClick through each newly created child binder.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder

import android.content.Context
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.main.home.maincontents.itemdecoration.InstantGamesTagContentItemDecoration
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.InstantGamesTagContentItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.InstantGamesTagItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.util.MainContentItemMarginHelper
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.DeviceUtil
import com.samsung.android.game.gamehome.utility.ResourceUtil

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewHolder

class InstantGamesTagContentItemViewBinder :
    ItemViewBinder<InstantGamesTagContentItem>(R.layout.view_instant_games_tag_content) {

    /**
     * Receives the tapped tag's id; it is copied into the child binder only when the grid is
     * built, so it must be set before the list emits.
     */
    var onTagItemClick: ((String) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, item: InstantGamesTagContentItem) {
        // The context must implement LifecycleOwner, otherwise this cast throws.
        val lifecycleOwner = viewHolder.context as LifecycleOwner
        // Binding can repeat on a recycled holder, so observers this owner added earlier are
        // dropped first; otherwise several would stack and each would rebuild the grid.
        item.instantGamesTagItemList.removeObservers(lifecycleOwner)
        item.instantGamesTagItemList.observe(lifecycleOwner, Observer<List<InstantGamesTagItem>> {
            if (it == null || it.isEmpty()) {
                viewHolder.root.visibility = View.GONE
            } else {
                viewHolder.root.visibility = View.VISIBLE
                // The builder is set up again on every emission, so a change of span count such as
                // rotation is picked up with the new data.
                initInstantGameTagContentRecyclerView(viewHolder).build(it)
            }
        })
        MainContentItemMarginHelper.applyHorizontalMargin(viewHolder.root)
    }

    private fun initInstantGameTagContentRecyclerView(viewHolder: ViewHolder): RecyclerViewBuilder {
        val displayedItemCount = getSpanCount(viewHolder.context)
        val itemDecoration = getItemDecoration(viewHolder, displayedItemCount)
        val recyclerView = viewHolder.get<RecyclerView>(R.id.recycler_view)
        val recyclerViewBuilder = RecyclerViewBuilder(recyclerView)
            .addViewBinder(InstantGamesTagItemViewBinder().apply {
                onItemClick = onTagItemClick
            })
            .addItemDecoration(itemDecoration)
            .setVerticalGridLayout(displayedItemCount, false)
        // The grid sits inside the scrolling main list, so it does not scroll on its own.
        recyclerView.isNestedScrollingEnabled = false
        return recyclerViewBuilder
    }

    private fun getSpanCount(context: Context): Int {
        // Wide screens and landscape get 4 columns; a portrait phone gets 2.
        return if (DeviceUtil.overSmallestWidthAsWinner(context)) {
            4
        } else if (ViewUtil.isLandscapeMode(context)) {
            4
        } else {
            2
        }
    }

    private fun getItemDecoration(
        viewHolder: ViewHolder,
        itemCount: Int
    ): InstantGamesTagContentItemDecoration {
        val space = ResourceUtil.getDimension(
            viewHolder.context,
            R.dimen.main_instant_games_tag_view_space
        )
        return InstantGamesTagContentItemDecoration(
            itemCount,
            space
        )
    }
}
