/*
 * Binds one new-games card: its title, a badge, a label shown for one item type, and a thumbnail
 * sized to the screen width. Three click targets hand the item to HomeActions. The thumbnail and
 * play area launch the game, and the underlined detail text opens the game's details. create
 * inflates the binding for a RecyclerView parent.
 */
package com.samsung.android.game.gamehome.app.home.newgames

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.home.action.HomeActions
import com.samsung.android.game.gamehome.app.home.model.GameCardItem
import com.samsung.android.game.gamehome.databinding.NewGamesListItemBinding
import com.samsung.android.game.gamehome.util.ImageUrlHelper
import com.samsung.android.game.gamehome.util.setOnSingleClickListener
import com.samsung.android.game.gamehome.utility.DisplayUtils

class HomeNewGamesListViewHolder(
    private val binding: NewGamesListItemBinding,
    private val actions: HomeActions,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Listeners are set again on every bind, so a recycled holder acts on the current item and not
     * on one bound earlier.
     */
    fun bind(info: GameCardItem) {
        binding.title.text = info.title
        binding.badge.isVisible = info.hasBadge
        // The label shows only when type equals this exact string; any other value hides it.
        binding.gtgLabel.isGone = !(info.type == "RCU_GTG_NEW_GAME")
        var thumbnail: ImageView = binding.thumbnail
        val screenWidth = DisplayUtils.getScreenWidth(thumbnail.context)
        // The main request loads a URL resized for the screen width, and the original URL loads as
        // a thumbnail request that can be shown until the main image arrives.
        Glide.with(thumbnail.context)
            .load(ImageUrlHelper.getResizedUrl(info.imageUrl, screenWidth))
            .thumbnail(Glide.with(thumbnail.context).load(info.imageUrl))
            .into(thumbnail)
        thumbnail.setOnSingleClickListener {
            actions.launchGame(info)
        }
        var recentGameDetail: TextView = binding.detail
        var recentGameTitle: String =
            recentGameDetail.context.getString(R.string.main_home_my_games_recent_game_detail)
        val spannableRecentGameDetail = SpannableString(recentGameTitle)
        // Underlines the whole string, from index 0 to its length, with no span flags.
        spannableRecentGameDetail.setSpan(
            UnderlineSpan(),
            0,
            recentGameTitle.length,
            0,
        )
        recentGameDetail.text = spannableRecentGameDetail
        // Title and label text are joined directly, with no separator, for accessibility services.
        recentGameDetail.contentDescription =
            info.title + recentGameTitle
        recentGameDetail.setOnSingleClickListener {
            actions.openGameDetail(info)
        }
        var cardView: ConstraintLayout = binding.play
        cardView.setOnSingleClickListener {
            actions.launchGame(info)
        }
    }

    companion object {
        fun create(parent: ViewGroup, actions: HomeActions): HomeNewGamesListViewHolder {
            // attachToParent is false because RecyclerView adds the item view itself.
            var binding: NewGamesListItemBinding = NewGamesListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return HomeNewGamesListViewHolder(binding = binding, actions)
        }
    }
}
