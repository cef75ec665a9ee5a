/*
 * Binds a Portrait3 curation card with the same sequence as the square row. The
 * CurationCardBindHelper header, layout, background and recycler steps run first. Then the inner
 * list is built with CurationGameItemBinder tiles and CurationItemOffsetDecoration, and the card's
 * position and rcuId are passed down to every tile.
 */
package com.samsung.android.game.gamehome.app.main.curation.viewbinder

import evvevex.lib.recyclerview.ViewHolderStateBinder
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import com.samsung.android.game.gamehome.app.main.curation.CurationItemListener
import com.samsung.android.game.gamehome.app.main.curation.model.CurationCardModel
import com.samsung.android.game.gamehome.databinding.MainContentsCurationCardViewBinding
import evvevex.lib.recyclerview.RecyclerViewBuilder
class CurationPortraitCardBinder(
    private val actions: CurationItemListener
) : ViewHolderStateBinder<CurationCardModel.Portrait3, MainContentsCurationCardViewBinding>() {

    override fun bindData(viewHolder: Bindable, data: CurationCardModel.Portrait3) {
        with(CurationCardBindHelper) {
            bindHeader(viewHolder.getBinding(), actions, data)
            bindLayout(viewHolder.getBinding(), viewHolder.scopeOf(), data)
            bindBackground(viewHolder.getBinding(), data)
            setupRecyclerView(viewHolder.getBinding())
        }

        // The builder is rebuilt on each bind, so a recycled holder shows the itemList of the
        // newly bound card and takes the lifecycle of this holder.
        RecyclerViewBuilder(viewHolder.getBinding().recyclerView)
            .registerViewBinder(CurationGameItemBinder(actions, data.position, data.rcuId))
            .addItemDecoration(CurationItemOffsetDecoration())
            .setHorizontalLinear(false)
            .bindLifecycle(viewHolder.lifecycleOwner)
            .setDataList(data.itemList)
    }
}
