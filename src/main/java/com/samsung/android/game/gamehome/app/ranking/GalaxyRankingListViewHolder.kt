/*
 * Binds one ranking entry to a row: icon, title, company, an optional rank number, and an action
 * button that opens the store for games not installed or shows an item menu for installed ones.
 * bindItem stores the item in the root view's tag, and onAttached reads it back from there.
 * Binding therefore has to happen before attach for the visibility report and highlight clearing
 * to run. Row clicks and visibility reports reach actions through coroutines on the view tree's
 * lifecycle scope, while button clicks call actions directly. The helpers live in the companion
 * object and take the holder as an explicit argument.
 */
package com.samsung.android.game.gamehome.app.ranking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.appcompat.widget.TooltipCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.LifeCycleViewHolder
import com.samsung.android.game.gamehome.databinding.GalaxyRankingListItemViewBinding
import com.samsung.android.game.gamehome.utility.extension.resetPressedState
import com.samsung.android.game.gamehome.utility.image.AppIconLoader

import kotlinx.coroutines.launch
import com.samsung.android.view.semSetHoverPopupType

/**
 * inflate is a companion function because the superclass needs the binding before any instance
 * member exists.
 */
class GalaxyRankingListViewHolder(parent: ViewGroup, private val actions: GalaxyRankingListFragment.GalaxyRankingListActions)
    : LifeCycleViewHolder<GalaxyRankingListItemViewBinding>(
      inflate(parent)
) {

    /**
     * The cast throws if the adapter passes anything other than a GalaxyRankingItem.
     */
    override fun bind(item: Any?) = bindItem(item as GalaxyRankingItem)

    override fun onAttached() {
        super.onAttached()

        // Returns early when the tag holds no GalaxyRankingItem, for example when the row has not
        // been bound yet.
        val currentItem = binding.root.tag as? GalaxyRankingItem ?: return
        // If the view has no lifecycle owner, the safe calls skip the visibility report without
        // any error.
        binding.root.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            actions.onItemVisible(currentItem)
        }
        // Only highlighted rows outside the various-theme page get their highlight cleared, 500 ms
        // after attaching.
        if (!currentItem.isInVariousThemePage && currentItem.highlighted) {
            binding.root.postDelayed({
                clearHighlight(this, currentItem)
            }, 500)
        }
    }

    internal fun bindItem(item: GalaxyRankingItem) {
        binding.apply {
            root.tag = item
            rootCopy.setOnClickListener {
                onRootClick(this@GalaxyRankingListViewHolder, item, it)
            }
            AppIconLoader.loadUrl(icon, item.iconUrl)
            title.text = item.gameName
            company.text = item.companyName
            rank.apply {
                // A rank of -1 means the item has no rank; the view is then gone rather than
                // invisible, so it takes no space.
                if (item.rank != -1) {
                    isVisible = true
                    text = item.rank.toString()
                } else {
                    isGone = true
                }
            }
            download.apply {
                setImageResource(
                    if (item.installed) R.drawable.galaxy_ranking_play
                    else R.drawable.galaxy_ranking_download
                )
                // The spoken label joins the game name with the open or download string, matching
                // the icon chosen above.
                contentDescription =
                    "${item.gameName}  ${
                        if (item.installed) context.getString(R.string.common_item_open)
                        else context.getString(R.string.common_item_download)}"
                semSetHoverPopupType(0)
                // The tooltip reuses the content description text.
                TooltipCompat.setTooltipText(
                    this,
                    contentDescription
                )
                setOnClickListener {
                    onButtonClick(
                        this@GalaxyRankingListViewHolder,
                        item,
                        it
                    )
                }
            }
        }
    }

    companion object {
        private fun inflate(parent: ViewGroup) =
            GalaxyRankingListItemViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        private fun onButtonClick(
            holder: GalaxyRankingListViewHolder,
            item: GalaxyRankingItem,
            it: View
        ) {
            // Installed games show a menu anchored to the button, which is cast to ImageButton;
            // all other games go to the store.
            if (item.installed) {
                holder.actions.showItemMenu(it as ImageButton, item)
            } else {
                holder.actions.openStore(item)
            }
        }

        private fun clearHighlight(
            holder: GalaxyRankingListViewHolder,
            item: GalaxyRankingItem
        ) {
            // Resets the pressed state of the foreground drawable if there is one, then clears the
            // item's flag so a later attach does not schedule clearing again.
            holder.binding.root.foreground?.let {
               it.resetPressedState()
            }
            item.highlighted = false
        }

        private fun onRootClick(
            holder: GalaxyRankingListViewHolder,
            item: GalaxyRankingItem,
            it: View
        ) {
            // Clicks use the same lifecycle scope as the visibility report; with no lifecycle
            // owner the click is dropped.
            holder.binding.root.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                holder.actions.onItemClick(item)
            }
        }
    }
}
