package com.samsung.android.game.gamehome.app.home

import homelist.ListItem
import homelist.ListItemGroup

/**
 * Receives each new home list; it also refreshes the stored video ids.
 */
internal class HomeFragmentOnViewCreated1(private val fragment: HomeFragment) : (List<ListItem>) -> Unit {

    override fun invoke(list: List<ListItem>) {
        // Caches as many item views as the list holds, so scrolled-off rows need not rebind.
        fragment.homeBinding?.recyclerView?.setItemViewCacheSize(list.size)
        fragment.toolbarBinder?.submitList(list)
        // The video group is the item of view type 7 whose children are still empty
        var group: ListItemGroup? = null
        for (listItem in list) {
            // Only the first matching group is used; later ones are ignored.
            if (listItem.viewType == 7 && listItem is ListItemGroup && listItem.children.isEmpty()) {
                group = listItem
                break
            }
        }
        var videoIds: List<String>? = null
        val videoItems = group?.videoItems?.value
        if (videoItems != null) {
            val ids = ArrayList<String>()
            for (videoItem in videoItems) {
                // Videos without an id are skipped.
                val videoId = videoItem.video?.videoId
                if (videoId != null) {
                    ids.add(videoId)
                }
            }
            videoIds = ids
        }
        // No group or no video items leaves an empty list rather than null.
        fragment.items = ArrayList(videoIds ?: emptyList())
    }
}
