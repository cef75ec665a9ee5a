/*
 * Fills a tall portrait instant-game card from one InstantGameInfo, in the same way as the square
 * card. The difference is the image: for installed and instant-play types, the URL comes from the
 * item's portrait image and the imageSize given at creation, not from an icon URL. The companion
 * create inflates the layout, and bind must then run for each item shown. Each bind resets the
 * listeners, texts, image, type icon and badge. Header taps go to the handler's navigateToDetail
 * and thumbnail taps to its onItemClick.
 */
package com.samsung.android.game.gamehome.app.bravefen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app.bravefen.BraveFenFragment.CardActionHandler
import com.samsung.android.game.gamehome.databinding.InstantGamesPortraitItemViewBinding
import com.samsung.android.game.gamehome.util.ImageUrlResolutionHelper
import com.samsung.android.game.gamehome.util.setOnSingleClickListener
import com.samsung.android.game.gamehome.utility.image.AppIconLoader

class InstantGamePortraitViewHolder(
    private val binding: InstantGamesPortraitItemViewBinding,
    private val actions: CardActionHandler,
    private val imageSize: Int
) : InstantGamesViewHolderBase(binding) {

    companion object {
        fun create(
            parent: ViewGroup,
            actions: CardActionHandler,
            imageSize: Int
        ): InstantGamePortraitViewHolder {
            // The root takes the parent's layout params without being attached, so the caller
            // still adds it.
            val binding = InstantGamesPortraitItemViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return InstantGamePortraitViewHolder(binding, actions, imageSize)
        }
    }

    override fun bind(item: InstantGameInfo) {
        binding.title.text = item.title

        binding.header.apply {
            setOnSingleClickListener { actions.navigateToDetail(item) }
            // The header reads as the title plus the localized details label; the thumbnail below
            // reads just the title.
            contentDescription = item.title + ", " + context.getString(
                R.string.main_contents_game_item_game_details
            )
        }

        binding.thumbnail.apply {
            // Installed and instant-play games pick an image variant sized for this card
            val url = when (item.gameType) {
                // selectImageUrlForHeight gets portraitImage and imageSize, the height given to
                // create, and its result is what loads.
                GameType.INSTALLED, GameType.IP1, GameType.IP2 ->
                    ImageUrlResolutionHelper.selectImageUrlForHeight(item.portraitImage, imageSize)

                // These three types load portraitImage as stored, with no sizing step.
                GameType.STORE_GAME, GameType.NON_GAME, GameType.SHELL_APK ->
                    item.portraitImage
            }
            AppIconLoader.loadUrl(this, url)
        }

        binding.thumbnailContainer.apply {
            setOnSingleClickListener { actions.onItemClick(item) }
            contentDescription = item.title
        }

        // The types map to the same icons as in the square card, so a change to one mapping should
        // go to both. With no else branch, a new GameType case will not compile until it is
        // listed.
        val typeIcon = when (item.gameType) {
            GameType.INSTALLED -> R.drawable.ic_apps_circle_grid_2x2_download
            GameType.IP1 -> R.drawable.instantplay
            GameType.IP2 -> R.drawable.ic_welcome_message_cloud
            GameType.STORE_GAME, GameType.NON_GAME, GameType.SHELL_APK ->
                R.drawable.ic_download_arrow_down_to_line
        }
        binding.typeIcon.setImageResource(typeIcon)

        // Setting both branches clears a badge left from a reused card's earlier item.
        binding.adultBadge.visibility = if (item.is18Age) View.VISIBLE else View.GONE
    }
}
