/*
 * Binds a PlayHistoryItem to the view_play_history_item layout and logs events for it.
 * isInPlayHistoryCard switches two behaviours. Inside the card, clicks and appearances are logged
 * under LogData.Main, and events from earlier days get a date before the time. Elsewhere only
 * clicks are logged, under LogData.GamerHistory, and only the time is shown. Name and icon are
 * resolved again at every bind, so a game installed or removed after the list was built shows its
 * current state.
 */
package com.samsung.android.game.gamehome.ui.playhistory

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.util.FormatUtil
import com.samsung.android.game.gamehome.utility.PackageUtil
import com.samsung.android.game.gamehome.utility.TimeUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

class PlayHistoryItemViewBinder(
    private val isInPlayHistoryCard: Boolean
) : ItemViewBinder<PlayHistoryItem>(
    R.layout.view_play_history_item
) {

    override fun bind(viewHolder: ViewHolder, item: PlayHistoryItem) {
        val context = viewHolder.context
        val packageName = item.packageName

        val gameNameView = viewHolder.get<TextView>(R.id.game_name)
        val gameIconView = viewHolder.get<ImageView>(R.id.game_icon)

        // The listener only logs the click. The two branches use different keys for the title,
        // "Text" or "EventName".
        viewHolder.root.setOnClickListener {
            if (isInPlayHistoryCard) {
                BigData.with(LogData.Main.historyClicked)
                    .putPackageName(item.packageName)
                    .put("Text", item.eventTitle)
                    .logEvent()
            } else {
                BigData.with(LogData.GamerHistory.historyClicked)
                    .putPackageName(item.packageName)
                    .put("EventName", item.eventTitle)
                    .logEvent()
            }
        }

        // Installed games get their system label and app icon. Otherwise the stored name and icon
        // URL are used, with ic_deleted_game passed as the image fallback.
        if (PackageUtil.isAppInstalled(context, packageName)) {
            gameNameView.text = PackageUtil.getLabel(context, packageName)
            ImageLoader.loadAppIcon(gameIconView, packageName)
        } else {
            gameNameView.text = item.gameName
            ImageLoader.loadImageFromUrl(gameIconView, item.iconUrl, R.drawable.ic_deleted_game)
        }

        viewHolder.get<TextView>(R.id.event_time).text = getEventTime(viewHolder.context, item.eventTime)
        viewHolder.get<TextView>(R.id.event_title).text = item.eventTitle
    }

    /**
     * Inside the card, an event from an earlier day gives the date string, a space, then the hour
     * and minute. An event from today, or any event outside the card, gives only the hour and
     * minute.
     */
    private fun getEventTime(context: Context, time: Long): String {
        val dateTime = if (isInPlayHistoryCard && !TimeUtil.isToday(time)) {
            FormatUtil.getDateFormatString(time) + " "
        } else {
            ""
        }
        return "$dateTime${FormatUtil.getHourAndMinute(context, time)}"
    }

    override fun onViewAppeared(viewHolder: ViewHolder, item: PlayHistoryItem) {
        super.onViewAppeared(viewHolder, item)
        // Appearance is logged only inside the play history card.
        if (isInPlayHistoryCard) {
            BigData.with(LogData.Main.historyShown)
                .putPackageName(item.packageName)
                .put("Text", item.eventTitle)
                .logEvent()
        }
    }
}
