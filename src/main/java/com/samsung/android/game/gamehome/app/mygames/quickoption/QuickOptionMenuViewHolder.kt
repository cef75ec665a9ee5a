/*
 * Inflates a centered popup list row and fills it from a QuickOptionItem with an icon background,
 * a label and a click handler. The click handler forwards the item's option and package name to
 * the shared listener. The companion inflates the binding before the superclass is built, because
 * the constructor passes that result up.
 */
package com.samsung.android.game.gamehome.app.mygames.quickoption

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindingViewHolder
import com.samsung.android.game.gamehome.databinding.HomeMyGamesQuickOptionPopupCenterListItemViewBinding

class QuickOptionMenuViewHolder(parent: ViewGroup, private val actions: QuickOptionMenu.QuickOptionListener) :
    BindingViewHolder<HomeMyGamesQuickOptionPopupCenterListItemViewBinding>(inflate(parent)) {

    /**
     * The item must be a QuickOptionItem; any other value, null included, makes the cast throw.
     */
    override fun bind(item: Any?) {
        (item as QuickOptionItem).bindItem()
    }

    private fun QuickOptionItem.bindItem() {
        binding.menuIcon.apply {
            setBackgroundResource(iconRes)
            // Holders are recycled, so the tint is cleared for every other option; without the
            // else branch, a row that once showed UNPIN would keep the basic_primary tint.
            if (option == Option.UNPIN) {
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.basic_primary)
            } else {
                backgroundTintList = null
            }
        }
        binding.menuTitle.setText(labelRes)

        // Replaces the listener from the previous bind, so a recycled row reports only the item it
        // now shows.
        binding.root.setOnClickListener {
            onItemClick(this@QuickOptionMenuViewHolder, it)
        }
    }

    private fun QuickOptionItem.onItemClick(holder: QuickOptionMenuViewHolder, view: View) {
        holder.actions.onOptionClick(option, packageName)
    }

    companion object MenuViewHolderFactory {
        fun inflate(parent: ViewGroup): HomeMyGamesQuickOptionPopupCenterListItemViewBinding {
            val inflater = LayoutInflater.from(parent.context)
            return HomeMyGamesQuickOptionPopupCenterListItemViewBinding.inflate(inflater, parent, false)
        }
    }
}
