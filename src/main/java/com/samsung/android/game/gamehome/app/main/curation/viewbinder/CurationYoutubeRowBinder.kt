package com.samsung.android.game.gamehome.app.main.curation.viewbinder

import com.samsung.android.game.gamehome.app.main.curation.CurationItemListener
import com.samsung.android.game.gamehome.app.main.curation.model.CurationCardModel
import com.samsung.android.game.gamehome.databinding.MainContentsCurationCardViewBinding
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.b
import evvevex.lib.recyclerview.c0

/**
 * Video card row: binds header and layout with no background, then lists the videos.
 */
class CurationYoutubeRowBinder(
    private val actions: CurationItemListener
) : b<CurationCardModel.VideoCard, MainContentsCurationCardViewBinding>() {

    override fun i(viewHolder: c0, data: CurationCardModel.VideoCard) {
        with(CurationCardBindHelper) {
            bindHeader(h(viewHolder), actions, data)
            bindLayout(h(viewHolder), k(viewHolder), data)
            setupRecyclerView(h(viewHolder))
        }

        // Every item receives the same list of all video ids in the row, in item order, before the
        // list is bound.
        ArrayList(data.itemList.map { it.videoInfo.id }).let { videoIds ->
            data.itemList.forEach { it.setVideoIdList(videoIds) }
        }

        RecyclerViewBuilder(h(viewHolder).recyclerView)
            .l(CurationYoutubeHeroBinder(actions, data.position))
            .k(CurationRowSpacingDecoration())
            .r(false)
            .w(viewHolder.k(), true)
            .o(data.itemList)
    }
}
