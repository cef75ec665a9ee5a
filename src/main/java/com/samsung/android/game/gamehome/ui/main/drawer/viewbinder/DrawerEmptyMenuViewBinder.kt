/*
 * Inflates the empty-menu layout for each DrawerEmptyMenu; bind sets nothing, so every such row
 * looks the same.
 */
package com.samsung.android.game.gamehome.ui.main.drawer.viewbinder

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.main.drawer.DrawerEmptyMenu

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class DrawerEmptyMenuViewBinder : ItemViewBinder<DrawerEmptyMenu>(R.layout.view_drawer_empty_menu) {
    override fun bind(viewHolder: ViewHolder, data: DrawerEmptyMenu) {
    }
}
