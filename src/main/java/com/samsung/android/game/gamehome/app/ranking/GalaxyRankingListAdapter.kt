/*
 * Feeds lists of GalaxyRankingItem into a RecyclerView, diffing each submitted list with
 * GameItemDiffUtil and building every holder with the shared actions object.
 */
package com.samsung.android.game.gamehome.app.ranking

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class GalaxyRankingListAdapter(
    private val actions: GalaxyRankingListFragment.GalaxyRankingListActions
) : ListAdapter<GalaxyRankingItem, GalaxyRankingListViewHolder>(GameItemDiffUtil()) {
    override fun onBindViewHolder(holder: GalaxyRankingListViewHolder, position: Int) {
        getItem(position)?.let(holder::bindItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalaxyRankingListViewHolder =
        GalaxyRankingListViewHolder(parent, actions)
}

private class GameItemDiffUtil : DiffUtil.ItemCallback<GalaxyRankingItem>() {
    /**
     * Rows match by package name alone, so two items sharing a package count as the same row when
     * diffing.
     */
    override fun areItemsTheSame(oldItem: GalaxyRankingItem, newItem: GalaxyRankingItem): Boolean =
        oldItem.packageName == newItem.packageName

    /**
     * Relies on GalaxyRankingItem.equals, so a change only in installed or highlighted is not
     * treated as a content change.
     */
    override fun areContentsTheSame(
        oldItem: GalaxyRankingItem,
        newItem: GalaxyRankingItem
    ): Boolean = oldItem == newItem
}
