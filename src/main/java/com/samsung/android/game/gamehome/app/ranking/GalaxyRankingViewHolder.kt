/*
 * Binds one RankingItem into a ranking list row and reacts when that row is attached. bind casts
 * the data and hands it to bindItem, which stores the item as the root view's tag, wires the row
 * and button click listeners, and fills the icon, title, company, rank and action button.
 * onViewAttached reads that tag back, so it acts only after bindItem has run for the row. It then
 * logs an impression through the fragment's logger in the view tree's lifecycle scope and, for
 * items flagged to animate, posts a delayed task.
 */
package com.samsung.android.game.gamehome.app.ranking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.databinding.GalaxyRankingListItemViewBinding
import app.dispatch3.TaskDispatcher
import com.samsung.android.game.gamehome.utility.image.AppIconLoader
import kotlinx.coroutines.launch
import app.model.recommend.RankingItem
import app.support2.AccessibilityUtils
import app.common.viewholder.LifecycleViewHolder
import com.samsung.android.view.semSetHoverPopupType

class GalaxyRankingViewHolder(
    parent: ViewGroup,
    val actions: RankingListActions
) : LifecycleViewHolder(GalaxyRankingListItemViewBinding.inflateWithParent(LayoutInflater.from(parent.context), parent, false), 1) {

    override fun bind(data: Any) {
        // The cast throws ClassCastException if the adapter passes anything other than a
        // RankingItem.
        bindItem(data as RankingItem)
    }

    fun bindItem(item: RankingItem) {
        val holder = binding as GalaxyRankingListItemViewBinding

        // onViewAttached reads this tag, and each rebind replaces it, so the impression logged
        // matches the item now shown.
        holder.root.setTag(item)
        holder.containerLayout.setOnClickListener(
            RankingItemClickListener(viewHolder = this, item)
        )
        AppIconLoader.loadUrl(holder.icon, item.iconUrl)

        val appName = item.title
        holder.title.setText(appName)

        val company = item.company
        holder.company.setText(company)

        val rank = item.rank

        // A rank of -1 marks an unranked item: rank 3 shows "3", while -1 uses GONE so the badge
        // takes no space.
        if (rank != -1) {
            val rankDrawable = holder.rank
            rankDrawable.setVisibility(View.VISIBLE)
            rankDrawable.setText(rank.toString())
        } else {
            holder.rank.setVisibility(View.GONE)
        }

        val installed = item.installed
        val drawable = if (installed) R.drawable.galaxy_ranking_play else R.drawable.galaxy_ranking_download

        val downloadButton = holder.download
        downloadButton.setImageResource(drawable)

        // The description joins the title, two spaces and this label, so screen readers hear the
        // game name together with open or download.
        val _label = if (installed) {
            downloadButton.getContext().getString(R.string.common_item_open)
        } else {
            downloadButton.getContext().getString(R.string.common_item_download)
        }
        downloadButton.setContentDescription(appName + "  " + _label)

        downloadButton.semSetHoverPopupType(0)
        AccessibilityUtils.setAccessibilityDescription(downloadButton, downloadButton.contentDescription)
        downloadButton.setOnClickListener(RankingItemButtonListener(item, this, downloadButton))
    }

    override fun onViewAttached() {
        val holder = binding as GalaxyRankingListItemViewBinding
        val item = holder.root.getTag() as? RankingItem
        if (item != null) {
            val layout = holder.root
            val lifecycleOwner = layout.findViewTreeLifecycleOwner()
            // Without a lifecycle owner the impression is skipped, but the animation below is
            // still scheduled.
            if (lifecycleOwner != null) {
                lifecycleOwner.lifecycleScope.launch {
                    actions.fragment.galaxyRankingListLogger.onItemAppeared(item)
                }
            }

            if (item.animate) {
                // The task runs 500 ms after attach.
                holder.root.postDelayed(TaskDispatcher(22, this, item), 500L)
            }
        }
    }
}
