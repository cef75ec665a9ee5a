/*
 * Binds one ranked game card with the same title, badge, image and click wiring as the portrait
 * card, plus a rank icon. bind reports the item to actions.onBind, fills the views and loads the
 * image through Glide. It picks the rank drawable from the rank argument and routes container
 * clicks to onClick and detail-label clicks to onDetailClick. create inflates the item layout
 * unattached, for RecyclerView to add.
 */
package com.samsung.android.game.gamehome.app.home.rankportrait

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.home.action.HomeActions
import com.samsung.android.game.gamehome.app.home.model.GameCardItem
import com.samsung.android.game.gamehome.databinding.HomeRankPortraitItemBinding
import com.samsung.android.game.gamehome.util.ImageUrlHelper
import com.samsung.android.game.gamehome.util.setOnSingleClickListener
import com.samsung.android.game.gamehome.utility.DisplayUtils

class HomeRankPortraitListViewHolder(
    private val binding: HomeRankPortraitItemBinding,
    private val actions: HomeActions,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * rank selects the icon, and only 1 to 12 have one. This matches the 12-item cap in
     * HomeRankPortraitViewHolder.
     */
    fun bind(info: GameCardItem, rank: Int) {
        actions.onBind(info)
        binding.title.text = info.title
        // Visibility is set in both branches, so a recycled holder cannot show a stale badge.
        binding.badge.visibility = if (info.isBadgeVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.image.apply {
            val size = context.resources.getInteger(R.integer.home_portrait_item_count)
            // Requests an image as wide as the screen divided by the item count, e.g. 1440 / 4 =
            // 360 px. The unsized imageUrl is loaded as a thumbnail in the meantime.
            val url = ImageUrlHelper.getImageUrl(
                info.imageUrl,
                DisplayUtils.getScreenWidth(context) / size,
            )
            Glide.with(context)
                .load(url)
                .thumbnail(Glide.with(context).load(info.imageUrl))
                .into(this)
        }

        binding.container.setOnSingleClickListener {
            actions.onClick(info)
        }
        // There is no else branch, so for any other rank, e.g. 0 or 13, binding.rank keeps
        // whatever image it already had. That includes an image from a previously bound item.
        when (rank) {
            1 -> {
                binding.rank.setImageResource(R.drawable.ranking_ic_01)
            }
            2 -> {
                binding.rank.setImageResource(R.drawable.ranking_ic_02)
            }
            3 -> {
                binding.rank.setImageResource(R.drawable.ranking_ic_03)
            }
            4 -> {
                binding.rank.setImageResource(R.drawable.ranking_ic_04)
            }
            5 -> {
                binding.rank.setImageResource(R.drawable.ranking_ic_05)
            }
            6 -> {
                binding.rank.setImageResource(R.drawable.ranking_ic_06)
            }
            7 -> {
                binding.rank.setImageResource(R.drawable.ranking_ic_07)
            }
            8 -> {
                binding.rank.setImageResource(R.drawable.ranking_ic_08)
            }
            9 -> {
                binding.rank.setImageResource(R.drawable.ranking_ic_09)
            }
            10 -> {
                binding.rank.setImageResource(R.drawable.ranking_ic_10)
            }
            11 -> {
                binding.rank.setImageResource(R.drawable.ranking_ic_11)
            }
            12 -> {
                binding.rank.setImageResource(R.drawable.ranking_ic_12)
            }
        }
        binding.detail.apply {
            val label = context.getString(R.string.main_home_my_games_recent_game_detail)
            // The span runs from 0 to the label's length, so the whole label is underlined.
            text = SpannableString(label).apply {
                setSpan(UnderlineSpan(), 0, label.length, 0)
            }
            // The content description joins the title and label with no separator.
            contentDescription = "${info.title}$label"
            setOnSingleClickListener {
                actions.onDetailClick(info)
            }
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            actions: HomeActions,
        ): HomeRankPortraitListViewHolder {
            return HomeRankPortraitListViewHolder(
                HomeRankPortraitItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
                actions,
            )
        }
    }
}
