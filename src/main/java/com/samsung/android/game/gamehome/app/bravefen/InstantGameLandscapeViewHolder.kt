/*
 * Shows one InstantGameInfo as a landscape card with a title, thumbnail, type icon and optional
 * adult badge, plus two tap targets. A tap on the header asks the CardActionHandler to open
 * details. A tap on the container asks it to launch the game. create inflates the layout and is
 * how the adapter obtains a holder; bind then runs for each item the holder is recycled onto.
 */
package com.samsung.android.game.gamehome.app.bravefen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.databinding.InstantGamesLandscapeItemViewBinding
import com.samsung.android.game.gamehome.util.ImageUrlResolutionHelper
import com.samsung.android.game.gamehome.util.setOnSingleClickListener
import com.samsung.android.game.gamehome.utility.image.AppIconLoader

/**
 * imageSize is the target width used to choose a thumbnail URL for some game types. It is an Int
 * copied at construction, so later changes in the adapter do not reach an existing holder.
 */
class InstantGameLandscapeViewHolder(
    private val binding: InstantGamesLandscapeItemViewBinding,
    private val actions: BraveFenFragment.CardActionHandler,
    private val imageSize: Int
) : InstantGamesViewHolderBase(binding) {
    companion object {
        fun create(
            parent: ViewGroup,
            actions: BraveFenFragment.CardActionHandler,
            imageSize: Int
        ): InstantGameLandscapeViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToParent is false because RecyclerView attaches the item view itself.
            val binding = InstantGamesLandscapeItemViewBinding.inflate(inflater, parent, false)
            return InstantGameLandscapeViewHolder(binding, actions, imageSize)
        }
    }

    /**
     * Every view is set on every call, including both visibility states of adultBadge. This keeps
     * a recycled holder from showing the previous item's state.
     */
    override fun bind(info: InstantGameInfo) {
        binding.title.text = info.title
        binding.header.setOnSingleClickListener {
            onDetailsClick(info, it)
        }
        // The header reads as the title plus the localized "game details" label. This lets screen
        // readers tell it apart from the container, whose description is the title alone.
        binding.header.contentDescription = "${info.title}, ${binding.header.context.getString(
            R.string.main_contents_game_item_game_details)}"
        // INSTALLED, IP1 and IP2 let the helper pick a URL suited to imageSize. NON_GAME,
        // SHELL_APK and STORE_GAME load landscapeImage unchanged.
        when(info.gameType){
            GameType.INSTALLED, GameType.IP1, GameType.IP2 -> {
                val urlToUse = ImageUrlResolutionHelper.selectImageUrlForWidth(
                    info.landscapeImage,
                    imageSize
                )
                AppIconLoader.loadUrl(binding.thumbnail, urlToUse)
            }
            GameType.NON_GAME, GameType.SHELL_APK, GameType.STORE_GAME -> {
                AppIconLoader.loadUrl(binding.thumbnail, info.landscapeImage)
            }
        }
        binding.container.setOnSingleClickListener {
            onLaunchClick(info, it)
        }
        binding.container.contentDescription = info.title
        // The small icon marks how the game is obtained. NON_GAME, SHELL_APK and STORE_GAME share
        // the download-arrow icon.
        when(info.gameType){
            GameType.INSTALLED -> binding.typeIcon.setImageResource(R.drawable.ic_apps_circle_grid_2x2_download)
            GameType.NON_GAME, GameType.SHELL_APK, GameType.STORE_GAME -> binding.typeIcon.setImageResource(R.drawable.ic_download_arrow_down_to_line)
            GameType.IP1 -> binding.typeIcon.setImageResource(R.drawable.instantplay)
            GameType.IP2 -> binding.typeIcon.setImageResource(R.drawable.ic_welcome_message_cloud)
        }
        binding.adultBadge.visibility = if (info.is18Age) View.VISIBLE else View.GONE
    }
    private fun onDetailsClick(info: InstantGameInfo, view: View) {
        actions.navigateToDetail(info)
    }
    private fun onLaunchClick(info: InstantGameInfo, view: View) {
        actions.onItemClick(info)
    }
}
