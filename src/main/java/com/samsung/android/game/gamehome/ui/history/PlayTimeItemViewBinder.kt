/*
 * Binds one game row of the play history list: icon, name, formatted play time, a legend swatch
 * colored by the row's position, and a click that passes the row's game to onClick.
 */
package com.samsung.android.game.gamehome.ui.history

import android.widget.ImageView
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.util.FormatUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class PlayTimeItemViewBinder: ItemViewBinder<GameItem>(R.layout.view_play_time_item) {
    var onClick: ((GameItem) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, item: GameItem) {
        val context = viewHolder.context

        viewHolder.get<ImageView>(R.id.icon).apply {
            // Removed or uninstalled games show the deleted placeholder. URL-type games load their
            // icon URL with that placeholder as fallback, and others load the installed app icon
            // by package name.
            if (item.isRemoved() || item.isUninstalled()) {
                setImageResource(R.drawable.ic_deleted_game)
            } else {
                if (item.isUrlType()) {
                    // A null icon URL shows the placeholder.
                    item.gameIconUrl?.let {
                        ImageLoader.loadImageFromUrl(this, it, R.drawable.ic_deleted_game)
                    } ?: setImageResource(R.drawable.ic_deleted_game)
                } else {
                    ImageLoader.loadAppIcon(this, item.packageName)
                }
            }
        }

        viewHolder.get<TextView>(R.id.title).text = item.gameName

        viewHolder.get<TextView>(R.id.time).text =
            FormatUtil.getTimeHoursAndDateString(context, item.totalPlayTime)

        // Rows 0 and 1 get their own colors; every later row shares chart_3.
        val legendColorRes = when (viewHolder.dataIndex) {
            0 -> R.color.playhistory_categories_chart_1
            1 -> R.color.playhistory_categories_chart_5
            else -> R.color.playhistory_categories_chart_3
        }
        viewHolder.get<ImageView>(R.id.legend).setColorFilter(context.getColor(legendColorRes))

        // Reset on every bind so a recycled row reports its current game.
        viewHolder.root.setOnClickListener {
            onClick?.invoke(item)
        }
    }
}
