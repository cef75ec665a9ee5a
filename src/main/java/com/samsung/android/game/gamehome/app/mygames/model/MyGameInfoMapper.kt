/*
 * Converts recent-play records, library entities and instant-play history into HomeMyGameInfo, and
 * converts HomeMyGameInfo and RecentModel onward into launch and list-item models. Each source
 * fills the fields it lacks with fixed defaults: false flags, empty strings, zero age, and a null
 * gameItem outside the library path. Only the GameItem path reads extra fields from a JSON string,
 * and only the RecentModel list path needs a Context.
 */
package com.samsung.android.game.gamehome.app.mygames.model

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.LaunchInstantGameModel
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import com.samsung.android.game.gamehome.app_domain.model.toGameItem
import com.samsung.android.game.gamehome.app_domain.model.main.mygames.CouponStatus
import com.samsung.android.game.gamehome.app_domain.model.main.mygames.MyGamesItemInfo
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.db.app.entity.InstantHistoryItem
import com.samsung.android.game.gamehome.utility.PackageUtils
import java.util.concurrent.TimeUnit

/**
 * Recent entries are never marked pinned or library and carry no backing entity, and the coupon
 * fields keep their false defaults.
 */
fun RecentModel.fromRecentModel() = HomeMyGameInfo(
    packageName = this.packageName,
    itemId = this.itemId,
    title = this.title,
    gameType = this.gameType,
    link = this.link,
    iconUrl = this.iconUrl,
    lastPlayTime = this.lastPlayTime,
    totalPlayTime = this.totalPlayTime,
    installTime = this.installTime,
    restrictedAge = this.restrictedAge,
    isGame = this.isGame,
    isInstantPlay = this.isInstantPlay,
    isGalaxyStoreApp = this.isGalaxyStoreApp,
    isSuspended = this.isSuspended,
    isPinned = false,
    isLibrary = false,
    orientation = this.orientation,
    company = this.company,
    utmInfo = this.utmInfo,
    loopBack = this.loopBack,
    gameItem = null
)

fun GameItem.fromGameEntity(): HomeMyGameInfo {
    var installationSourceModel: RecentModel? = null
    // The stored source JSON is parsed only for type-eleven items, so other types keep
    // restrictedAge 0 and empty orientation, company, utmInfo and loopBack strings.
    if (this.installationSource != null && this.isItemTypeEleven()) {
        try {
            installationSourceModel = Gson().fromJson(installationSource, RecentModel::class.java)
        } catch (e : JsonSyntaxException) {
            // Unparsable source data leaves the model unset
        }
    }
    // The gameType is picked in order: type eleven gives IP2, type zero gives INSTALLED, type
    // twelve gives SHELL_APK, and anything else gives NON_GAME. isLibrary is always true here, and
    // the entity itself is kept in gameItem.
    return HomeMyGameInfo(
        packageName = this.packageName,
        itemId = this.gameId ?: "",
        title = this.gameName ?: "",
        gameType = if (this.isItemTypeEleven()) GameType.IP2 else if (this.isItemTypeZero()) GameType.INSTALLED else if (this.isItemTypeTwelve()) GameType.SHELL_APK else GameType.NON_GAME,
        link = this.link ?: "",
        iconUrl = this.gameIconUrl ?: "",
        lastPlayTime = this.lastPlayTime,
        totalPlayTime = this.totalPlayTime,
        installTime = this.installTime,
        restrictedAge = installationSourceModel?.restrictedAge ?: 0,
        isGame = this.isItemTypeZero(),
        isInstantPlay = this.isItemTypeEleven(),
        isGalaxyStoreApp = this.isFromStore,
        isSuspended = this.isSuspended,
        isPinned = this.isPinned(),
        isLibrary = true,
        orientation = installationSourceModel?.orientation ?: "",
        company = installationSourceModel?.company ?: "",
        utmInfo = installationSourceModel?.utmInfo ?: "",
        loopBack = installationSourceModel?.loopBack ?: "",
        gameItem = this
    )
}

/**
 * Item type 10 maps to IP1, 11 maps to IP2, and every other value, such as 0, maps to STORE_GAME.
 * History records are never suspended, pinned or library.
 */
fun InstantHistoryItem.fromGameRecordEntity() = HomeMyGameInfo(
    packageName = this.packageName,
    itemId = this.itemId,
    title = this.title,
    gameType = when (this.itemType) {
        10 -> GameType.IP1
        11 -> GameType.IP2
        else -> GameType.STORE_GAME
    },
    link = this.link,
    iconUrl = this.iconUrl,
    lastPlayTime = this.lastPlayTime,
    totalPlayTime = this.totalPlayTime,
    installTime = this.installTime,
    restrictedAge = this.restrictedAge,
    isGame = this.isGame,
    isInstantPlay = this.isInstantPlay,
    isGalaxyStoreApp = this.isGalaxyStoreApp,
    isSuspended = false,
    isPinned = false,
    isLibrary = false,
    orientation = this.orientation,
    company = this.company,
    utmInfo = this.utmInfo,
    loopBack = this.loopBack,
    gameItem = null
)

/**
 * Only launch-related fields are passed on, so play times and flags are dropped, and source is
 * always empty.
 */
fun HomeMyGameInfo.toGameListItem() = LaunchInstantGameModel(
    packageName = this.packageName,
    itemId = this.itemId,
    title = this.title,
    orientation = this.orientation,
    iconUrl = this.iconUrl,
    link = this.link,
    source = "",
    company = this.company,
    utmInfo = this.utmInfo,
    gameType = this.gameType,
    restrictedAge = this.restrictedAge,
    loopBack = this.loopBack
)

/**
 * Play time is truncated from milliseconds to whole minutes, so 150000 ms becomes 2. The coupon
 * status is fixed at COUPON_NOT_EXIST, installation is checked on the device on each call, and
 * rankNumber is shifted up by one, so 0 becomes 1.
 */
fun RecentModel.toMyGameListItem(context: Context, rankNumber: Int) = MyGamesItemInfo(
    iconUrl,
    packageName,
    title,
    lastPlayTime,
    TimeUnit.MILLISECONDS.toMinutes(totalPlayTime).toInt(),
    null,
    CouponStatus.COUPON_NOT_EXIST,
    PackageUtils.isPackageInstalled(context, packageName),
    isGalaxyStoreApp,
    this.toGameItem(),
    itemId,
    gameType,
    rankNumber + 1
)
