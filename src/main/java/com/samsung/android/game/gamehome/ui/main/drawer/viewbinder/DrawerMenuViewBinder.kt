/*
 * Binds a plain drawer menu row: its icon, title, optional description and new-badge visibility,
 * and wires a tap to the item's onClick.
 */
package com.samsung.android.game.gamehome.ui.main.drawer.viewbinder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.main.drawer.DrawerMenu

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class DrawerMenuViewBinder : ItemViewBinder<DrawerMenu>(R.layout.view_drawer_menu) {
    override fun bind(viewHolder: ViewHolder, data: DrawerMenu) {
        // With a null onClick the row still takes taps but does nothing.
        viewHolder.root.setOnClickListener { data.onClick?.invoke() }

        viewHolder.get<ImageView>(R.id.drawer_menu_icon).apply {
            setImageResource(data.iconImage)
        }
        viewHolder.get<TextView>(R.id.drawer_menu_title).apply {
            text = data.title
        }
        viewHolder.get<TextView>(R.id.drawer_menu_description).apply {
            // A null or empty description hides the view, so the title stands alone instead of
            // sitting above a blank line.
            if (data.description.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = data.description
            }
        }

        viewHolder.get<TextView>(R.id.drawer_menu_badge).apply {
            visibility = if (data.needToShowBadge) View.VISIBLE else View.GONE
            // The accessibility description is set even while the badge is hidden.
            contentDescription = context.getString(R.string.drawer_new_badge_description)
        }
    }
}
