/*
 * Binds one square game tile within a curation card. The steps match CurationGameItemBinder but
 * use the SquareCurationCardBinding layout: thumbnail, subtype icon, adult badge, title and
 * optional rank are set. Then thumbnail taps, header taps and onStart are forwarded to
 * CurationItemListener with the card position and, for thumbnail taps, the rcuId.
 */
package com.samsung.android.game.gamehome.app.main.curation.viewbinder

import evvevex.lib.recyclerview.Bindable
import evvevex.lib.recyclerview.ItemViewBinder2
import evvevex.lib.recyclerview.BindableViewHolder
import android.view.View
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.main.curation.CurationItemListener
import com.samsung.android.game.gamehome.app.main.curation.model.CurationItem
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo
import com.samsung.android.game.gamehome.databinding.SquareCurationCardBinding
import app.foryou.SwitchableAccessibilityDelegate
import com.samsung.android.game.gamehome.utility.image.AppIconLoader
class CurationGameItemCompactBinder(
    private val actions: CurationItemListener,
    private val cardPosition: Int,
    private val rcuId: String
) : ItemViewBinder2<CurationItem.GameItem, SquareCurationCardBinding>() {

    override fun bind(viewHolder: BindableViewHolder, data: CurationItem.GameItem) {
        val gameInfo = data.gameInfo
        val binding = viewHolder.getBinding()

        AppIconLoader.loadUrl(binding.thumbnail, data.thumbnailUrl)
        // No else branch is present, so the three GameInfo subtypes are the full set the compiler
        // accepts; a new subtype must get a drawable here.
        binding.typeIcon.setImageResource(
            when (gameInfo) {
                is GameInfo.Download -> R.drawable.ic_download_arrow_down_to_line
                is GameInfo.InstantPlays1 -> R.drawable.instantplay
                is GameInfo.InstantPlays2 -> R.drawable.ic_welcome_message_cloud
            }
        )
        binding.adultBadge.visibility = if (gameInfo.isAdult) View.VISIBLE else View.GONE
        binding.title.text = gameInfo.title

        // Visibility is written in both branches since holders are reused; skipping it for Normal
        // items would leave a previous Ranked item's rank and top padding visible.
        when (data) {
            is CurationItem.GameItem.Normal -> {
                binding.topPadding.visibility = View.GONE
                binding.rankContainer.visibility = View.GONE
            }
            is CurationItem.GameItem.Ranked -> {
                binding.topPadding.visibility = View.VISIBLE
                binding.rankContainer.visibility = View.VISIBLE
                binding.rank.text = data.rank.toString()
            }
        }

        binding.thumbnailContainer.apply {
            setOnClickListener { onThumbnailClick(data, binding, it) }
            contentDescription = gameInfo.title
        }

        // The header label joins the title and the game-details string with a comma, e.g. a game
        // titled Foo is read as Foo followed by that string.
        binding.header.apply {
            setOnClickListener { onDetailsClick(data, it) }
            accessibilityDelegate = SwitchableAccessibilityDelegate(1)
            contentDescription =
                "${gameInfo.title}, ${context.getString(R.string.main_contents_game_item_game_details)}"
        }
    }

    /**
     * Calls the base onStart before reporting the item and its card position through
     * actions.onLikeClicked.
     */
    override fun onStart(viewHolder: Bindable, data: CurationItem.GameItem) {
        super.onStart(viewHolder, data)
        actions.onLikeClicked(data, cardPosition)
    }

    /**
     * Sends the thumbnail container itself, plus rcuId and the card position, to onShareClicked;
     * the lambda's view argument is not used for this.
     */
    private fun onThumbnailClick(data: CurationItem.GameItem, binding: SquareCurationCardBinding, view: View) {
        actions.onShareClicked(data, cardPosition, rcuId, binding.thumbnailContainer)
    }

    private fun onDetailsClick(data: CurationItem.GameItem, view: View) {
        actions.onBannerClicked(data, cardPosition)
    }
}
