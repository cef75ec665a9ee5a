/*
 * Inflates the drawer divider layout for every DrawerDividerItem; the divider shows no item data.
 */
package com.samsung.android.game.gamehome.ui.main.drawer.viewbinder

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.main.drawer.DrawerDividerItem

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class DividerViewBinder : ItemViewBinder<DrawerDividerItem>(R.layout.view_drawer_divider) {
    /**
     * Left empty because nothing in the layout depends on the item.
     */
    override fun bind(viewHolder: ViewHolder, data: DrawerDividerItem) {
    }
}
