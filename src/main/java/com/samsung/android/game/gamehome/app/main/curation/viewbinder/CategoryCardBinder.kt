/*
 * Binds a category curation card. Shared card setup goes through CurationCardBindHelper, and the
 * header gets its title and spoken description. The card's category items then fill the inner
 * RecyclerView as a grid. Before they are handed to RecyclerViewBuilder, the items are reordered
 * so that a grid filled row by row shows the original order running down each column in turn.
 */
package com.samsung.android.game.gamehome.app.main.curation.viewbinder

import evvevex.lib.recyclerview.ViewHolderStateBinder
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import android.view.ViewGroup
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.main.curation.CurationItemListener
import com.samsung.android.game.gamehome.app.main.curation.model.CurationCardModel
import com.samsung.android.game.gamehome.app.main.curation.model.CurationItem
import com.samsung.android.game.gamehome.databinding.MainContentsCurationCardViewBinding
import app.foryou.SwitchableAccessibilityDelegate
import evvevex.lib.recyclerview.RecyclerViewBuilder
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min

class CategoryCardBinder(
    private val actions: CurationItemListener,
) : ViewHolderStateBinder<CurationCardModel.Category, MainContentsCurationCardViewBinding>() {

    override fun bindData(
        viewHolder: Bindable,
        data: CurationCardModel.Category,
    ) {
        val binding = viewHolder.getBinding()
        CurationCardBindHelper.bindCard(binding, actions, data)
        CurationCardBindHelper.bindLaunch(binding, viewHolder.scopeOf(), data)
        CurationCardBindHelper.bindState(binding)

        // Category title
        val headerTitle = viewHolder.context.getString(R.string.main_contents_curation_category_header_title)
        binding.title.text = headerTitle
        binding.header.run {
            // The header is read out as the title followed by the view-more label.
            val contentDesc =
                headerTitle + ", " + viewHolder.context.getString(R.string.view_more)
            this.accessibilityDelegate = SwitchableAccessibilityDelegate(1)
            this.contentDescription = contentDesc
        }

        // Category recycler view
        val recyclerView = binding.recyclerView
        // The width is forced to WRAP_CONTENT, and the params are reassigned so that the view
        // applies the change.
        recyclerView.layoutParams.let {
            it.width = ViewGroup.LayoutParams.WRAP_CONTENT
            recyclerView.layoutParams = it
        }
        val categoryItems = data.itemList.filterIsInstance<CurationItem.CategoryItem>()

        // This integer is used as the column count and is the divisor below, so it must not be
        // zero.
        val columnCount = viewHolder.context.resources.getInteger(R.integer.main_contents_curation_category_grid_height)
        val rowCount = ceil((categoryItems.size.toFloat() / columnCount)).toInt()
        // Only this many columns reach the last, possibly partial, row; each later column holds one
        // item fewer. With 10 items over 3 columns it is 1, so the columns hold 4, 3 and 3 items.
        val lastRowSize = categoryItems.size - (rowCount - 1) * columnCount
        // Reorder the items so that they read row by row across the grid
        val newDataList = mutableListOf<CurationItem.CategoryItem>()
        // Output slot idx lands in column idx % columnCount and row idx / columnCount. newIdx
        // counts the items of all earlier columns (rowCount - 1 each, plus one for each of the
        // first lastRowSize columns) and then adds the row. For 10 items over 3 columns the new
        // list is 0,4,7,1,5,8,2,6,9,3, so the grid rows read 0 4 7 / 1 5 8 / 2 6 9 / 3.
        for (idx in categoryItems.indices) {
            val newIdx = idx % columnCount * (rowCount - 1) + min(idx % columnCount, lastRowSize) +
                floor(idx.toFloat() / columnCount).toInt()
            newDataList.add(categoryItems[newIdx])
        }

        // With no category items, rowCount is 0 and the loop never runs, so an empty list is set.
        RecyclerViewBuilder(recyclerView)
            .registerViewBinder(CategoryItemBinder(actions, data.position))
            .addItemDecoration(CurationGridItemDecoration(columnCount, rowCount))
            .setVerticalGridLayout(columnCount, false)
            .bindLifecycle(viewHolder.lifecycleOwner)
            .setDataList(newDataList)
    }
}
