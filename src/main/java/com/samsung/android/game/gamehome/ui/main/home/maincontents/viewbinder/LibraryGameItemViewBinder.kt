/*
 * Binds one library game tile: it loads the app icon by package name, greys the icon out when the
 * game is suspended, and shows a store badge for store games. A click first passes the view and
 * package name to onItemClick, if one is set. It then logs a game-run analytics event with the
 * tile's position, suspension state and play times.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.LibraryGameItem
import com.samsung.android.game.gamehome.util.FormatUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class LibraryGameItemViewBinder : ItemViewBinder<LibraryGameItem>(R.layout.view_library_game_item) {

    /**
     * If this is left null, a click still logs the analytics event but does nothing else.
     */
    var onItemClick: ((View, packageName: String) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, item: LibraryGameItem) {
        viewHolder.root.setOnClickListener {
            onItemClick?.invoke(it, item.packageName)

            BigData.with(LogData.Main.GameRunInHome)
                .putPackageName(item.packageName)
                .put("Position", viewHolder.dataIndex)
                .put("ViewType", "Library")
                .put("DigitalWellbeing", if (item.isSuspended) "Yes" else "No")
                .put("TotalPlaytime", FormatUtil.getTimeText(item.totalPlayTime))
                .put(
                    "LastPlaytime", if (item.lastPlayTime > 0) {
                        FormatUtil.getLastPlayedTime(viewHolder.context, item.lastPlayTime)
                    } else {
                        viewHolder.context.getString(R.string.playlog_installed)
                    }
                )
                .logEvent()
        }

        ImageLoader.loadAppIcon(viewHolder.get(R.id.app_icon), item.packageName)

        // Both helpers set state in each branch. A view bound earlier to a suspended or store game
        // therefore loses the grey filter and the badge when it is bound to a game that is
        // neither.
        updateIconViewForAppSuspend(viewHolder.get(R.id.app_icon), item.isSuspended)
        updateGalaxyIcon(viewHolder, item)
    }

    private fun updateGalaxyIcon(viewHolder: ViewHolder, item: LibraryGameItem) {
        val galaxyIcon = viewHolder.get<ImageView>(R.id.galaxy_icon)
        if (item.isGalaxyStoreGame) {
            galaxyIcon.visibility = View.VISIBLE
            galaxyIcon.setImageResource(R.drawable.ic_galaxy_badge)
        } else {
            galaxyIcon.visibility = View.GONE
        }
    }

    private fun updateIconViewForAppSuspend(imageView: ImageView, isSuspend: Boolean) {
        if (isSuspend) {
            val colorMatrix = ColorMatrix().apply {
                // A saturation of 0 removes all colour and leaves a greyscale icon.
                setSaturation(0F)
            }
            imageView.colorFilter = ColorMatrixColorFilter(colorMatrix)
        } else {
            imageView.clearColorFilter()
        }
    }
}
