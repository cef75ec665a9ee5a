/*
 * Base view holder for home sections that need a header. It provides bindHeader as an extension on
 * HomeHeaderBinding, so subclasses call it inside with(binding.header). Every branch sets both the
 * shown and hidden state of the title, placeholder, click listener, arrow, ripple background and
 * subtitle, because a recycled holder may still show another section's header.
 */
package com.samsung.android.game.gamehome.app.home

import android.util.TypedValue
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.app.home.action.HomeActions
import com.samsung.android.game.gamehome.app.home.model.GameListInfo
import com.samsung.android.game.gamehome.databinding.HomeHeaderBinding
import com.samsung.android.game.gamehome.util.setOnSingleClickListener
import com.samsung.android.game.gamehome.utility.DateUtil

abstract class HomeListViewHolder(
    binding: ViewDataBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun HomeHeaderBinding.bindHeader(info: GameListInfo, actions: HomeActions) {
        // A placeholder hides the title and shows promotionPlaceholder, and a real item does the
        // reverse.
        if (info.isPlaceholder) {
            tvHeaderTitle.visibility = View.GONE
            promotionPlaceholder.visibility = View.VISIBLE
        } else {
            promotionPlaceholder.visibility = View.GONE
            tvHeaderTitle.text = info.title
            tvHeaderTitle.visibility = View.VISIBLE
            tvHeaderTitle.contentDescription = info.title
        }

        if (info.isClickable) {
            header.setOnSingleClickListener {
                actions.onHeaderClick(info)
            }
            ivHeaderArrow.visibility = View.VISIBLE

            // Attach ripple selector
            header.run {
                val typedValue = TypedValue()
                // Resolves the theme's selectableItemBackground to a resource id (true follows
                // references) so the clickable header shows the standard ripple.
                root.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
                setBackgroundResource(typedValue.resourceId)
            }
        } else {
            // Clearing the listener stops a recycled header from still firing the previous
            // section's click.
            header.setOnClickListener(null)
            ivHeaderArrow.visibility = View.GONE

            // Remove ripple selector
            header.run {
                // A resource id of 0 removes the ripple background that an earlier clickable bind
                // set.
                setBackgroundResource(0)
            }
        }

        // Subtitle
        if (info.subtitle.isNotEmpty()) {
            tvHeaderSubtitle.visibility = View.VISIBLE
            tvHeaderSubtitle.text = info.subtitle
            // With a subtitle the minimum height is 66 instead of 56, in the units dpToPx converts
            // to.
            header.minHeight = DateUtil.dpToPx(root.context, 66f)
        } else {
            tvHeaderSubtitle.visibility = View.GONE
            header.minHeight = DateUtil.dpToPx(root.context, 56f)
        }
    }
}
