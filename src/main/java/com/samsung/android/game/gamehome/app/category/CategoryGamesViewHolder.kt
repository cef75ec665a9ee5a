/*
 * Fills one category game row from a CategoryGamesInfo: title text, a Glide-loaded thumbnail, an
 * icon chosen by game type and an adult badge. The row also has two click targets, each reporting
 * to CategoryFragment.CategoryActions. Holders come from create, which inflates the row without
 * attaching it to the parent, leaving RecyclerView to add it.
 */
package com.samsung.android.game.gamehome.app.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.databinding.CategoryListItemViewBinding
import com.samsung.android.game.gamehome.util.ImageUrlResolutionHelper
import com.samsung.android.game.gamehome.util.setOnSingleClickListener

class CategoryGamesViewHolder(private val binding: CategoryListItemViewBinding, private val actions: CategoryFragment.CategoryActions, private val imageSize: Int) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup, actions: CategoryFragment.CategoryActions, imageSize: Int): CategoryGamesViewHolder {
            val binding = CategoryListItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CategoryGamesViewHolder(binding, actions, imageSize)
        }
    }

    fun bind(info: CategoryGamesInfo) {
        binding.title.text = info.title

        // Listeners and descriptions are set again on every bind because holders are recycled;
        // each listener captures the info from the latest bind.
        binding.header.apply {
            setOnSingleClickListener { actions.onGameItemClick(info) }
            contentDescription = info.title + ", " + context.getString(R.string.main_contents_game_item_game_details)
        }

        binding.thumbnail.apply {
            // Loads the URL resolved for the image size, with a second request for the original image URL
            val url = ImageUrlResolutionHelper.selectImageUrlForWidth(info.image, imageSize)
            Glide.with(context).load(url).thumbnail(Glide.with(context).load(info.image)).into(this)
        }

        binding.typeIcon.setImageResource(
                when (info.gameType) {
                    GameType.INSTALLED -> R.drawable.ic_apps_circle_grid_2x2_download
                    GameType.IP1 -> R.drawable.instantplay
                    GameType.IP2 -> R.drawable.ic_welcome_message_cloud
                    GameType.NON_GAME, GameType.SHELL_APK, GameType.STORE_GAME -> R.drawable.ic_download_arrow_down_to_line
                }
        )

        // INVISIBLE rather than GONE keeps the badge's space in the layout whether or not the game
        // is restricted.
        binding.adultBadge.visibility = if (info.isRestricted) View.VISIBLE else View.INVISIBLE

        binding.container.apply {
            // The container gets its own listener, separate from the header's: the container
            // reports onCategoryItemClick, while the header reports onGameItemClick.
            setOnSingleClickListener { actions.onCategoryItemClick(info) }
            contentDescription = info.title
        }
    }
}
