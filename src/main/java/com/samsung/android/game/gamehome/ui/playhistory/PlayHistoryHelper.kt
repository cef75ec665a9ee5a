/*
 * Turns per-game event histories into a flat list of play history rows, then into a display list
 * with date subheaders. Call makeSortedPlayHistoryItemList first:
 * makePlayHistoryItemListWithSubheader depends on its newest-first order, because it starts a new
 * subheader only when the date label changes from one row to the next. The display list mixes
 * PlayHistoryItem, BasicListSubheader and PlayHistoryLoadingItem objects, so it is typed
 * List<Any>.
 */
package com.samsung.android.game.gamehome.ui.playhistory

import android.content.Context
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.domain.data.GameEventHistory
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheader
import com.samsung.android.game.gamehome.util.FormatUtil
import com.samsung.android.game.gamehome.utility.PackageUtil
import com.samsung.android.game.gamehome.utility.TimeUtil

object PlayHistoryHelper {

    /**
     * Expands each history into one item per event. A history with three events gives three items
     * that share its package, name and icon URL, and an empty input gives an empty list.
     */
    fun makeSortedPlayHistoryItemList(context: Context, eventHistoryList: List<GameEventHistory>): List<PlayHistoryItem> {
        val itemList = mutableListOf<PlayHistoryItem>()
        eventHistoryList.forEach { history ->
            history.eventList.forEach { event ->
                val packageName = history.packageName
                // An installed game shows its current label; a game that is no longer installed
                // falls back to the name stored in the history.
                val gameName = if (PackageUtil.isAppInstalled(context, packageName)) {
                    // The host app's own package uses its app_name string instead of the package
                    // label.
                    if (packageName == "com.samsung.android.game.gamehome") {
                        context.getString(R.string.app_name)
                    } else {
                        PackageUtil.getLabel(context, packageName)
                    }
                } else {
                    history.gameName
                }
                itemList.add(
                    PlayHistoryItem(
                        eventTime = event.eventTime,
                        eventTitle = event.eventTitle,
                        packageName = history.packageName,
                        gameName = gameName,
                        iconUrl = history.iconUrl
                    )
                )
            }
        }
        // Newest event first, so items from the same day sit next to each other for the subheader
        // pass.
        itemList.sortByDescending { it.eventTime }
        return itemList
    }

    fun makePlayHistoryItemListWithSubheader(
        context: Context,
        sortedPlayHistoryItemList: List<PlayHistoryItem>,
        endOfList: Boolean
    ): List<Any> {
        val itemList = mutableListOf<Any>()
        var previousDate = ""
        sortedPlayHistoryItemList.forEach { item ->
            val date = getSubheader(context, item.eventTime)
            // previousDate holds the label of the last subheader added. Items labelled today,
            // today, yesterday therefore produce two subheaders.
            if (previousDate != date) {
                previousDate = date
                itemList.add(BasicListSubheader(date))
            }
            itemList.add(item)
        }
        // Adds a trailing row only when at least one item exists. It is a bottom subheader if
        // endOfList is true, otherwise a loading row whose binder reports when it appears.
        if (itemList.isNotEmpty()) {
            itemList.add(
                if (endOfList) BasicListSubheader.createBottomSubheader()
                else PlayHistoryLoadingItem()
            )
        }
        return itemList
    }

    /**
     * Uses the localized today or yesterday string, and a FormatUtil date string for any older
     * day.
     */
    private fun getSubheader(context: Context, time: Long): String {
        return if (TimeUtil.isToday(time)) {
            context.getString(R.string.play_history_today_header)
        } else if (TimeUtil.isYesterday(time)) {
            context.getString(R.string.play_history_yesterday_header)
        } else {
            FormatUtil.getDateFormatString(time)
        }
    }
}
