/*
 * Binds a Video curation card. The header, layout and recycler steps from CurationCardBindHelper
 * run first; no background step runs for this card type. The card's VideoItem entries then each
 * get the full list of the row's video ids and are shown through CurationYoutubeHeroBinder, spaced
 * by CurationRowSpacingDecoration.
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
class CurationYoutubeRowBinder(
    private val actions: CurationItemListener
) : ViewHolderStateBinder<CurationCardModel.Video, MainContentsCurationCardViewBinding>() {

    override fun bindData(viewHolder: Bindable, data: CurationCardModel.Video) {
        with(CurationCardBindHelper) {
            bindHeader(viewHolder.getBinding(), actions, data)
            bindLayout(viewHolder.getBinding(), viewHolder.scopeOf(), data)
            setupRecyclerView(viewHolder.getBinding())
        }

        // Only VideoItem entries are kept, so any other item type in itemList is neither shown nor
        // given an id list.
        val videoItems = data.itemList.filterIsInstance<CurationItem.VideoItem>()
        // One ArrayList of every video id, in row order, is built and assigned to each item. For
        // example, with items A, B and C, each item holds the same list [A, B, C] instance.
        ArrayList(videoItems.map { it.videoInfo.id }).let { videoIds ->
            videoItems.forEach { it.videoIdList = videoIds }
        }

        // The filtered videoItems, not the original itemList, is what the inner list displays.
        RecyclerViewBuilder(viewHolder.getBinding().recyclerView)
            .registerViewBinder(CurationYoutubeHeroBinder(actions, data.position))
            .addItemDecoration(CurationRowSpacingDecoration())
            .setHorizontalLinear(false)
            .bindLifecycle(viewHolder.lifecycleOwner)
            .setDataList(videoItems)
    }
}
