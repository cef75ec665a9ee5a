/*
 * Binds one game card of the landscape home list: its title, an optional badge, an image requested
 * at a width derived from the screen, and an underlined detail link. bind resets visibility first,
 * then fills the views from the GameCardItem. It routes taps on the card and on the detail link to
 * the shared HomeActions. Factory.create inflates the card layout for a new holder.
 */
package com.samsung.android.game.gamehome.app.home.landscape

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.home.action.HomeActions
import com.samsung.android.game.gamehome.app.home.model.GameCardItem
import com.samsung.android.game.gamehome.databinding.GameCardBinding
import com.samsung.android.game.gamehome.util.ImageUrlHelper
import com.samsung.android.game.gamehome.util.setOnSingleClickListener
import com.samsung.android.game.gamehome.utility.DisplayUtils

class HomeLandscapeListGameViewHolder(
    binding: GameCardBinding,
    val actions: HomeActions
) : HomeCardViewHolder(binding) {

    override fun bind(info: GameCardItem) {
        // Hiding and then reshowing views leaves the image and detail text visible after every
        // bind. The badge is then decided only by hasBadge below, whatever a recycled holder
        // showed before.
        hideExtras()
        showViews()

        binding().title.text = info.title
        binding().badge.visibility = if (info.hasBadge) View.VISIBLE else View.GONE

        binding().image.context.let { context ->
            val imageUrl = buildImageUrl(context, info.imageUrl)
            loadImage(binding(), imageUrl)
        }

        binding().container.setOnSingleClickListener {
            actions.onCardClick(info)
        }

        binding().detailText.apply {
            val detailTextString = context.getString(R.string.main_home_my_games_recent_game_detail)
            val spannableString = SpannableString(detailTextString)
            // The underline spans the whole string, from index 0 to its length.
            spannableString.setSpan(UnderlineSpan(), 0, detailTextString.length, 0)
            text = spannableString
            // The title and the detail text are joined as they are, so screen readers hear both in
            // one label.
            contentDescription = info.title + detailTextString

            setOnSingleClickListener {
                actions.onDetailClick(info)
            }
        }
    }

    private fun hideExtras() {
        binding().apply {
            image.visibility = View.GONE
            badge.visibility = View.GONE
            detailText.visibility = View.GONE
        }
    }

    /**
     * The width is the screen width divided by the landscape card count resource. For example, a
     * 1920 px screen with a count of 4 asks for 480 px images.
     */
    fun buildImageUrl(
        context: Context,
        imageUrl: String
    ): String {
        val cardItemCount =
            context.resources.getInteger(R.integer.home_landscape_card_item_count)
        // Each card takes an equal share of the screen width
        val width = DisplayUtils.getScreenWidth(context) / cardItemCount

        return ImageUrlHelper.getResizedUrl(imageUrl, width)
    }

    fun showViews() {
        binding().apply {
            image.visibility = View.VISIBLE
            detailText.visibility = View.VISIBLE
        }
    }

    fun loadImage(
        binding: GameCardBinding,
        imageUrl: String
    ) {
        binding.image.apply {
            // The thumbnail request and the full request use the same URL.
            Glide.with(context)
                .load(imageUrl)
                .thumbnail(Glide.with(context).load(imageUrl))
                .into(this)
        }
    }

    companion object Factory {
        /**
         * The layout is inflated with attachToParent false because the list attaches holder views
         * itself.
         */
        fun create(parent: ViewGroup, actions: HomeActions): HomeLandscapeListGameViewHolder {
            return HomeLandscapeListGameViewHolder(
                GameCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                actions
            )
        }
    }
}
