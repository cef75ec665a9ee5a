package com.samsung.android.game.gamehome.domain.usecase.playtime

import com.samsung.android.game.gamehome.data.db.app.entity.PlayTimeItem
import com.samsung.android.game.gamehome.data.db.entity.GameItem

/**
 * Turns the stored play-time rows into one game item a package: the local game item where this
 * device has one, else an item made from the row (a game of another device). Play times of the
 * rows of a package add up; the last play time is the latest.
 */
object PlayTimeItemMerger {

    fun mergePlayTimeItems(
        playTimeList: List<PlayTimeItem>,
        gameItemList: List<GameItem>,
        currentDeviceId: String,
    ): List<GameItem> {
        val localItems = gameItemList.associateBy { it.packageName }
        return playTimeList.groupBy { it.packageName }.map { (packageName, rows) ->
            // This device's row describes the game first
            val row = rows.firstOrNull { it.deviceId == currentDeviceId } ?: rows.first()
            val item = localItems[packageName]?.copy() ?: GameItem(
                packageName = packageName,
                gameName = row.gameTitle,
                genre = row.genre,
                installTime = row.installTime,
                gameIconUrl = row.iconUrl,
                removed = if (row.installed == true) GameItem.REMOVED_STATUS_INSTALLED else GameItem.REMOVED_STATUS_UNINSTALL,
            )
            item.totalPlayTime = rows.sumOf { it.totalPlayTime }
            item.lastPlayTime = rows.maxOf { it.lastPlayTime }
            item
        }
    }
}
