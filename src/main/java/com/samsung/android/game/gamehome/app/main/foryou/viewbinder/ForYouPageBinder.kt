/*
 * Binds one page of game cards by setting up an inner RecyclerView as a vertical grid. The column
 * count comes from an integer resource, each game is drawn by GameCardBinder and the cells are
 * spaced by GridCardSpacingDecoration. The listener, card position and rcuId given to this page
 * are passed unchanged to every card on it.
 */
package com.samsung.android.game.gamehome.app.main.foryou.viewbinder

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.main.foryou.ForYouListener
import com.samsung.android.game.gamehome.app.main.foryou.model.ForYouItem
import com.samsung.android.game.gamehome.databinding.MainContentsForYouCardPageViewBinding
import evvevex.lib.recyclerview.BindableViewHolder
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.RecyclerViewBuilder

class ForYouPageBinder(
    private val actions: ForYouListener,
    private val cardPosition: Int,
    private val rcuId: String,
) : ItemViewBinder2<ForYouPageBinder.Page, MainContentsForYouCardPageViewBinding>() {

    override fun bind(viewHolder: BindableViewHolder, data: Page) {
        val spanCount = viewHolder.context.resources.getInteger(R.integer.main_contents_for_you_page_span_count)

        // The inner list is configured on each bind with this page's games.
        RecyclerViewBuilder(viewHolder.getBinding().recyclerView)
            .registerViewBinder(GameCardBinder(true, spanCount, actions, cardPosition, rcuId))
            .setVerticalGridLayout(spanCount, false)
            .addItemDecoration(GridCardSpacingDecoration())
            .bindLifecycle(viewHolder.lifecycleOwner)
            .setDataList(data.itemList)
    }

    /**
     * One page of games; the bind above reads only itemList.
     */
    data class Page(
        val position: Int,
        val itemList: List<ForYouItem.Game>,
    ) {
        companion object
    }
}
