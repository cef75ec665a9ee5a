/*
 * Binds a curation card whose body is a nested grid of category tiles. bindData fills the shared
 * card parts through CurationCardBindHelper, sets the header title and its spoken label, then
 * reorders the card's CategoryItem list and hands it to a RecyclerViewBuilder on the card's inner
 * recycler, where GameCategoryAdapter binds each tile. The grid height comes from an integer
 * resource, and both the reordering and the grid setup depend on it.
 */
package app.main.gamelist

import app.foryou.SpacingItemDecoration
import app.foryou.SwitchableAccessibilityDelegate
import app.gamelist.CategoryItem
import app.gamelist.CategoryLayoutInfo
import app.support.GameCardTracker
import com.samsung.android.game.gamehome.databinding.MainContentsCurationCardViewBinding
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.main.curation.viewbinder.CurationCardBindHelper
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min
import evvevex.lib.recyclerview.ViewHolderStateBinder
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
internal class CurationCategoryAdapter(private val actions: GameCardTracker) :
    ViewHolderStateBinder<CategoryItem, MainContentsCurationCardViewBinding>() {
    override fun bindData(viewHolder: Bindable, data: CategoryItem) {
        val binding = ItemViewBinder2.bindingOf(viewHolder) as MainContentsCurationCardViewBinding
        CurationCardBindHelper.bindCurationCard(binding, actions, data)
        CurationCardBindHelper.playHighlightEffect(ItemViewBinder2.bindingOf(viewHolder) as MainContentsCurationCardViewBinding, viewHolder.scopeOf(), data)
        val binding2 = ItemViewBinder2.bindingOf(viewHolder) as MainContentsCurationCardViewBinding
        val holder = viewHolder as BindableViewHolder
        val title = holder.itemView.context.getString(R.string.main_contents_curation_category_header_title)
        binding.title.text = title
        val header = binding.header
        // The header's spoken label joins the title and the view-more text with a comma, so a
        // screen reader hears both.
        val label = title + ", " + holder.itemView.context.getString(R.string.view_more)
        header.accessibilityDelegate = SwitchableAccessibilityDelegate(1)
        header.contentDescription = label
        val categoryRecycler = binding.recyclerView

        val recyclerLp = categoryRecycler.layoutParams
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the inner recycler is only as wide as its
        // content.
        recyclerLp.width = -2
        categoryRecycler.layoutParams = recyclerLp
        val items = data.itemList
        val gridSize = holder.itemView.context.resources.getInteger(R.integer.main_contents_curation_category_grid_height)
        // Despite its name this counts the grid's columns: item count divided by grid height,
        // rounded up, so 10 items at height 3 give 4.
        val rowCount = ceil(items.size.toFloat() / gridSize.toFloat()).toInt()
        // Only this many lines reach the last, possibly partial, column; each later line holds one
        // item fewer. With 10 items and grid height 3 it is 1, so the lines hold 4, 3 and 3 items.
        val lastColumnSize = items.size - (rowCount - 1) * gridSize
        val gridList = ArrayList<CategoryLayoutInfo?>()
        // Reorder the items so that they read row by row across the grid
        for (index in 0 until items.size) {
            // Worked through for 10 items at height 3, gridList becomes items 0, 4, 7, 1, 5, 8, 2,
            // 6, 9, 3. Read three at a time as columns, the rows come out as 0 to 3, 4 to 6 and 7
            // to 9.
            val itemIndex = index % gridSize * (rowCount - 1) + min(index % gridSize, lastColumnSize) +
                floor(index / gridSize.toFloat()).toInt()
            gridList.add(items[itemIndex])
        }
        val adapter = RecyclerViewBuilder(categoryRecycler)

        with(adapter) {
            registerViewBinder(
                GameCategoryAdapter(actions, data.position),
            )
            addItemDecoration(
                SpacingItemDecoration(3),
            )
            val message = "'spanCount' must be >= 1 (was $gridSize)"
            // A grid height below 1 is rejected with an AssertionError before the grid is
            // configured.
            if (gridSize < 1) {
                throw AssertionError(message)
            }
            layoutManagerInfo.setGrid(0, gridSize)
            // The inner list follows the lifecycle owner of the outer adapter that holds this
            // card.
            bindLifecycle(holder.adapter.lifecycleOwner)
            setDataList(gridList)
        }
    }
}
