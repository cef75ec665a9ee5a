/*
 * Binds one inventory cell: locked items appear dimmed and ignore taps, while unlocked items
 * toggle selection on tap and report it to onItemListener. Selection is tracked per ItemPosition
 * in a map shared by every cell this binder binds. bind seeds the map from the selectedItems
 * passed in, clicks change it, and updateBackground tints each icon to match.
 */
package com.samsung.android.game.gamehome.gamelab.pet.cabinet

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.data.ItemInfo
import com.samsung.android.game.gamehome.gamelab.data.ItemPosition
import com.samsung.android.game.gamehome.gamelab.data.PetItems
import com.samsung.android.game.gamehome.gamelab.pet.utils.ViewUtils

import java.util.HashMap

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class PetItemsViewBinder(private val onItemListener: OnItemListener,
                         private val selectedItems: List<PetItems>) :
    ItemViewBinder<ItemInfo>(R.layout.item_inventory) {


    /**
     * Holds at most one icon per position; selecting an icon replaces whichever icon that position
     * held, and null marks the position as empty.
     */
    private val selected = HashMap<ItemPosition, ImageView?>()
    override fun bind(viewHolder: ViewHolder, item: ItemInfo) {
        val icon = viewHolder.get<ImageView>(R.id.inventory_icon)
        val nextItemText = viewHolder.get<TextView>(R.id.next_item_text)
        nextItemText.visibility = if (item.isNext) View.VISIBLE else View.GONE
        val lock = item.isLock
        if (lock) {
            initLock(icon, item)
        } else {
            initUnlock(icon, item)
        }
        val contains = selectedItems.contains(item.petItem)
        if (contains) {
            selected[item.petItem.position] = icon
        }
        updateBackground(icon, contains)
    }

    private fun initUnlock(icon: ImageView, item: ItemInfo) {
        icon.setImageResource(item.petItem.resourceId)
        icon.alpha = 1.0f
        icon.setOnClickListener {
            // Toggle: tapping the recorded icon clears the position, and tapping any other icon
            // for that position makes it the selected one.
            selected[item.petItem.position] = if (selected[item.petItem.position] == icon) null else icon
            updateBackground(icon, selected[item.petItem.position] == icon)
            onItemListener.onWearItem(item)
        }

    }

    private fun updateBackground(icon: View, selected: Boolean) {
        if (selected) {
            icon.background.setTint(icon.context.getColor(R.color.pet_item_bg_selected))
        } else {
            icon.background.setTint(ViewUtils.getWindowBackgroundColor(icon.context, icon.context.getColor(R.color.pet_item_bg)))
        }
    }

    private fun initLock(icon: ImageView, item: ItemInfo) {
        icon.setImageResource(item.petItem.resourceId)
        icon.alpha = 0.15f
        // Clears the listener so that a recycled view bound earlier as unlocked stops responding
        // to taps.
        icon.setOnClickListener(null)
    }

}
