/*
 * Binds a QuickOptionItem into a popup item row by setting its icon background and label. Taps on
 * rootContainer send the item's option and package name to the shared listener. Unlike the
 * centered menu row, this row applies no tint.
 */
package com.samsung.android.game.gamehome.app.mygames.quickoption

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.BindingViewHolder
import com.samsung.android.game.gamehome.databinding.HomeMyGamesQuickOptionPopupItemViewBinding

class QuickOptionViewHolder(parent: ViewGroup, private val actions: QuickOptionMenu.QuickOptionListener) :
    BindingViewHolder<HomeMyGamesQuickOptionPopupItemViewBinding>(inflate(parent)) {

    /**
     * The item must be a QuickOptionItem; any other value, null included, makes the cast throw.
     */
    override fun bind(item: Any?) {
        (item as QuickOptionItem).bindItem()
    }

    private fun QuickOptionItem.bindItem() {
        binding.menuIcon.setBackgroundResource(iconRes)
        binding.menuTitle.setText(labelRes)

        // Set again on every bind, so a reused holder reports the item it shows now and not an
        // earlier one.
        binding.rootContainer.setOnClickListener {
            onItemClick(this@QuickOptionViewHolder, it)
        }
    }

    private fun QuickOptionItem.onItemClick(holder: QuickOptionViewHolder, view: View) {
        holder.actions.onOptionClick(option, packageName)
    }

    companion object ViewHolderFactory {
        fun inflate(parent: ViewGroup): HomeMyGamesQuickOptionPopupItemViewBinding {
            val inflater = LayoutInflater.from(parent.context)
            return HomeMyGamesQuickOptionPopupItemViewBinding.inflate(inflater, parent, false)
        }
    }
}
