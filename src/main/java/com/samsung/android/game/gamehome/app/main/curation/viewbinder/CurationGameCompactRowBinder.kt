/*
 * Binds a Square3 curation card by running the shared header, layout, background and recycler
 * setup steps from CurationCardBindHelper, then filling the card's inner list with its items
 * through CurationGameItemCompactBinder, spaced by CurationItemSpacingDecoration2. The card's
 * position and rcuId are handed to each item binder so item callbacks can say which card they came
 * from.
 */
package com.samsung.android.game.gamehome.app.main.curation.viewbinder

import evvevex.lib.recyclerview.ViewHolderStateBinder
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import com.samsung.android.game.gamehome.app.main.curation.CurationItemListener
import com.samsung.android.game.gamehome.app.main.curation.model.CurationCardModel
import com.samsung.android.game.gamehome.databinding.MainContentsCurationCardViewBinding
import evvevex.lib.recyclerview.RecyclerViewBuilder
class CurationGameCompactRowBinder(
    private val actions: CurationItemListener
) : ViewHolderStateBinder<CurationCardModel.Square3, MainContentsCurationCardViewBinding>() {

    override fun bindData(viewHolder: Bindable, data: CurationCardModel.Square3) {
        with(CurationCardBindHelper) {
            bindHeader(viewHolder.getBinding(), actions, data)
            bindLayout(viewHolder.getBinding(), viewHolder.scopeOf(), data)
            bindBackground(viewHolder.getBinding(), data)
            setupRecyclerView(viewHolder.getBinding())
        }

        // A new builder is created on each bind, so the inner list is reset to the itemList of
        // whichever card is bound to this holder.
        RecyclerViewBuilder(viewHolder.getBinding().recyclerView)
            .registerViewBinder(CurationGameItemCompactBinder(actions, data.position, data.rcuId))
            .addItemDecoration(CurationItemSpacingDecoration2())
            .setHorizontalLinear(false)
            .bindLifecycle(viewHolder.lifecycleOwner)
            .setDataList(data.itemList)
    }
}
