/*
 * Maps recent-game data between network, local and domain models. Two extension functions turn a
 * RecentModel into launch models, and two build a RecentModel, one from a network recent item and
 * one from a GameItemSubRecent. When an optional source field is missing, strings default to empty
 * and numbers to zero.
 */
package app.gametype

import app.game.model.GameItemSubRecent
import app.game.model.InstantGameInfo
import app.store.PackageLists
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.HistoryType
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.RecentGamesResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.GameType as NetworkGameType

fun RecentModel.toLaunchInfo(): InstantGameInfo {
	return InstantGameInfo(
		link = link,
		orientation = orientation,
		company = company,
		utmInfo = utmInfo,
		loopBack = loopBack,
		restrictedAge = restrictedAge,
	)
}

/**
 * source and componentId are not passed, so they keep their empty defaults.
 */
fun RecentModel.toLaunchInstantGameModel(): LaunchInstantGameModel {
	return LaunchInstantGameModel(
		packageName = packageName,
		itemId = itemId,
		title = title,
		orientation = orientation,
		iconUrl = iconUrl,
		link = link,
		company = company,
		utmInfo = utmInfo,
		gameType = gameType,
		restrictedAge = restrictedAge,
		loopBack = loopBack
	)
}

/**
 * Convert [RecentGamesResponse.RecentResult.RecentItem] to [RecentModel]
 */
fun RecentGamesResponse.RecentResult.RecentItem.toRecentModel(): RecentModel {
	val gameType = when (game?.gameType) {
		NetworkGameType.IP1 -> GameType.IP1
		NetworkGameType.IP2 -> GameType.IP2
		else -> GameType.STORE_GAME // Any other or missing type is treated as a store game
	}
	// packageName falls back to itemId when there is no game. lastPlayTime is the larger of the
	// two times: item 500 and game 800 give 800, and a missing game compares against 0. The game's
	// utmInfo is used unless it is null or empty. Every result is marked installed and IP, and
	// only type "auto" gives CONTINUOUS_IP.
	return RecentModel(
		game?.packageId ?: itemId,
		itemId,
		game?.title ?: "",
		gameType,
		game?.link ?: "",
		game?.iconUrl ?: "",
		lastPlayTime.coerceAtLeast(game?.lastPlayTime ?: 0L),
		game?.totalPlayTime ?: 0L,
		0L,
		game?.restrictedAge ?: 0,
		isInstalled = true,
		isIp = true,
		isSamsungApps = false,
		orientation = game?.orientation ?: "",
		company = game?.company ?: "",
		utmInfo = game?.utmInfo?.ifEmpty { null } ?: utmInfo,
		loopBack = loopBack,
		historyType = if (type == "auto") HistoryType.CONTINUOUS_IP else HistoryType.MANUAL_IP,
	)
}

/**
 * Convert [GameItemSubRecent] to [RecentModel]
 */
fun GameItemSubRecent.toRecentModelFromResponse(): RecentModel = RecentModel(
	packageName = packageName,
	itemId = gameId ?: "",
	title = gameName ?: "",
	gameType =
	when (itemType) {
		// Code 0 alone sets isInstalled and codes 10 and 11 set isIp, while 12 maps to SHELL_APK
		// with neither flag; any other code gives NON_GAME.
		0 -> GameType.INSTALLED
		10 -> GameType.IP1
		11 -> GameType.IP2
		12 -> GameType.SHELL_APK
		else -> GameType.NON_GAME
	},
	link = instantInfo?.link ?: "",
	iconUrl = gameIconUrl ?: "",
	lastPlayTime = lastPlayTime,
	totalPlayTime = totalPlayTime,
	firstInstallTime = installTime,
	restrictedAge = instantInfo?.restrictedAge ?: 0,
	isInstalled = itemType == 0,
	isIp = (itemType == 10 || itemType == 11),
	isSamsungApps = PackageLists.samsungAppsPackage.contains(installationSource),
	isUpdated = isUpdated,
	orientation = instantInfo?.orientation ?: "",
	company = instantInfo?.company ?: "",
	utmInfo = instantInfo?.utmInfo ?: "",
	loopBack = instantInfo?.loopBack ?: ""
)
