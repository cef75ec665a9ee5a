package com.samsung.android.game.gamehome.app.main.curation.viewbinder

import com.samsung.android.game.gamehome.app.main.curation.CurationItemListener
import com.samsung.android.game.gamehome.app.main.curation.model.CurationCardModel
import com.samsung.android.game.gamehome.databinding.MainContentsCurationCardViewBinding
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.b
import evvevex.lib.recyclerview.c0

/**
 * Square card row: same steps as the portrait row, with compact items and the item spacing
 * decoration.
 */
class CurationGameCompactRowBinder(
    private val actions: CurationItemListener
) : b<CurationCardModel.SquareCard, MainContentsCurationCardViewBinding>() {

    override fun i(viewHolder: c0, data: CurationCardModel.SquareCard) {
        with(CurationCardBindHelper) {
            bindHeader(h(viewHolder), actions, data)
            bindLayout(h(viewHolder), k(viewHolder), data)
            bindBackground(h(viewHolder), data)
            setupRecyclerView(h(viewHolder))
        }

        // Items receive the card's position and rcuId so their callbacks identify this card.
        RecyclerViewBuilder(h(viewHolder).recyclerView)
            .l(CurationGameItemCompactBinder(actions, data.position, data.rcuId))
            .k(CurationItemSpacingDecoration2())
            .r(false)
            .w(viewHolder.k(), true)
            .o(data.itemList)
    }
}
