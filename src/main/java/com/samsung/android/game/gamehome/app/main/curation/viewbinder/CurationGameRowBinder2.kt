package com.samsung.android.game.gamehome.app.main.curation.viewbinder

import com.samsung.android.game.gamehome.app.main.curation.CurationItemListener
import com.samsung.android.game.gamehome.app.main.curation.model.CurationCardModel
import com.samsung.android.game.gamehome.databinding.MainContentsCurationCardViewBinding
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.b
import evvevex.lib.recyclerview.c0

/**
 * Portrait card row: binds the shared header, layout and background, then fills the horizontal
 * list with portrait game items.
 */
class CurationGameRowBinder2(
    private val actions: CurationItemListener
) : b<CurationCardModel.PortraitCard, MainContentsCurationCardViewBinding>() {

    override fun i(viewHolder: c0, data: CurationCardModel.PortraitCard) {
        with(CurationCardBindHelper) {
            bindHeader(h(viewHolder), actions, data)
            bindLayout(h(viewHolder), k(viewHolder), data)
            bindBackground(h(viewHolder), data)
            setupRecyclerView(h(viewHolder))
        }

        // The item binder gets the card's position and rcuId so item callbacks identify this card.
        RecyclerViewBuilder(h(viewHolder).recyclerView)
            .l(CurationGameItemBinder(actions, data.position, data.rcuId))
            .k(CurationItemOffsetDecoration2())
            .r(false)
            .w(viewHolder.k(), true)
            .o(data.itemList)
    }
}
