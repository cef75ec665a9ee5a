/*
 * Renders the home-screen bookmark card: a header, a grid of bookmark and add tiles, and an
 * empty-state view. bind builds two child binders from the callback properties, sets up the grid
 * adapter, and observes the card's LiveData list. A one-element list shows the empty view;
 * otherwise the grid gets the first spanCount × MAX_LINES entries. A layout-change listener
 * recomputes the span count when the grid width changes and truncates again. The callbacks must be
 * set before bind, because the child binders copy their values when they are created.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.bookmark

import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.util.MainContentItemMarginHelper
import com.samsung.android.game.gamehome.ui.main.home.maincontents.util.MainContentUiHelper

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewAdapter
import evvevex.lib.recyclerview.ViewHolder

class BookmarkCardItemViewBinder(
    val lifecycleOwner: LifecycleOwner
) : ItemViewBinder<BookmarkCardItem>(R.layout.view_bookmark_card) {

    var onBookmarkAddClicked: ((view: View) -> Unit)? = null

    var onBookmarkItemClicked: ((view: View, bookmarkItem: BookmarkItem) -> Unit)? = null

    var onHeaderAppeared: ((view: View) -> Unit)? = null

    var onHeaderClicked: ((view: View) -> Unit)? = null

    /**
     * Reassigned on every bind. The observer reads this field, so it always uses the adapter from
     * the latest bind.
     */
    private lateinit var viewAdapter: ViewAdapter

    override fun bind(viewHolder: ViewHolder, data: BookmarkCardItem) {
        // The span count depends on the root view's current size, so it is wrapped in a lambda and
        // evaluated again each time it is needed.
        val getSpanCount = {
            MainContentUiHelper.getIconListViewSpanCount(viewHolder.root)
        }

        MainContentItemMarginHelper.applyHorizontalMargin(viewHolder.root)

        getHeader(viewHolder).setOnClickListener { view ->
            onHeaderClicked?.invoke(view)
            BigData.logEvent(LogData.Main.bookmarkMore)
        }

        val recyclerView = viewHolder.get<RecyclerView>(R.id.recycler_view).apply {
            isNestedScrollingEnabled = false
            addOnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
                val newWidth = right - left
                val oldWidth = oldRight - oldLeft

                // Work happens only on a real width change to a positive width, so repeated
                // layouts at the same width don't reset the adapter's data.
                if (newWidth != oldWidth && newWidth > 0) {
                    val spanCount = getSpanCount()

                    (layoutManager as? GridLayoutManager)?.let { layoutManager ->
                        layoutManager.spanCount = spanCount
                    }

                    // If the LiveData holds null, a list with only the add marker is used instead.
                    // For example, with spanCount 4 the adapter gets at most 8 items.
                    val visibleItemList = getVisibleItemList(data.bookmarkItemList.value ?: listOf(BookmarkAddItem()), spanCount)
                    (adapter as? ViewAdapter)?.setDataList(visibleItemList)
                }
            }
        }

        // The child binders are made here and copy the callback values current at this bind.
        // Changing the properties later does not reach them.
        viewAdapter = RecyclerViewBuilder(recyclerView)
            .addViewBinder(createBookmarkItemViewBinder())
            .addViewBinder(createBookmarkAddItemViewBinder())
            .setVerticalGridLayout(getSpanCount(), false)
            .build().let { recyclerViewAdapter ->
                recyclerViewAdapter as ViewAdapter
            }

        val noItemView = viewHolder.get<View>(R.id.no_item)
            .apply {
                setOnClickListener { _ ->
                    onBookmarkAddClicked?.invoke(this)
                    BigData.logEvent(LogData.Main.bookmarkAdd, "Y")
                }
            }

        data.bookmarkItemList.run {
            // Removing this owner's earlier observers before adding one means repeated binds leave
            // a single observer rather than stacking them.
            removeObservers(lifecycleOwner)

            observe(lifecycleOwner, Observer { bookmarkItemList ->
                if (bookmarkItemList.size == 1) {
                    noItemView.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                } else {
                    noItemView.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE

                    val visibleItemList = getVisibleItemList(bookmarkItemList, getSpanCount())
                    viewAdapter.setDataList(visibleItemList)
                }
            })
        }
    }

    override fun onViewAppeared(viewHolder: ViewHolder, data: BookmarkCardItem) {
        super.onViewAppeared(viewHolder, data)

        val header = getHeader(viewHolder)
        // The callback receives the header view, not the card's root.
        onHeaderAppeared?.invoke(header)
    }

    private fun getVisibleItemList(bookmarkItemList: List<Any>, spanCount: Int): List<Any> {
        // Caps the list at MAX_LINES rows. spanCount 5 gives take(10), and a shorter list passes
        // through unchanged.
        return bookmarkItemList.take(spanCount * BookmarkCardItem.MAX_LINES)
    }

    private fun createBookmarkItemViewBinder() = BookmarkItemViewBinder()
        .apply {
            onBookmarkItemClicked = this@BookmarkCardItemViewBinder.onBookmarkItemClicked
        }

    private fun createBookmarkAddItemViewBinder() = BookmarkAddItemViewBinder()
        .apply {
            onBookmarkAddClicked = this@BookmarkCardItemViewBinder.onBookmarkAddClicked
        }

    private fun getHeader(viewHolder: ViewHolder) = viewHolder.get<View>(R.id.header)

}
