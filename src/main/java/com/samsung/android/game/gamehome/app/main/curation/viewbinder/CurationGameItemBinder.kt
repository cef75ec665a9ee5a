/*
 * Fills one portrait game tile inside a curation card from a CurationItem.GameItem: thumbnail, a
 * type icon chosen by the GameInfo subtype, adult badge, title and, for ranked items, the rank
 * number. Taps on the thumbnail and header, and the item's onStart, go to the shared
 * CurationItemListener with the card position given at construction. As a result, each callback
 * names both the item and the card that holds it.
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
import com.samsung.android.game.gamehome.databinding.PortraitCurationCardBinding
import app.foryou.SwitchableAccessibilityDelegate
import com.samsung.android.game.gamehome.utility.image.AppIconLoader
class CurationGameItemBinder(
    private val actions: CurationItemListener,
    private val cardPosition: Int,
    private val rcuId: String
) : ItemViewBinder2<CurationItem.GameItem, PortraitCurationCardBinding>() {

    override fun bind(viewHolder: BindableViewHolder, data: CurationItem.GameItem) {
        val gameInfo = data.gameInfo
        val binding = viewHolder.getBinding()

        AppIconLoader.loadUrl(binding.thumbnail, data.thumbnailUrl)
        // The when is used as an expression with no else branch, so adding a GameInfo subtype
        // stops this from compiling until the new type is given an icon.
        binding.typeIcon.setImageResource(
            when (gameInfo) {
                is GameInfo.Download -> R.drawable.ic_download_arrow_down_to_line
                is GameInfo.InstantPlays1 -> R.drawable.instantplay
                is GameInfo.InstantPlays2 -> R.drawable.ic_welcome_message_cloud
            }
        )
        binding.adultBadge.visibility = if (gameInfo.isAdult) View.VISIBLE else View.GONE
        binding.title.text = gameInfo.title

        // Both branches set every view they touch because recycled holders keep the visibility
        // left by the previous item, and a Normal item shown after a Ranked one would otherwise
        // still show the rank.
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

        // The header's spoken label is the title, a comma, then the game-details string, so screen
        // readers announce which game the details belong to.
        binding.header.apply {
            setOnClickListener { onDetailsClick(data, it) }
            accessibilityDelegate = SwitchableAccessibilityDelegate(1)
            contentDescription =
                "${gameInfo.title}, ${context.getString(R.string.main_contents_game_item_game_details)}"
        }
    }

    /**
     * The base onStart runs first, then the item and card position are reported through
     * actions.onLikeClicked.
     */
    override fun onStart(viewHolder: Bindable, data: CurationItem.GameItem) {
        super.onStart(viewHolder, data)
        actions.onLikeClicked(data, cardPosition)
    }

    /**
     * Passes the thumbnail container, not the clicked view, to onShareClicked along with rcuId,
     * which no other callback in this class receives.
     */
    private fun onThumbnailClick(data: CurationItem.GameItem, binding: PortraitCurationCardBinding, view: View) {
        actions.onShareClicked(data, cardPosition, rcuId, binding.thumbnailContainer)
    }

    private fun onDetailsClick(data: CurationItem.GameItem, view: View) {
        actions.onBannerClicked(data, cardPosition)
    }
}
