/*
 * Returns the map's item for a device and package, or builds a new one filled from server
 * play-time data. The map must be keyed by deviceId followed directly by packageName; guid plays
 * no part in the lookup.
 */
package com.samsung.android.game.gamehome.data.db.app.entity

import com.samsung.android.game.gamehome.network.gamelauncher.model.user.playtime.PlayTime

// A newly created item is not stored in the map.
fun Map<String, PlayTimeItem>.getOrCreateItem(
    guid: String,
    deviceId: String,
    packageName: String,
    serverPlayTime: PlayTime
) = this[deviceId + packageName] ?: PlayTimeItem(guid, deviceId, packageName).apply {
    // These assignments run only for a new item, so an existing item keeps its own values and the
    // server data is ignored.
    gameTitle = serverPlayTime.gameTitle
    genre = serverPlayTime.genre
    installed = serverPlayTime.installed
    lastPlayTime = serverPlayTime.lastPlayTime
    installTime = serverPlayTime.installedTime
    iconUrl = serverPlayTime.iconUrl
    game = serverPlayTime.isGame
    // Marks the new item for syncing. Its totalPlayTime and uploadTime stay at 0.
    needsSync = true
}
