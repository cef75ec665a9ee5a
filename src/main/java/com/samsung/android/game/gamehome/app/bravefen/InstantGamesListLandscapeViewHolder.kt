/*
 * Fills a landscape card with one instant game: title, an underlined details link, a screen-sized
 * thumbnail and a recently-played badge. Factory.create inflates the layout and builds the holder.
 * Each bind first reports the item to actions.onBind, then sets every view and passes clicks on
 * the card or the link back to actions with that item.
 */
package com.samsung.android.game.gamehome.app.bravefen

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.databinding.InstantGamesLandscapeItemViewBinding
import com.samsung.android.game.gamehome.util.ImageUrlHelper
import com.samsung.android.game.gamehome.util.setOnSingleClickListener
import com.samsung.android.game.gamehome.utility.DisplayUtils

class InstantGamesListLandscapeViewHolder(
    private val binding: InstantGamesLandscapeItemViewBinding,
    private val actions: BraveFenFragment.InstantGamesActions
) : InstantGamesBaseViewHolder(binding) {

    init {
        // Done once here, since outline clipping is the same for every item.
        binding.thumbnail.clipToOutline = true
    }

    override fun bind(item: InstantGameInfo) {
        actions.onBind(item)

        binding.title.text = item.title

        binding.gameDetail.apply {
            val details = context.getString(R.string.main_home_my_games_recent_game_detail)
            val text = SpannableString(details)
            // Flags 0 over the range 0 to length underline the whole label.
            text.setSpan(UnderlineSpan(), 0, details.length, 0)
            this.text = text
            // Title and label are joined with no separator between them.
            contentDescription = item.title + details
            setOnSingleClickListener { actions.onDetailsClick(item) }
        }

        binding.thumbnail.apply {
            val thumbnailItemCount =
                context.resources.getInteger(R.integer.home_landscape_card_item_count)
            // This is integer division, so 1080 / 3 gives 360. The count resource must not be
            // zero.
            val width = DisplayUtils.screenWidth(context) / thumbnailItemCount
            val imageUrl = ImageUrlHelper.getSizedUrl(item.landscapeImageUrl, width)
            // Until the sized URL loads, Glide shows the thumbnail request, which is the unsized
            // landscape URL.
            Glide.with(context)
                .load(imageUrl)
                .thumbnail(
                    Glide.with(context)
                        .load(item.landscapeImageUrl)
                )
                .into(this)
        }

        binding.container.setOnSingleClickListener { actions.onCardClick(item) }

        // Both branches are set, so a rebound holder never keeps the previous item's badge.
        binding.newIcon.visibility = if (item.isRecentlyPlayed) View.VISIBLE else View.GONE
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            actions: BraveFenFragment.InstantGamesActions
        ): InstantGamesListLandscapeViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // With attachToParent false, the parent only supplies layout params.
            val binding = InstantGamesLandscapeItemViewBinding.inflate(
                layoutInflater,
                parent,
                false
            )
            return InstantGamesListLandscapeViewHolder(binding, actions)
        }
    }
}
