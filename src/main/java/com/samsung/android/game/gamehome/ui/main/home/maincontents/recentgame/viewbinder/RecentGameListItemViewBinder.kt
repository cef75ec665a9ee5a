/*
 * Binds one recent-game row: the icon (shown in grayscale when the app is suspended), an instant
 * or Galaxy Store badge, optional play-time text, the title and a divider. bind runs every update
 * step on each call, because the holder's views may still carry the state of an earlier item. Taps
 * on the row or on the detail view call the matching callback, if one is set, and then log an
 * event with the package, position and instant flag. The divider follows a LiveData of the last
 * item's package, and each root view keeps at most one observer on it, tracked through a view tag.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.recentgame.viewbinder

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.InstantGameLogger
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.ui.main.home.maincontents.recentgame.model.RecentGameListItem
import com.samsung.android.game.gamehome.util.FormatUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class RecentGameListItemViewBinder(private val instantGameLogger: InstantGameLogger) :
    ItemViewBinder<RecentGameListItem>(R.layout.view_recent_game_list_item) {
    /**
     * Called before the GameRun event is logged; when it is null, the tap is still logged.
     */
    var onItemClick: ((View, RecentGameListItem) -> Unit)? = null
    var onDetailIconClick: ((View, RecentGameListItem) -> Unit)? = null
    /**
     * This flag is read only inside bind, so a change shows only on rows bound after it is set.
     */
    var isHidePlayTimeEnabled: Boolean = false

    override fun bind(
        viewHolder: ViewHolder,
        item: RecentGameListItem
    ) {
        updateGameIconView(viewHolder, item)
        updateBadgeView(viewHolder, item)
        updatePlayTimeView(viewHolder, item)
        // This runs before the click listeners are set, because it also removes the observer left
        // by the item this view showed before.
        observeIsLastItem(viewHolder, item)

        viewHolder.get<TextView>(R.id.title).apply {
            text = item.gameName
        }

        viewHolder.root.setOnClickListener {
            onItemClick?.invoke(it, item)

            BigData.with(LogData.Recent.GameRun)
                .putPackageName(item.packageName)
                .put("Position", viewHolder.dataIndex - 1)
                .put("InstantGame", (if (item.isInstantGame) { "Y" } else { "N" }))
                .logEvent()
        }

        viewHolder.get<View>(R.id.detail).setOnClickListener {
            onDetailIconClick?.invoke(it, item)

            BigData.with(LogData.Recent.GameDetails)
                .putPackageName(item.packageName)
                .put("Position", viewHolder.dataIndex - 1)
                .put("InstantGame", (if (item.isInstantGame) { "Y" } else { "N" }))
                .logEvent()
        }
    }

    private fun updateGameIconView(viewHolder: ViewHolder, item: RecentGameListItem) {
        viewHolder.get<ImageView>(R.id.icon).also {
            // Instant games load their icon from a URL, and installed games load it from the
            // package's app icon.
            if (item.isInstantGame) {
                ImageLoader.loadImageFromUrl(it, item.iconUrl)
            } else {
                ImageLoader.loadAppIcon(it, item.packageName)
            }
            // This runs on every bind, so a recycled view does not keep the grey filter of an
            // earlier suspended item.
            updateIconViewForAppSuspend(it, item.isSuspend)
        }
    }

    private fun updateIconViewForAppSuspend(imageView: ImageView, isSuspend: Boolean) {
        if (isSuspend) {
            val colorMatrix = ColorMatrix()
            // A saturation of 0 removes all colour and leaves the icon grayscale.
            colorMatrix.setSaturation(0f)
            val colorFilter = ColorMatrixColorFilter(colorMatrix)
            imageView.colorFilter = colorFilter
        } else {
            // Without this, a view reused from a suspended item would stay grey.
            imageView.clearColorFilter()
        }
    }

    private fun updateBadgeView(viewHolder: ViewHolder, item: RecentGameListItem) {
        viewHolder.get<ImageView>(R.id.badge).apply {
            // The instant check comes first, so an item that is both instant and from Galaxy Store
            // shows only the instant badge.
            when {
                item.isInstantGame -> {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.ic_instant_badge)
                }
                item.isGalaxyStoreGame -> {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.ic_galaxy_badge)
                }
                else -> visibility = View.GONE
            }
        }
    }

    private fun updatePlayTimeView(viewHolder: ViewHolder, item: RecentGameListItem) {
        val totalPlayTimeView = viewHolder.get<TextView>(R.id.total_play_time)
        val lastPlayTimeView = viewHolder.get<TextView>(R.id.last_played)
        if (isHidePlayTimeEnabled) {
            totalPlayTimeView.visibility = View.GONE
            lastPlayTimeView.visibility = View.GONE
        } else {
            totalPlayTimeView.visibility = View.VISIBLE
            lastPlayTimeView.visibility = View.VISIBLE
            totalPlayTimeView.text = viewHolder.context.getString(
                R.string.playhistory_info_format,
                viewHolder.context.getString(R.string.main_recent_play_time_total_play_time_header),
                FormatUtil.getTimeText(item.totalPlayTime)
            )
            // A last play time of zero or less shows the installed text instead of a last-played
            // time.
            val lastPlayedTime = if (item.lastPlayTime > 0) {
                viewHolder.context.getString(
                    R.string.playhistory_info_format,
                    viewHolder.context.getString(R.string.main_recent_play_time_last_played_header),
                    FormatUtil.getLastPlayedTime(viewHolder.context, item.lastPlayTime)
                )
            } else {
                viewHolder.context.getString(R.string.playlog_installed)
            }
            lastPlayTimeView.text = lastPlayedTime
        }
    }

    private fun observeIsLastItem(viewHolder: ViewHolder, item: RecentGameListItem) {
        (viewHolder.root.getTag(R.id.divider) as? Runnable)?.run()
        viewHolder.root.setTag(R.id.divider, null)
        (viewHolder.context as? LifecycleOwner)?.run {
            val observer = object : Observer<String?> {
                override fun onChanged(packageName: String?) {
                    // The package value passed in is ignored; the item itself decides whether it
                    // is now the last row.
                    updateDivider(viewHolder, item)
                }
            }
            item.recentGameListLastItemPackageName.observe(this, observer)
            // The removal step is stored on the view so that the next bind of this view can detach
            // this observer.
            viewHolder.root.setTag(R.id.divider, Runnable {
                item.recentGameListLastItemPackageName.removeObserver(observer)
            })
        }
    }

    private fun updateDivider(viewHolder: ViewHolder, item: RecentGameListItem) {
        viewHolder.get<View>(R.id.divider).apply {
            visibility = if (item.isRecentGameListLastItem()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }
}
