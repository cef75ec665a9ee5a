/*
 * Binds a recent-game entry into a list row: it loads the icon from a URL or an installed package,
 * greys the icon out when the game is suspended, fills in the name, play time and badge, and wires
 * click listeners that call the host callbacks and then log analytics events. bind calls
 * updateLayout first, so the row width matches the current breakpoint before any content is
 * filled. The notification dot follows the item's LiveData and is observed with the view's
 * context, which must be both a LifecycleOwner and an Activity. Instant games also log an
 * impression when the row appears.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder

import android.app.Activity
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.TooltipCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.InstantGameLogger
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.RecentGameItem
import com.samsung.android.game.gamehome.util.FormatUtil
import com.samsung.android.game.gamehome.util.sesl.SeslListMarginHelper
import com.samsung.android.game.gamehome.util.sesl.SeslListMarginHelper.BreakpointRange
import com.samsung.android.game.gamehome.utility.ConvertUtil
import com.samsung.android.game.gamehome.utility.ResourceUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class RecentGameItemViewBinder(
    private val instantGameLogger: InstantGameLogger,
) : ItemViewBinder<RecentGameItem>(R.layout.view_recent_games_item) {

    /**
     * The listeners read these callbacks when a click happens, not when the row is bound, so
     * reassigning them also affects rows that are already bound.
     */
    var onItemClick: ((View, RecentGameItem) -> Unit)? = null
    var onDetailIconClick: ((View, RecentGameItem) -> Unit)? = null
    /**
     * This is read only during bind, so a change applies only to rows bound after it.
     */
    var isHidePlayTimeEnabled: Boolean = false

    override fun bind(viewHolder: ViewHolder, item: RecentGameItem) = with(viewHolder) {
        updateLayout(viewHolder)

        val iconImageView = get<ImageView>(R.id.app_icon)
        if (item.isInstantGame) {
            ImageLoader.loadImageFromUrl(iconImageView, item.iconUrl)
        } else {
            ImageLoader.loadAppIcon(iconImageView, item.packageName)
        }

        updateIconViewForAppSuspend(iconImageView, item.isSuspend)

        // The cast throws ClassCastException if the row's context is not a LifecycleOwner.
        val lifecycleOwner = context as LifecycleOwner
        // This removes every observer this owner has on the item's LiveData before adding one, so
        // binding the same item again does not stack duplicate observers.
        item.hasNotification.removeObservers(lifecycleOwner)
        item.hasNotification.observe(lifecycleOwner, Observer {
            val notificationImageView = get<View>(R.id.notification_icon)
            notificationImageView.visibility = if (it) View.VISIBLE else View.GONE
        })

        updateGameNameView(viewHolder, item)
        updatePlayTimeView(viewHolder, item)
        updateGameOptionalIcon(viewHolder, item)

        root.setOnClickListener {
            onItemClick?.invoke(it, item)
            if (item.isInstantGame) {
                // The instant logger gets a one-based position, while BigData's Position uses
                // dataIndex as is. For example, the first row logs 1 here and 0 below.
                instantGameLogger.logClick(
                    item.instantGameUrl, dataIndex + 1,
                    "main_recent_view", "", "", "", "")
            }

            // LastPlaytime uses the same rule as updatePlayTimeView: a lastPlayTime of zero or
            // less is logged as the installed string.
            BigData.with(LogData.Main.GameRunInHome)
                .putPackageName(item.packageName)
                .put("Position", dataIndex)
                .put("InstantGame", if (item.isInstantGame) "Y" else "N")
                .put("DigitalWellbeing", if (item.isSuspend) "Yes" else "No")
                .put("TotalPlaytime", FormatUtil.getTimeText(item.totalPlayTime))
                .put("LastPlaytime", if (item.lastPlayTime > 0) FormatUtil.getLastPlayedTime(context, item.lastPlayTime) else context.getString(R.string.playlog_installed))
                .logEvent()
        }

        val detailIconImageView = get<View>(R.id.detail_icon)
        detailIconImageView.setOnClickListener {
            onDetailIconClick?.invoke(it, item)

            BigData.with(LogData.Main.GameDetails)
                .putPackageName(item.packageName)
                .put("Position", dataIndex)
                .put("InstantGame", if (item.isInstantGame) "Y" else "N")
                .logEvent()
        }
        // The tooltip gives the icon-only detail button a text label on long press or hover.
        TooltipCompat.setTooltipText(detailIconImageView, detailIconImageView.context.getString(R.string.library_quick_option_game_detail))
        
        // with returns its last expression, so this Unit makes bind's result Unit.
        Unit
    }

    private fun updateLayout(viewHolder: ViewHolder) {
        val activity = viewHolder.context as Activity
        // Only resource configurations that set this flag resize rows; in all others the layout's
        // own width stays.
        if (!ResourceUtil.getBoolean(activity, R.bool.need_to_update_recent_game_width_percent)) {
            return
        }
        val marginInfo = SeslListMarginHelper.getMarginInfo(activity)

        // Breakpoint ranges other than these three leave the width unchanged.
        when (marginInfo.breakpointRange) {
            BreakpointRange.ROW_3 -> updateLayoutWidth(viewHolder, ROW_3_BREAKPOINT_WIDTH_PERCENT)

            BreakpointRange.ROW_4 -> updateLayoutWidth(viewHolder, ROW_4_BREAKPOINT_WIDTH_PERCENT)

            BreakpointRange.ROW_5 -> updateLayoutWidth(viewHolder, ROW_5_BREAKPOINT_WIDTH_PERCENT)

            else -> {}
        }
    }

    private fun updateLayoutWidth(viewHolder: ViewHolder, widthPercent: Double) {
        // Worked example: a 600dp screen at ROW_4 gives 600 × 0.75 × 0.22 = 99dp, which dpToPx
        // then converts to pixels.
        val widthToBeFit = (ResourceUtil.getScreenWidthDp(viewHolder.context) * widthPercent * WIDTH_PERCENT_PER_ONE_ITEM).toFloat()
        viewHolder.root.layoutParams.width = ConvertUtil.dpToPx(viewHolder.context, widthToBeFit)
    }

    private fun updateGameOptionalIcon(viewHolder: ViewHolder, item: RecentGameItem) {
        val gameOptionalIcon = viewHolder.get<ImageView>(R.id.game_optional_icon)
        // If both flags are set, the instant badge wins over the Galaxy Store badge.
        if (item.isInstantGame) {
            gameOptionalIcon.visibility = View.VISIBLE
            gameOptionalIcon.setImageResource(R.drawable.ic_instant_badge)
        } else if (item.isGalaxyStoreGame) {
            gameOptionalIcon.visibility = View.VISIBLE
            gameOptionalIcon.setImageResource(R.drawable.ic_galaxy_badge)
        } else {
            gameOptionalIcon.visibility = View.GONE
        }
    }

    private fun updateGameNameView(viewHolder: ViewHolder, item: RecentGameItem) {
        val gameNameTextView = viewHolder.get<TextView>(R.id.game_name)
        gameNameTextView.text = item.gameName
        // A second line is allowed only when the play-time group is hidden and its space is free.
        gameNameTextView.maxLines = if (isHidePlayTimeEnabled) 2 else 1
    }

    private fun updatePlayTimeView(viewHolder: ViewHolder, item: RecentGameItem) {
        if (isHidePlayTimeEnabled) {
            viewHolder.get<View>(R.id.play_time_group).visibility = View.GONE
            return
        }

        // Visibility is set explicitly because a recycled row may have been hidden by an earlier
        // bind.
        viewHolder.get<View>(R.id.play_time_group).visibility = View.VISIBLE

        val totalPlayTimeDataTextView = viewHolder.get<TextView>(R.id.total_play_time_data)
        totalPlayTimeDataTextView.text = FormatUtil.getTimeText(item.totalPlayTime)
        val recentPlayTimeDataTextView = viewHolder.get<TextView>(R.id.recent_play_time_data)
        // A lastPlayTime of zero or less shows the installed text instead of a last-played time.
        recentPlayTimeDataTextView.text = if (item.lastPlayTime > 0) {
            FormatUtil.getLastPlayedTime(viewHolder.context, item.lastPlayTime)
        } else {
            viewHolder.context.getString(R.string.playlog_installed)
        }
    }

    private fun updateIconViewForAppSuspend(imageView: ImageView, isSuspend: Boolean) {
        if (isSuspend) {
            val colorMatrix = ColorMatrix()
            // A saturation of 0 draws the icon in grayscale.
            colorMatrix.setSaturation(0f)
            imageView.colorFilter = ColorMatrixColorFilter(colorMatrix)
        } else {
            // The filter is cleared because a recycled ImageView may still carry the grayscale
            // filter from a suspended item.
            imageView.clearColorFilter()
        }
    }

    override fun onViewAppeared(viewHolder: ViewHolder, data: RecentGameItem) {
        super.onViewAppeared(viewHolder, data)
        if (data.isInstantGame) {
            // Impressions use the same one-based position as the click log.
            instantGameLogger.logImpression(data.instantGameUrl, viewHolder.dataIndex + 1,
                "main_recent_view", "", "", "", "")
        }
    }

    companion object {
        /**
         * These are fractions of screen width per breakpoint; updateLayoutWidth multiplies them by
         * WIDTH_PERCENT_PER_ONE_ITEM.
         */
        private const val ROW_3_BREAKPOINT_WIDTH_PERCENT: Double = 0.9
        private const val ROW_4_BREAKPOINT_WIDTH_PERCENT: Double = 0.75
        private const val ROW_5_BREAKPOINT_WIDTH_PERCENT: Double = 0.5

        private const val WIDTH_PERCENT_PER_ONE_ITEM: Double = 0.22
    }
}
