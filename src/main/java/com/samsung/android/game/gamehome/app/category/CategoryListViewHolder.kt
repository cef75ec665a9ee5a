/*
 * Binds one category row in a RecyclerView: a name, an underlined detail link, a cover image sized
 * to a fraction of the screen width, and a badge shown only when the item is GFN-supported. The
 * companion create inflates the row layout and wraps it. bind is then called for each item, and
 * both tap targets pass the bound item to the fragment's CategoryActions.
 */
package com.samsung.android.game.gamehome.app.category

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.databinding.CategoryListItemViewBinding
import com.samsung.android.game.gamehome.util.ImageUrlHelper
import com.samsung.android.game.gamehome.util.setOnSingleClickListener
import com.samsung.android.game.gamehome.utility.DisplayUtils

class CategoryListViewHolder(
    private val binding: CategoryListItemViewBinding,
    private val actions: CategoryFragment.CategoryActions
) : RecyclerView.ViewHolder(binding.getRoot()) {
    init {
        // Set once per holder, so the image stays clipped to its view outline across every rebind.
        binding.categoryListImg.setClipToOutline(true)
    }

    fun bind(info: CategoryInfo) {
        binding.categoryListName.setText(info.name)

        val gameDetails = binding.detailBtn

        val viewRecentGames: String =
            gameDetails.getContext().getString(R.string.main_home_my_games_recent_game_detail)
        val spannableString = SpannableString(viewRecentGames)
        spannableString.setSpan(UnderlineSpan(), 0, viewRecentGames.length, 0)
        gameDetails.setText(spannableString)
        // The accessibility label is the category name followed directly by the link text.
        gameDetails.setContentDescription(info.name + viewRecentGames)

        gameDetails.setOnSingleClickListener {
            actions.onDetailClick(info)
        }

        val view = binding.categoryListImg
        val widthNumsInRow: Int = view.getContext().getResources().getInteger(
            R.integer.home_landscape_card_item_count
        )
        // Asks for an image about one card wide: a 1080 px screen with 3 cards per row requests
        // 360 px.
        val width: Int = DisplayUtils.getScreenWidth(view.getContext()) / widthNumsInRow
        val scaledUrl: String = ImageUrlHelper.Companion.getScaledUrl(info.imageUrl, width)
        com.bumptech.glide.c.t(view.getContext()).r(scaledUrl).y0(
            com.bumptech.glide.c.t(view.getContext()).r(info.imageUrl)
        ).E0(view)

        // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
        // between items.
        binding.gfnBadge.setVisibility(if (info.isGfnSupported) View.VISIBLE else View.INVISIBLE)

        binding.container.setOnSingleClickListener {
            actions.onItemClick(info)
        }
    }

    companion object {
        fun create(parent: ViewGroup, actions: CategoryFragment.CategoryActions): CategoryListViewHolder {
            val binding: CategoryListItemViewBinding = CategoryListItemViewBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
            )

            return CategoryListViewHolder(binding, actions)
        }
    }
}
