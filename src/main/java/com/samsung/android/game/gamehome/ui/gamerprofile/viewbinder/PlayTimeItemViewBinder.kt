/*
 * Binds one row of the top-games play time list: an icon, the game name, its total play time, a
 * colored legend mark chosen by row position, and a tap callback. The icon source is checked in
 * order: removed or uninstalled first, then URL type, then the installed app's icon by package
 * name. The tap listener reads onClickItem when tapped, and PlayTimeViewBinder sets it before
 * building the list.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.viewbinder

import android.widget.ImageView
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.util.FormatUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class PlayTimeItemViewBinder : ItemViewBinder<GameItem>(R.layout.view_play_time_item) {

    /**
     * Null means taps on the row do nothing.
     */
    private var onClickItem: ((GameItem) -> Unit)? = null

    fun getOnClick(): ((GameItem) -> Unit)? = onClickItem

    fun setOnClick(onClick: ((GameItem) -> Unit)?) {
        onClickItem = onClick
    }

    override fun bind(viewHolder: ViewHolder, item: GameItem) {
        val context = viewHolder.context
        viewHolder.get<ImageView>(R.id.icon).also {
            // Removed or uninstalled games always get the deleted-game icon, whatever their type;
            // so does a URL-type game with a null URL.
            if (item.isRemoved() || item.isUninstalled()) {
                it.setImageResource(R.drawable.ic_deleted_game)
            } else if (item.isUrlType()) {
                // Copied to a local so the null check below smart-casts for the loader call.
                val gameIconUrl = item.gameIconUrl
                if (gameIconUrl != null) {
                    // The deleted-game drawable also serves as the placeholder while the URL
                    // loads.
                    ImageLoader.loadImageFromUrl(
                        imageView = it,
                        url = gameIconUrl,
                        placeHolderRes = R.drawable.ic_deleted_game
                    )
                } else {
                    it.setImageResource(R.drawable.ic_deleted_game)
                }
            } else {
                ImageLoader.loadAppIcon(imageView = it, packageName = item.packageName)
            }
        }

        viewHolder.get<TextView>(R.id.title).setText(item.gameName)

        viewHolder.get<TextView>(R.id.time).also {
            // Formatted from item.totalPlayTime by FormatUtil, which takes the context for
            // resources.
            val timeString = FormatUtil.getTimeHoursAndDateString(context, item.totalPlayTime)
            it.text = timeString
        }

        // Color follows the row's data index: index 0 gives chart_1, index 1 gives chart_5, and
        // index 2 or higher gives chart_3.
        val color = getColorByPosition(viewHolder.dataIndex)
        viewHolder.get<ImageView>(R.id.legend).also {
            it.setColorFilter(context.getColor(color))
        }

        // The whole row is the tap target, and each bind captures that row's item.
        viewHolder.root.setOnClickListener {
            onClickItem?.invoke(item)
        }
    }

    private fun getColorByPosition(position: Int) = when (position) {
        0 -> R.color.playhistory_categories_chart_1
        1 -> R.color.playhistory_categories_chart_5
        else -> R.color.playhistory_categories_chart_3
    }
}
