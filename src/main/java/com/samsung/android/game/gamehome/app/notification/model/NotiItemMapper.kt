package com.samsung.android.game.gamehome.app.notification.model

import android.content.Context
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.db.app.entity.NotiItem as EntityNotiItem
import com.samsung.android.game.gamehome.utility.DateUtil
import com.samsung.android.game.gamehome.util.TimeFormatter

/**
 * Maps a pair of (date string, notification list) to a list of [NotiItem]
 * representing a date header followed by its notification items.
 */
fun Pair<String, Iterable<EntityNotiItem>>.toPlaytimeItems(
    context: Context
): List<NotiItem> {
    val items = mutableListOf<NotiItem>()
    // first must be epoch milliseconds as decimal text; anything else throws
    // NumberFormatException.
    val dateMillis = first.toLong()
    val dateString = when {
        DateUtil.isToday(dateMillis) -> context.getString(R.string.main_recent_total_playtime_today)
        DateUtil.isTomorrow(dateMillis) -> context.getString(R.string.main_recent_last_played_yesterday)
        else -> TimeFormatter.formatDate(dateMillis)
    }
    // The header is always added, even when second is empty, so a lone header row is possible.
    items.add(NotiHeaderInfo(dateString))
    items.addAll(second.map { item -> item.toNotiItemInfo() })
    return items
}

/**
 * Maps a pair of (title string, notification list) to a list of [NotiItem]
 * representing a header followed by its notification items.
 */
fun Pair<String, List<EntityNotiItem>>.toTitledItems(): List<NotiItem> {
    val items = mutableListOf<NotiItem>()
    // When items exist, the header shows the first item's gameName and first is ignored; for
    // example ("x", [a, b]) gives header a.gameName.
    val title = if (second.isNotEmpty()) {
        second[0].gameName
    } else {
        first
    }
    items.add(NotiHeaderInfo(title))
    items.addAll(second.map { it.toNotiItemInfo() })
    return items
}

/**
 * notiTime, isInstalled and the selection fields are not copied and keep their defaults.
 */
fun EntityNotiItem.toNotiItemInfo(): NotiItemInfo {
    return NotiItemInfo(
        id = id ?: 0,
        packageName = packageName,
        gameName = gameName,
        time = time,
        title = title,
        text = text,
    )
}
