/*
 * Fills a square instant-game card from one InstantGameInfo: it sets the title, loads the icon
 * from iconUrl, wires two tap targets, and shows a game-type icon and an 18+ badge. The companion
 * create inflates the layout and builds the holder. bind must then run for each item shown. Each
 * bind resets the listeners, texts, icon and badge visibility, so a reused holder keeps nothing
 * from its previous item. Header taps go to the handler's navigateToDetail and thumbnail taps to
 * its onItemClick.
 */
package com.samsung.android.game.gamehome.app.bravefen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app.bravefen.BraveFenFragment.CardActionHandler
import com.samsung.android.game.gamehome.databinding.InstantGamesSquareItemViewBinding
import com.samsung.android.game.gamehome.util.setOnSingleClickListener
import com.samsung.android.game.gamehome.utility.image.AppIconLoader

class InstantGameCompactViewHolder(
    private val binding: InstantGamesSquareItemViewBinding,
    private val actions: CardActionHandler,
    private val imageSize: Int
) : InstantGamesViewHolderBase(binding) {

    companion object {
        fun create(
            parent: ViewGroup,
            actions: CardActionHandler,
            imageSize: Int
        ): InstantGameCompactViewHolder {
            // Passing parent with false lets the root take the parent's layout params without
            // being added to it; attaching stays with the caller.
            val binding = InstantGamesSquareItemViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return InstantGameCompactViewHolder(binding, actions, imageSize)
        }
    }

    override fun bind(item: InstantGameInfo) {
        binding.title.text = item.title

        binding.header.apply {
            setOnSingleClickListener { actions.navigateToDetail(item) }
            // Example: title "Chess" gives the header the description "Chess, " plus the localized
            // details string, while the thumbnail below reads just "Chess".
            contentDescription = item.title + ", " + context.getString(
                R.string.main_contents_game_item_game_details
            )
        }

        binding.thumbnail.apply {
            AppIconLoader.loadUrl(this, item.iconUrl)
        }

        binding.thumbnailContainer.apply {
            setOnSingleClickListener { actions.onItemClick(item) }
            contentDescription = item.title
        }

        // The when has no else branch, so it must list every GameType; a new case will not compile
        // until it gets an icon here.
        val typeIcon = when (item.gameType) {
            GameType.INSTALLED -> R.drawable.ic_apps_circle_grid_2x2_download
            GameType.IP1 -> R.drawable.instantplay
            GameType.IP2 -> R.drawable.ic_welcome_message_cloud
            GameType.STORE_GAME, GameType.NON_GAME, GameType.SHELL_APK ->
                R.drawable.ic_download_arrow_down_to_line
        }
        binding.typeIcon.setImageResource(typeIcon)

        // Both branches are set so a reused card drops a badge from its earlier item, and GONE
        // also frees the badge's space.
        binding.adultBadge.visibility = if (item.is18Age) View.VISIBLE else View.GONE
    }
}
