/*
 * Binds one page of a paged game grid: each page holds a nested RecyclerView that shows the page's
 * libraryGameItemList in a vertical grid of spanCount columns. On the first bind the nested list
 * is built with a LibraryGameItemViewBinder, a grid layout, an item decoration, appearing events
 * and a differ. On later binds, once the holder's RecyclerView already has a ViewAdapter, only its
 * data list is replaced.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.main.home.maincontents.itemdecoration.MyGamesCardLibraryGameItemDecoration
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.GridGameListPageItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.util.MyGamesGridGameItemDiffer
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter
import evvevex.lib.recyclerview.ViewHolder

class GridGameListPageItemViewBinder(private val spanCount: Int) :
    ItemViewBinder<GridGameListPageItem>(R.layout.view_grid_game_list_item_page) {

    var onLibraryGameItemClicked: ((View, String) -> Unit)? = null
    var indicatorIndexGetter: (() -> Int)? = null

    override fun bind(viewHolder: ViewHolder, data: GridGameListPageItem) {
        viewHolder.get<RecyclerView>(R.id.recycler_view).let {
            it.isNestedScrollingEnabled = false
            // A decoration is created on every bind but is only attached in the build branch
            // below.
            val itemDecoration =
                MyGamesCardLibraryGameItemDecoration(it.context, spanCount)


            val libraryGameItemList = data.libraryGameItemList
            // A recycled page view keeps its adapter, so the reuse branch skips rebuilding and
            // re-adding decorations.
            when (val adapter = it.adapter) {
                is ViewAdapter -> {
                    adapter.setDataList(libraryGameItemList)
                }

                else -> {
                    RecyclerViewBuilder(it)
                        .addViewBinder(LibraryGameItemViewBinder().apply {
                            // Callbacks are copied into the child binder only when the list is
                            // built, so values set after a page's first bind do not reach that
                            // page.
                            onItemClick = onLibraryGameItemClicked
                            // The qualified this is required because inside apply the bare name
                            // would resolve to the child binder's own indicatorIndexGetter.
                            indicatorIndexGetter = this@GridGameListPageItemViewBinder.indicatorIndexGetter
                        }).setVerticalGridLayout(spanCount, false)
                        .addItemDecoration(itemDecoration)
                        .setViewAppearingEventEnabled(true)
                        .setDataDiffer(MyGamesGridGameItemDiffer())
                        .build(libraryGameItemList)
                }
            }
        }
    }
}
