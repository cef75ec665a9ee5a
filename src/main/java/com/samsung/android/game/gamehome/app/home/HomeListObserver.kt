/*
 * Applies each new home list: the contents fragment's recycler view gets its cache size set to the
 * list length and then receives the list, and the ids of the first video card's video items are
 * stored on the fragment. A missing presenter, binding or adapter, or one of another type, makes
 * its step be skipped without error.
 */
package com.samsung.android.game.gamehome.app.home

import app.support.ContentsState
import com.samsung.android.game.gamehome.app.main.curation.model.CurationCardModel
import com.samsung.android.game.gamehome.app.main.curation.model.CurationItem
import com.samsung.android.game.gamehome.app.main.model.ListItem
import com.samsung.android.game.gamehome.databinding.MainContentsFragmentBinding
import evvevex.lib.recyclerview.ViewBinderAdapter

internal class HomeListObserver(private val fragment: HomeFragment) : (List<ListItem>) -> Unit {

    override fun invoke(list: List<ListItem>) {
        val presenter: ContentsState? = fragment.contentsFragment?.presenter
        (presenter?.binding as? MainContentsFragmentBinding)?.contentsList?.setItemViewCacheSize(list.size)
        (presenter?.adapter as? ViewBinderAdapter)?.submitList(list)
        // The video group is the first video card
        var group: CurationCardModel.Video? = null
        for (listItem in list) {
            if (listItem is CurationCardModel.Video) {
                group = listItem
                break
            }
        }
        var videoIds: List<String>? = null
        // Only video items count, and items whose id is null are dropped, so a card of three
        // videos with one null id gives two ids.
        val videoItems = group?.itemList?.filterIsInstance<CurationItem.VideoItem>()
        if (videoItems != null) {
            val ids = ArrayList<String>()
            for (videoItem in videoItems) {
                val videoId = videoItem.videoInfo.id
                if (videoId != null) {
                    ids.add(videoId)
                }
            }
            videoIds = ids
        }
        // With no video card the fragment still gets a new, empty list, which replaces the
        // previous ids.
        fragment.items = ArrayList(videoIds ?: emptyList())
    }
}
