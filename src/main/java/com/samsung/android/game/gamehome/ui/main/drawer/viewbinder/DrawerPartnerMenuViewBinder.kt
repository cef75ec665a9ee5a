/*
 * Binds the partner section by building a nested RecyclerView of partner tiles with
 * DrawerPartnerItemViewBinder, a spacing decoration and a vertical grid. The grid count is the
 * item count capped at three, and the same count tells the decoration which position is last.
 */
package com.samsung.android.game.gamehome.ui.main.drawer.viewbinder

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.main.drawer.DrawerPartnerMenu
import com.samsung.android.game.gamehome.ui.main.drawer.itemdecoration.DrawerPartnerItemDecoration

import kotlin.math.min

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewHolder

class DrawerPartnerMenuViewBinder : ItemViewBinder<DrawerPartnerMenu>(R.layout.view_drawer_partner_menu) {

    override fun bind(viewHolder: ViewHolder, data: DrawerPartnerMenu) {
        val recyclerView = viewHolder.get<RecyclerView>(R.id.recycler_view)
        // For example, 5 items give 3 and 2 items give 2.
        val rowCount= min(data.itemList.size, ROW_SIZE_MAX)

        val context = viewHolder.context
        // The dimension arrives in pixels as a float and is truncated, so 12.6 becomes 12.
        val spacing = context.resources.getDimension(R.dimen.drawer_partner_item_spacing).toInt()

        RecyclerViewBuilder(recyclerView)
            .addViewBinder(DrawerPartnerItemViewBinder())
            .addItemDecoration(
                DrawerPartnerItemDecoration(
                    rowCount,
                    spacing
                )
            )
            .setVerticalGridLayout(rowCount, false)
            .build(data.itemList)
    }

    companion object {
        // Upper limit for the grid span count
        private const val ROW_SIZE_MAX = 3
    }
}
