/*
 * Binds one search-result section, a nested list plus a "more" view, from a ResultType value. The
 * result's subtype picks the child item binder, the layout, whether a divider is drawn, the
 * padding and whether "more" can show. The click callbacks are public properties that child
 * binders receive when a section is bound, so they should be set before the outer list binds its
 * rows. The one exception is onClickMore, which is read only when the click happens.
 */
package com.samsung.android.game.gamehome.ui.search.viewbinder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SearchResponse
import com.samsung.android.game.gamehome.ui.search.ResultDeveloper
import com.samsung.android.game.gamehome.ui.search.ResultGalaxyStore
import com.samsung.android.game.gamehome.ui.search.ResultGame
import com.samsung.android.game.gamehome.ui.search.ResultInstalledGame
import com.samsung.android.game.gamehome.ui.search.ResultInstantGame
import com.samsung.android.game.gamehome.ui.search.ResultType
import com.samsung.android.game.gamehome.util.recyclerview.SeslDividerItemDecoration
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewHolder

class ResultViewBinder(context: Context, private val queryText: String) : ItemViewBinder<ResultType>(R.layout.view_search_result_item) {

    /**
     * Receives the section tag passed to setMoreButton, which is "INSTANT", "GAME" or "COMPANY".
     */
    var onClickMore: ((String) -> Unit)? = null
    var onClickGame: ((String, String) -> Unit)? = null
    var onClickInstantGame: ((SearchResponse.InstantGameGroup.Game, Int) -> Unit)? = null
    var onClickInstalledGame: ((String, View) -> Unit)? = null
    var onClickGroup: ((String, String) -> Unit)? = null
    var onClickGalaxyStoreGame: ((String) -> Unit)? = null

    /**
     * Resolved once when the binder is built. Only the installed-game and Galaxy Store sections
     * use these icon-style paddings.
     */
    private val iconTypePaddingTop: Int = context.resources.getDimensionPixelSize(R.dimen.search_result_list_padding_top)
    private val iconTypePaddingBottom: Int = context.resources.getDimensionPixelSize(R.dimen.search_result_list_padding_bottom)
    private val iconTypePaddingHorizontal: Int = context.resources.getDimensionPixelSize(R.dimen.search_result_list_icon_type_padding_horizontal)
    /**
     * Every child binder receives this colour together with queryText.
     */
    private val highlightedColor = context.resources.getColor(R.color.search_result_highlight, null)

    override fun bind(viewHolder: ViewHolder, result: ResultType) {
        var paddingTop = 0
        var paddingBottom = 0
        var paddingSide = 0
        val recyclerView = viewHolder.get<RecyclerView>(R.id.recyclerview)
        val moreView = viewHolder.get<View>(R.id.more)

        val totalCount = result.totalCount
        // A new decoration is created on each bind, but only the instant, game and developer lists
        // attach it.
        val dividerItemDecoration = SeslDividerItemDecoration(recyclerView, null)

        when (result) {
            is ResultInstalledGame -> {
                val list: List<GameItem> = result.list
                RecyclerViewBuilder(recyclerView)
                    .addViewBinder(InstalledGameItemViewBinder(queryText, highlightedColor, onClickInstalledGame))
                    .setVerticalGridLayout(4, false)
                    .build(list)
                // Installed games never offer "more", and every item is placed in the four-column
                // grid.
                moreView.visibility = View.GONE

                paddingTop = iconTypePaddingTop
                paddingSide = iconTypePaddingHorizontal
                paddingBottom = iconTypePaddingBottom
            }

            is ResultInstantGame -> {
                val list = result.list
                RecyclerViewBuilder(recyclerView)
                    .addViewBinder(InstantGameItemViewBinder(queryText, highlightedColor, onClickInstantGame))
                    .addItemDecoration(dividerItemDecoration)
                    .setVerticalLinearLayout(false)
                    .build(list)
                // For example, 5 instant games listed out of a totalCount of 12 shows "more", and
                // tapping it reports "INSTANT".
                setMoreButton("INSTANT", moreView, list.size, totalCount)
            }

            is ResultGame -> {
                val list = result.list
                RecyclerViewBuilder(recyclerView)
                    .addViewBinder(GameItemViewBinder(queryText, highlightedColor, onClickGame))
                    .addItemDecoration(dividerItemDecoration)
                    .setVerticalLinearLayout(false)
                    .build(list)
                setMoreButton("GAME", moreView, list.size, totalCount)
            }

            is ResultDeveloper -> {
                val list = result.list
                RecyclerViewBuilder(recyclerView)
                    .setVerticalLinearLayout(false)
                    .addViewBinder(DeveloperItemViewBinder(queryText, highlightedColor, onClickGroup))
                    .addItemDecoration(dividerItemDecoration)
                    .build(list)
                setMoreButton("COMPANY", moreView, list.size, totalCount)
            }

            is ResultGalaxyStore -> {
                val list = result.list
                RecyclerViewBuilder(recyclerView)
                    .addViewBinder(GalaxyStoreItemViewBinder(queryText, highlightedColor, onClickGalaxyStoreGame))
                    .setHorizontalLinearLayout(false)
                    .build(list)
                // Galaxy Store games are a horizontal row, so nested scrolling is turned on for
                // this one section.
                recyclerView.isNestedScrollingEnabled = true
                // With clipping off, items stay drawn as they scroll through the side padding set
                // below.
                recyclerView.setClipToPadding(false)
                paddingTop = iconTypePaddingTop
                paddingBottom = iconTypePaddingBottom
                paddingSide = iconTypePaddingHorizontal
                moreView.visibility = View.GONE
            }
            // No search reply builds a genre section (ResultGenre).
            else -> moreView.visibility = View.GONE
        }
        // The relative form puts paddingSide at start and end, so the icon sections keep even
        // insets in right-to-left layouts.
        recyclerView.setPaddingRelative(paddingSide, paddingTop, paddingSide, paddingBottom)
    }

    /**
     * "More" shows only when the reply reports more matches than were listed: currentSize 3 with
     * totalSize 10 shows it, while 10 of 10, or 0 of 0, hides it and leaves any earlier listener
     * in place.
     */
    private fun setMoreButton(type: String, view: View, currentSize: Int, totalSize: Int) {
        if (totalSize > currentSize) {
            view.visibility = View.VISIBLE
            view.setOnClickListener { onClickMore?.invoke(type) }
        } else {
            view.visibility = View.GONE
        }
    }
}
