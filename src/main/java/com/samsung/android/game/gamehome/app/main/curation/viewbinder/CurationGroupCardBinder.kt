/*
 * Binds the grouped-games card. Shared card, launch, details and state setup goes through
 * CurationCardBindHelper. The card's game items are then paired into rows and shown as
 * CurationGameRowBinder rows in a horizontal linear list spaced by CurationItemSpacingDecoration.
 */
package com.samsung.android.game.gamehome.app.main.curation.viewbinder

import evvevex.lib.recyclerview.ViewHolderStateBinder
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import com.samsung.android.game.gamehome.app.main.curation.CurationItemListener
import com.samsung.android.game.gamehome.app.main.curation.model.CurationCardModel
import com.samsung.android.game.gamehome.app.main.curation.model.CurationItem
import com.samsung.android.game.gamehome.databinding.MainContentsCurationCardViewBinding
import evvevex.lib.recyclerview.RecyclerViewBuilder
internal class CurationGroupCardBinder(
    private val actions: CurationItemListener,
) : ViewHolderStateBinder<CurationCardModel.Landscape4, MainContentsCurationCardViewBinding>() {

    override fun bindData(
        viewHolder: Bindable,
        data: CurationCardModel.Landscape4,
    ) {
        val binding = viewHolder.getBinding()
        CurationCardBindHelper.bindCard(binding, actions, data)
        CurationCardBindHelper.bindLaunch(binding, viewHolder.scopeOf(), data)
        CurationCardBindHelper.bindDetails(binding, data)
        CurationCardBindHelper.bindState(binding)

        // Item recycler view: two games per row
        binding.recyclerView.apply {
            // withIndex counts positions among game items only, so non-game items do not shift the
            // pairing.
            val list = data.itemList.filterIsInstance<CurationItem.GameItem>().withIndex().toList()
            // index / 2 keys consecutive pairs, and mutableMapOf keeps insertion order, so rows
            // come out in order. For example, 5 games give [0,1], [2,3], [4], and the last row
            // shows one slot.
            val chunked = mutableMapOf<Int, MutableList<CurationItem.GameItem>>().apply {
                list.forEach {
                    getOrPut(it.index / 2) { mutableListOf() }.add(it.value)
                }
            }
            val itemRows = chunked.values.map { CurationGameRowBinder.Group(it) }
            // The row binder gets the card's position and rcuId, which it forwards with its
            // listener calls.
            RecyclerViewBuilder(this)
                .registerViewBinder(CurationGameRowBinder(actions, data.position, data.rcuId))
                .addItemDecoration(CurationItemSpacingDecoration())
                .setHorizontalLinear(false)
                .bindLifecycle(viewHolder.lifecycleOwner)
                .setDataList(itemRows)
        }
    }
}
