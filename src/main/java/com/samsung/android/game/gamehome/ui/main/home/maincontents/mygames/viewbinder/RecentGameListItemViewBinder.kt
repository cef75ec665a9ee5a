/*
 * Fills a recent-games row from a RecentGameListItem: icon, greyed out when suspended, store
 * badge, play-time texts and title. Clicks call the optional callbacks and then log an event with
 * the row position. The divider follows the item's last-package LiveData, observed with the row's
 * context as lifecycle owner, so it changes when the list's last game changes without a rebind.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.mygames.viewbinder

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.ui.main.home.maincontents.mygames.model.RecentGameListItem
import com.samsung.android.game.gamehome.util.FormatUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class RecentGameListItemViewBinder : ItemViewBinder<RecentGameListItem>(R.layout.view_recent_game_list_item) {

    /**
     * Read during bind, so a change only affects rows bound afterwards.
     */
    var isHidePlayTimeEnabled = false

    /**
     * Both callbacks are read at click time; when null, a click only logs the event.
     */
    var onItemClick: ((View, RecentGameListItem) -> Unit)? = null
    var onDetailIconClick: ((View, RecentGameListItem) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, item: RecentGameListItem) {

        updateGameIconView(viewHolder, item)

        updateBadgeView(viewHolder, item)

        updatePlayTimeView(viewHolder, item)

        observeIsLastItem(viewHolder, item)

        val titleView = viewHolder.get<TextView>(R.id.title)
        titleView.text = item.gameName

        viewHolder.root.setOnClickListener { view ->

            onItemClick?.invoke(view, item)

            // Position is the holder's dataIndex minus one, e.g. dataIndex 3 logs 2.
            BigData.with(LogData.Recent.GameRun)
                .putPackageName(item.packageName)
                .put("Position", viewHolder.dataIndex - 1)
                .logEvent()
        }

        viewHolder.get<View>(R.id.detail).setOnClickListener { view ->

            onDetailIconClick?.invoke(view, item)

            BigData.with(LogData.Recent.GameDetails)
                .putPackageName(item.packageName)
                .put("Position", viewHolder.dataIndex - 1)
                .logEvent()
        }
    }

    private fun updateGameIconView(viewHolder: ViewHolder, item: RecentGameListItem) {
        val iconView = viewHolder.get<ImageView>(R.id.icon)

        ImageLoader.loadAppIcon(iconView, item.packageName)

        updateIconViewForAppSuspend(iconView, item.isSuspend)
    }

    private fun updateIconViewForAppSuspend(imageView: ImageView, isSuspend: Boolean) {

        if (isSuspend) {

            val matrix = ColorMatrix()
            // Saturation 0 renders the icon in greyscale.
            matrix.setSaturation(0f)

            imageView.colorFilter = ColorMatrixColorFilter(matrix)

        } else {

            // Holders are recycled, so a filter left by an earlier suspended item must be cleared.
            imageView.clearColorFilter()
        }
    }

    private fun updateBadgeView(viewHolder: ViewHolder, item: RecentGameListItem) {
        val badgeView = viewHolder.get<ImageView>(R.id.badge)

        if (item.isGalaxyStoreGame) {
            badgeView.visibility = View.VISIBLE
            badgeView.setImageResource(R.drawable.ic_galaxy_badge)
        } else {
            // Set explicitly so a recycled row does not keep a badge from a store game.
            badgeView.visibility = View.GONE
        }
    }

    private fun updatePlayTimeView(viewHolder: ViewHolder, item: RecentGameListItem) {
        val totalPlayView = viewHolder.get<TextView>(R.id.total_play_time)
        val lastPlayView = viewHolder.get<TextView>(R.id.last_played)

        if (isHidePlayTimeEnabled) {
            totalPlayView.visibility = View.GONE
            lastPlayView.visibility = View.GONE
        } else {
            totalPlayView.text = viewHolder.context.getString(R.string.playhistory_info_format,
                viewHolder.context.getString(R.string.main_recent_play_time_total_play_time_header),
                FormatUtil.getTimeText(item.totalPlayTime)
            )

            // A last-play time of zero or less shows the installed text instead of a last-played
            // time.
            lastPlayView.text = if (item.lastPlayTime > 0) {
                viewHolder.context.getString(R.string.playhistory_info_format,
                    viewHolder.context.getString(R.string.main_recent_play_time_last_played_header),
                    FormatUtil.getLastPlayedTime(viewHolder.context, item.lastPlayTime)
                )
            } else {
                viewHolder.context.getString(R.string.playlog_installed)
            }
        }
    }

    /**
     * Stores a Runnable under the divider id tag that removes this bind's observer, and runs the
     * stored one first. Without this, a recycled row would keep reacting to items it no longer
     * shows. If the context is not a LifecycleOwner, nothing is observed and the divider is left
     * as it was.
     */
    private fun observeIsLastItem(viewHolder: ViewHolder, item: RecentGameListItem) {
        val viewContext = viewHolder.context

        // A row observes only its current item; drop the observer left from an earlier bind.
        (viewHolder.root.getTag(R.id.divider) as? Runnable)?.run()
        viewHolder.root.setTag(R.id.divider, null)

        if (viewContext is LifecycleOwner) {
            val liveData = item.recentGameListLastItemPackageName
            val observer = Observer<Any?> {
                updateDivider(viewHolder, item)
            }
            // If a value is already set, observe delivers it once the owner is active, so the
            // divider is set right after binding.
            liveData.observe(
                viewContext,
                observer
            )
            viewHolder.root.setTag(R.id.divider, Runnable { liveData.removeObserver(observer) })
        }
    }

    private fun updateDivider(viewHolder: ViewHolder, item: RecentGameListItem) {
        val dividerView = viewHolder.get<View>(R.id.divider)

        // Only the row whose package matches the list's final game hides its divider; the rest,
        // and rows whose item has no value yet, show it.
        dividerView.visibility = if (item.isRecentGameListLastItem) View.GONE else View.VISIBLE
    }
}
