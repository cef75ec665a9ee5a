/*
 * Binds one row of the grouped game card, which holds up to two game items in two fixed landscape
 * slots. bind walks the slots by index, hides any slot without an item and fills the rest through
 * bindGame. bindGame sets the thumbnail, type icon, adult badge, title and optional rank, and
 * wires two click targets. Thumbnail taps go to onShareClicked with the rcuId and the thumbnail
 * view, and header taps go to onBannerClicked. onStart passes each game of the row to
 * onLikeClicked, and every one of these calls carries the card position.
 */
package com.samsung.android.game.gamehome.app.main.curation.viewbinder

import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.BindableViewHolder
import android.view.View
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.main.curation.CurationItemListener
import com.samsung.android.game.gamehome.app.main.curation.model.CurationItem
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo
import com.samsung.android.game.gamehome.databinding.MainContentsCurationCardLandscape3GroupViewBinding
import com.samsung.android.game.gamehome.databinding.MainContentsCurationCardLandscape3ItemViewBinding
import app.foryou.SwitchableAccessibilityDelegate
import com.samsung.android.game.gamehome.utility.image.AppIconLoader
internal class CurationGameRowBinder(
    private val actions: CurationItemListener,
    private val cardPosition: Int,
    private val rcuId: String,
) : ItemViewBinder2<CurationGameRowBinder.Group, MainContentsCurationCardLandscape3GroupViewBinding>() {

    /**
     * One row's games in display order; only the first two get a slot.
     */
    data class Group(
        val data: List<CurationItem.GameItem>,
    )

    override fun bind(viewHolder: BindableViewHolder, dataList: Group) {
        val binding = viewHolder.getBinding()
        val itemBindings = listOf(binding.landscapeItem1, binding.landscapeItem2)

        itemBindings.forEachIndexed { i, itemBinding ->
            val item = dataList.data.getOrNull(i)
            if (item == null) {
                itemBinding.root.visibility = View.GONE
            } else {
                itemBinding.root.visibility = View.VISIBLE
                bindGame(itemBinding, item)
            }
        }
    }

    private fun bindGame(
        itemBinding: MainContentsCurationCardLandscape3ItemViewBinding,
        data: CurationItem.GameItem,
    ) {
        val item = data.gameInfo
        itemBinding.thumbnail.let { AppIconLoader.loadUrl(it, data.thumbnailUrl) }
        itemBinding.typeIcon.apply {
            // The when is an expression, so it must cover every GameInfo case; each case picks its
            // own icon.
            setImageResource(
                when (item) {
                    is GameInfo.Download -> R.drawable.ic_download_arrow_down_to_line
                    is GameInfo.InstantPlays1 -> R.drawable.instantplay
                    is GameInfo.InstantPlays2 -> R.drawable.ic_welcome_message_cloud
                })
        }
        itemBinding.adultBadge.visibility = if (item.isAdult) View.VISIBLE else View.GONE
        itemBinding.title.text = item.title
        // Both branches set the rank views' visibility, so a view reused for a Normal item does
        // not keep a previous Ranked item's rank.
        when (data) {
            is CurationItem.GameItem.Ranked -> {
                itemBinding.topPadding.visibility = View.VISIBLE
                itemBinding.rankContainer.visibility = View.VISIBLE
                itemBinding.rank.text = data.rank.toString()
            }

            is CurationItem.GameItem.Normal -> {
                itemBinding.topPadding.visibility = View.GONE
                itemBinding.rankContainer.visibility = View.GONE
            }
        }

        itemBinding.thumbnailContainer.let {
            // Inside let, this is still the binder, so the binder itself is passed to the
            // companion handler.
            it.setOnClickListener { onThumbnailClick(this, data, itemBinding, it) }
            it.contentDescription = item.title
        }
        itemBinding.header.run {
            // Inside run, this is the header view, so reaching the binder needs the labelled
            // this@CurationGameRowBinder.
            setOnClickListener { onDetailsClick(this@CurationGameRowBinder, data, this) }
            accessibilityDelegate = SwitchableAccessibilityDelegate(1)
            contentDescription = item.title + ", " + context.getString(R.string.main_contents_game_item_game_details)
        }
    }

    override fun onStart(viewHolder: Bindable, dataList: Group) {
        super.onStart(viewHolder, dataList)
        // Every item in the group is reported, not only the two that have slots.
        dataList.data.forEach { actions.onLikeClicked(it, cardPosition) }
    }


    private companion object {

        // <editor-fold desc="Click listeners">

        private fun onThumbnailClick(
            binder: CurationGameRowBinder,
            data: CurationItem.GameItem,
            itemBinding: MainContentsCurationCardLandscape3ItemViewBinding,
            view: View,
        ) = binder.actions.onShareClicked(data, binder.cardPosition,
            binder.rcuId,
            itemBinding.thumbnailContainer)

        private fun onDetailsClick(
            binder: CurationGameRowBinder,
            data: CurationItem.GameItem,
            view: View,
        ) = binder.actions.onBannerClicked(data, binder.cardPosition)

        // </editor-fold>
    }
}
