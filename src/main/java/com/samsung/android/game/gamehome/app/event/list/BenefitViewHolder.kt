/*
 * Shows one benefit in a list row and handles taps on it. bind fills the title, expiry date, icon
 * and badge from the item, and the tap listener reports the item to the shared handler and then
 * refreshes only its badge.
 */
package com.samsung.android.game.gamehome.app.event.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindingViewHolder
import com.samsung.android.game.gamehome.data.db.app.entity.BenefitItem
import app.ui.binding2.EventListItemBinding
import com.samsung.android.game.gamehome.util.TimeFormatter
import com.samsung.android.game.gamehome.utility.image.AppIconLoader

class BenefitViewHolder(
    parent: ViewGroup,
    val actions: EventFragment.EventItemHandler
) : BindingViewHolder<EventListItemBinding>(inflateBinding(parent)) {
    override fun bind(item: Any?) {
        // The cast throws for null or any type other than BenefitItem, so the adapter must only
        // hand BenefitItem values to this holder.
        val benefitItem = item as BenefitItem
        setClickListener(benefitItem)
        bindTitle(benefitItem)
        bindExpiration(benefitItem)
        bindImage(benefitItem)
        bindBadge(benefitItem)
    }

    private fun setClickListener(item: BenefitItem) {
        binding.root.let { view ->
            view.setOnClickListener {
                actions.onEventClicked(item)
                // Only the badge is redrawn afterwards, so it shows whatever isValid reports once
                // invalidate has run, without waiting for the adapter to rebind the row.
                item.invalidate()
                bindBadge(item)
            }
        }
    }

    private fun bindImage(item: BenefitItem) {
        binding.benefitImage.let { view ->
            val iconUrl = item.iconUrl

            // An empty URL hides the image entirely instead of leaving a blank slot in the row.
            if (iconUrl.isEmpty()) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                AppIconLoader.loadUrl(view, iconUrl)
            }

            view.clipToOutline = true
        }
    }

    private fun bindTitle(item: BenefitItem) {
        binding.description.text = item.description
    }

    private fun bindExpiration(item: BenefitItem) {
        binding.date.text = binding.root.context.getString(
            R.string.benefit_expiration_data,
            TimeFormatter.formatDateTimeString(item.expiredTime.toString())
        )
    }

    private fun bindBadge(item: BenefitItem) {
        binding.badge.visibility = if (item.isValid) View.VISIBLE else View.GONE
    }

    companion object {
        fun inflateBinding(parent: ViewGroup): EventListItemBinding {
            // The row is not attached here because RecyclerView adds it to the parent itself.
            return EventListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
    }
}
