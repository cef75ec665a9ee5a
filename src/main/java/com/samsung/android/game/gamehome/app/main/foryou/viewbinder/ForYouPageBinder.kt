package com.samsung.android.game.gamehome.app.main.foryou.viewbinder

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.main.foryou.ForYouListener
import com.samsung.android.game.gamehome.app.main.foryou.model.ForYouItem
import com.samsung.android.game.gamehome.databinding.MainContentsForYouCardPageViewBinding
import evvevex.lib.recyclerview.CoroutineItemBinder
import evvevex.lib.recyclerview.ItemViewHolder
import evvevex.lib.recyclerview.RecyclerViewBuilder

/**
 * Binds one pager page, which holds a grid of game cards.
 */
class ForYouPageBinder(
    private val actions: ForYouListener,
    private val cardPosition: Int,
    private val rcuId: String,
) : CoroutineItemBinder<ForYouPageBinder.Page, MainContentsForYouCardPageViewBinding>() {

    override fun onBindItem(viewHolder: ItemViewHolder, data: Page) {
        // The span count comes from resources, so it can vary by configuration.
        val spanCount = viewHolder.context.resources.getInteger(R.integer.main_contents_for_you_page_span_count)

        // Each bind builds a new grid tied to the holder's lifecycle. GameCardBinder gets true so
        // it skips its fixed card width.
        RecyclerViewBuilder(getBinding(viewHolder).recyclerView)
            .binder(GameCardBinder(true, spanCount, actions, cardPosition, rcuId))
            .grid(spanCount, false)
            .decoration(GridCardSpacingDecoration())
            .lifecycle(viewHolder.lifecycleOwner, true)
            .submit(data.itemList)
    }

    /**
     * Every payload rebind reports this page's position as removed.
     */
    override fun bindWithPayloads(viewHolder: ItemViewHolder, data: Page) {
        super.bindWithPayloads(viewHolder, data)
        actions.onItemRemoved(data.position)
    }

    data class Page(
        val position: Int,
        val itemList: List<ForYouItem.Game2>,
    ) {
        companion object
    }
}
