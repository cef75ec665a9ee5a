/*
 * Converts recent-history models back into launchable game items, and builds a RecentModel from
 * either a local database row or a network recent-games item. The database path first tries to
 * restore a whole RecentModel stored as JSON in the row, then fills any gaps from the row's
 * columns. The network path merges the item with its optional nested game.
 */
package com.samsung.android.game.gamehome.app_domain.model

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.samsung.android.game.gamehome.data.db.app.entity.GameItemSubRecent
import com.samsung.android.game.gamehome.define.PackageLists
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.RecentGamesResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.GameType as NetworkGameType

fun RecentModel.toGameItem(): LaunchInstantGameModel {
    // The unnamed argument is matched by position, so the named arguments before it must stay in
    // their declared order.
    return LaunchInstantGameModel(
        packageName = this.packageName,
        itemId = this.itemId,
        title = this.title,
        orientation = this.orientation,
        iconUrl = this.iconUrl,
        link = this.link,
        "", // left empty when built from a recent entry
        company = this.company,
        utmInfo = this.utmInfo,
        gameType = this.gameType,
        restrictedAge = this.restrictedAge,
        loopBack = this.loopBack
    )
}

fun GameItemSubRecent.fromRecentGameEntity(): RecentModel {
    val recentModel = try {
        // JSON is read only for item types 10 and 11 with a non-null thumbnailUrl; any other row
        // is built from its columns alone.
        if (this.thumbnailUrl != null && isTypeTenOrEleven) {
            Gson().fromJson(this.thumbnailUrl, RecentModel::class.java) // restore data saved as JSON
        } else {
            null
        }
    } catch (e: JsonSyntaxException) {
        null
    }

    // Parsed JSON values win over entity columns, except play times, which keep the larger of the
    // two sources.
    return RecentModel(
        packageName = recentModel?.packageName ?: this.packageName,
        itemId = recentModel?.itemId ?: "",
        title = recentModel?.title ?: this.gameName ?: "",
        gameType = recentModel?.gameType ?: when (this.itemType) {
            // This mapping applies only when no gameType was parsed from JSON. For example,
            // itemType 12 gives SHELL_APK, and an unlisted type such as 5 gives NON_GAME.
            0 -> GameType.INSTALLED
            10 -> GameType.IP1
            11 -> GameType.IP2
            12 -> GameType.SHELL_APK
            else -> GameType.NON_GAME
        },
        link = recentModel?.link ?: "",
        iconUrl = recentModel?.iconUrl ?: this.gameIconUrl ?: "",
        lastPlayTime = this.lastPlayTime.coerceAtLeast(recentModel?.lastPlayTime ?: 0L),
        totalPlayTime = this.totalPlayTime.coerceAtLeast(recentModel?.totalPlayTime ?: 0L),
        installTime = recentModel?.installTime ?: this.installTime,
        restrictedAge = recentModel?.restrictedAge ?: 0,
        isGame = recentModel?.isGame ?: this.isItemTypeZero,  // item type 0
        isInstantPlay = recentModel?.isInstantPlay ?: this.isTypeTenOrEleven,  // item type 10, 11
        isGalaxyStoreApp = recentModel?.isGalaxyStoreApp ?: PackageLists.samsungStorePackages.contains(this.thumbnailUrl),
        isSuspended = recentModel?.isSuspended ?: false,
        orientation = recentModel?.orientation ?: "",
        company = recentModel?.company ?: "",
        utmInfo = recentModel?.utmInfo ?: "",
        loopBack = recentModel?.loopBack ?: "",
        type = recentModel?.type ?: HistoryType.MANUAL_IP,
    )
}

/**
 * Extension function to map RecentItem to RecentModel
 */
fun RecentGamesResponse.RecentResult.RecentItem.fromRecentItem(): RecentModel {
    // The nested game may be null, and then every game-derived field takes its default. utmInfo
    // uses the game's value only when it is non-empty and otherwise uses the item's. A type string
    // of "auto" gives CONTINUOUS_IP, and any other value gives MANUAL_IP.
    val game = this.game
    return RecentModel(
        packageName = game?.packageId ?: this.itemId,
        itemId = this.itemId,
        title = game?.title ?: "",
        gameType = when (game?.gameType) {
            // Any other or missing network type, including a null game, maps to STORE_GAME.
            // lastPlayTime keeps the larger of the two timestamps, so an item value of 1000 and a
            // game value of 1500 give 1500.
            NetworkGameType.IP_01 -> GameType.IP1
            NetworkGameType.IP_02 -> GameType.IP2
            else -> GameType.STORE_GAME
        },
        link = game?.link ?: "",
        iconUrl = game?.iconUrl ?: "",
        lastPlayTime = this.lastPlayTime.coerceAtLeast(game?.lastPlayTime ?: 0L),
        totalPlayTime = game?.totalPlayTime ?: 0L,
        installTime = 0L,
        restrictedAge = game?.restrictedAge ?: 0,
        isGame = true,
        isInstantPlay = true,
        isGalaxyStoreApp = false,
        orientation = game?.orientation ?: "",
        company = game?.company ?: "",
        utmInfo = game?.utmInfo?.takeIf { it.isNotEmpty() } ?: this.utmInfo,
        loopBack = this.loopBack,
        type = if (this.type == "auto") HistoryType.CONTINUOUS_IP else HistoryType.MANUAL_IP
    )
}
