/*
 * Binds one recently played game into a row: it shows the game's image, an optional badge icon,
 * the title, the subtitle and an underlined detail link. Row clicks and detail-link clicks are
 * forwarded to the shared RecentGamesActions together with the holder's current adapter position.
 * Everything is reset on each bind, so a reused row never keeps state from the game it showed
 * before.
 */
package com.samsung.android.game.gamehome.app.recent

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.extension.applyPlaceholder
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindingViewHolder
import com.samsung.android.game.gamehome.databinding.RecentGameBinding
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.util.setOnSingleClickListener
import com.samsung.android.game.gamehome.utility.image.AppIconLoader as ImageLoader
import recentlist.RecentGamesActions

class RecentGameViewHolder(
    parent: ViewGroup,
    private val actions: RecentGamesActions
) : BindingViewHolder<RecentGameBinding>(
    inflateBinding(parent)
) {

    companion object {
        fun inflateBinding(parent: ViewGroup): RecentGameBinding {
            return RecentGameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
    }

    /**
     * The cast throws if the adapter passes null or anything other than a RecentGameItem.
     */
    override fun bind(item: Any?) {
        bindGame(item as RecentGameItem)
    }

    private fun bindGame(item: RecentGameItem) {
        binding.actions = actions
        // The row click reports absoluteAdapterPosition, while the detail link below reports
        // bindingAdapterPosition.
        binding.root.setOnSingleClickListener {
            actions.onItemClick(it, item, absoluteAdapterPosition)
        }

        if (item.isCustomImage) {
            // A custom image must carry a non-null imageUri; otherwise this assertion throws.
            ImageLoader.loadUri(binding.image, item.imageUri!!)
        } else {
            ImageLoader.loadUrl(binding.image, item.imagePath)
            // The placeholder is applied only on the URL path, not to custom URI images.
            binding.image.applyPlaceholder(item.placeholder)
        }
        binding.icon.run {

            // The branch order sets precedence: a downloadable game shows the download badge even
            // if it is also IP1 or IP2. The else branch hides the icon so a reused view drops an
            // old badge.
            when {
                item.isDownloadable -> {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.ic_galaxyapps_download)
                }
                item.game.gameType == GameType.IP1 -> {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.ic_instant_play1)
                }
                item.game.gameType == GameType.IP2 -> {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.ic_instant_play2)
                }
                else -> visibility = View.GONE
            }
        }
        binding.title.text = item.name
        binding.subtitle.text = item.description
        binding.detailButton.run {
            val label = context.getString(R.string.main_home_my_games_recent_game_detail)
            text = SpannableString(label).apply {
                // The underline spans the whole label, from 0 to its length.
                setSpan(UnderlineSpan(), 0, label.length, 0)
            }
            // The accessibility text is the game name followed directly by the label, with no
            // separator.
            contentDescription = "${item.name}$label"

            setOnSingleClickListener {
                actions.onDetailClick(item, bindingAdapterPosition)
            }
        }
    }
}
