/*
 * Binds one instant-game entry to a list row showing its title, an underlined detail link, a
 * thumbnail and an adult badge. create inflates the binding and builds the holder, and bind fills
 * the row for each entry. Both click listeners pass the bound info to the CardActionHandler given
 * at creation: the row goes to onItemClick and the detail text to navigateToDetail. Only
 * installed, IP1 and IP2 games have their thumbnail URL chosen by iconSize.
 */
package com.samsung.android.game.gamehome.app.bravefen

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.databinding.InstantGamesVideoItemViewBinding
import com.samsung.android.game.gamehome.util.ImageUrlResolutionHelper
import com.samsung.android.game.gamehome.util.setOnSingleClickListener
import com.samsung.android.game.gamehome.utility.image.AppIconLoader

class InstantGameViewHolder(
    private val binding: InstantGamesVideoItemViewBinding,
    private val actions: BraveFenFragment.CardActionHandler,
    private val iconSize: Int
) : InstantGamesViewHolderBase(binding) {

    override fun bind(info: InstantGameInfo) {
        binding.title.text = info.title
        binding.detail.apply {
            val body = context.getString(R.string.main_home_my_games_recent_game_detail)
            text = SpannableString(body).apply {
                // The underline covers the whole string, from 0 to its length, so the detail label
                // reads as a link.
                setSpan(UnderlineSpan(), 0, length, 0)
            }
            // The accessibility text is the title followed directly by the detail label, with no
            // separator between them.
            contentDescription = info.title + body
            setOnSingleClickListener { onDetailClicked(this@InstantGameViewHolder, info, it) }
        }
        with(binding.thumbnail) {
            // Installed, IP1 and IP2 games load a URL picked from landscapeImage for iconSize.
            // Non-game, store and shell types load landscapeImage unchanged.
            when (info.gameType) {
                GameType.INSTALLED, GameType.IP1, GameType.IP2 -> {
                    val imageUrl = ImageUrlResolutionHelper.selectImageUrlForWidth(info.landscapeImage, iconSize)
                    AppIconLoader.loadUrl(this, imageUrl)
                }

                GameType.NON_GAME, GameType.STORE_GAME, GameType.SHELL_APK -> {
                    AppIconLoader.loadUrl(this, info.landscapeImage)
                }
            }
            contentDescription = info.title
        }
        // Listeners are set again on every bind, so a recycled row always reports the info it
        // currently shows.
        binding.contentLayout.setOnSingleClickListener { onItemClicked(this, info, it) }
        binding.adultBadge.visibility = if (info.is18Age) View.VISIBLE else View.GONE
    }

    companion object {

        fun create(
            parent: ViewGroup,
            actions: BraveFenFragment.CardActionHandler,
            iconSize: Int
        ): InstantGameViewHolder {
            val binding = InstantGamesVideoItemViewBinding.inflateWithParent(LayoutInflater.from(parent.context), parent, false)
            return InstantGameViewHolder(binding, actions, iconSize)
        }

        /**
         * Sends a row click to the handler the holder was created with. The detail helper below
         * does the same for navigateToDetail.
         */
        private fun onItemClicked(viewHolder: InstantGameViewHolder, info: InstantGameInfo, view: View) {
            viewHolder.actions.onItemClick(info)
        }

        private fun onDetailClicked(viewHolder: InstantGameViewHolder, info: InstantGameInfo, view: View) {
            viewHolder.actions.navigateToDetail(info)
        }
    }
}
