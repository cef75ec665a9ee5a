/*
 * Builds the dashboard for one period by merging local play history with a server summary.
 * createFlow combines the observed usage, game and instant history lists. Each combined emission
 * first becomes a CommonPlayLogInfo holding today's play and the most recent game. One
 * fetchBanners call for the period's name then supplies stat lists and rank lists, which
 * createSummaryInfo and createEachGamePlayLogInfo turn into user-versus-others stats and per-game
 * rankings. Ranked games are looked up again in the game repository to set their installed flag,
 * and all of this work runs on Dispatchers.IO.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.dashboard

import android.content.Context
import com.samsung.android.game.gamehome.app_domain.model.GameType
import app.gametype.LaunchInstantGameModel
import app.model.profile.CommonPlayLogInfo
import app.model.profile.DashboardData
import app.model.profile.EachGamePlayLogInfo
import app.model.profile.GamePlayCountInfo
import app.model.profile.GamePlayTimeInfo
import com.samsung.android.game.gamehome.app_domain.model.profile.GenreType
import com.samsung.android.game.gamehome.app_domain.model.profile.MostPlayedTimeType
import app.model.profile.MyPlayLogSummaryInfo
import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType
import app.model.profile.RecentPlayedGame
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.db.app.entity.InstantHistoryItem
import com.samsung.android.game.gamehome.data.db.app.entity.UsageItem
import com.samsung.android.game.gamehome.data.repository.game.GameRepository
import com.samsung.android.game.gamehome.data.repository.instanthistoryitem.InstantHistoryItemRepository
import com.samsung.android.game.gamehome.data.repository.usage.UsageRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.DashBoardItem
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.DashboardSummaryResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.dashboard.RankItem
import com.samsung.android.game.gamehome.usecase.UseCase

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import java.util.Calendar

// The profile models are the built app.model.profile twins of app_domain.model.profile (out: one
// name, ProfileInfo, for two classes), as GetDashboardRankDataTask emits them.
class GetDashboardDataTask(
    private val context: Context,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val gameItemRepository: GameRepository,
    private val usageItemRepository: UsageRepository,
    private val instantHistoryItemRepository: InstantHistoryItemRepository,
) : UseCase<PeriodType, DashboardData>() {

    /**
     * A change of the usage, game or instant history tables rebuilds today's local play log and
     * fetches the server's summary of the period (GET dashboard/summary), as one DashboardData.
     */
    override fun createFlow(params: PeriodType): Flow<DashboardData> {
        // Room flows that emit again whenever their table changes
        val usageItemFlow = usageItemRepository.observeAll().distinctUntilChanged()
        // A list equal to the previous one is skipped, so an unchanged table does not cause
        // another server fetch further down.
        val gameItemFlow = gameItemRepository.observeAll().distinctUntilChanged()
        // Instant history entries are not filtered here; isValid is applied later, when the most
        // recent game is chosen.
        val instantHistoryFlow = instantHistoryItemRepository.observeHistory().distinctUntilChanged()
        // combine emits only after every flow has emitted once.
        return combine(usageItemFlow, gameItemFlow, instantHistoryFlow) { usageItems, gameItems, instantItems ->
            createCommonPlayLogInfo(usageItems, gameItems, instantItems)
        }.map { commonPlayLogInfo ->
            val response = gameLauncherServiceRepository.fetchBanners(params.name)
            // The fetch runs inside map, so every change to any of the three tables causes a new
            // network call, and results come out in order. Nothing here catches an exception from
            // fetchBanners, so one ends the flow. periodType is set through apply after
            // construction, so the summary carries the requested period.
            DashboardData(
                commonPlayLogInfo,
                createSummaryInfo(response).apply { periodType = params },
                createEachGamePlayLogInfo(response)
            )
        }.flowOn(Dispatchers.IO)
    }

    // Today's play on this device: the usage sessions of the games since midnight, and the game
    // last played (a game of the list or an instant game of the history).
    private fun createCommonPlayLogInfo(
        usageItems: List<UsageItem>,
        gameItems: List<GameItem>,
        instantItems: List<InstantHistoryItem>
    ): CommonPlayLogInfo {
        // Read once, so every session is measured against the same end point.
        val now = System.currentTimeMillis()
        // Calendar.getInstance uses the default time zone, so at 14:30 local time the window runs
        // from that day's midnight to 14:30.
        val todayStart = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        // Only packages of games that are not removed count, and usage rows for any other package
        // are ignored. The set makes each membership test cheap.
        val gamePackages = gameItems.filter { it.isNotRemoved() }.map { it.packageName }.toSet()
        // Rows whose beginTime is after endTime are dropped before grouping. For each package, the
        // getOverlapDuration(todayStart, now) values are summed, and packages whose total is not
        // positive are removed. Example: rows giving 600000 and 300000 ms for one game and 0 for
        // another leave one game with 900000 ms.
        val todayPlayTimes = usageItems
            .filter { it.packageName in gamePackages && it.beginTime <= it.endTime }
            .groupBy { it.packageName }
            .mapValues { (_, items) -> items.sumOf { it.getOverlapDuration(todayStart, now) } }
            .filterValues { it > 0L }
        // The game count is the number of packages with positive time today, not the number of
        // sessions.
        return CommonPlayLogInfo(
            recentPlayedGame = findRecentPlayedGame(gameItems, instantItems),
            todayPlayGameCount = todayPlayTimes.size,
            todayTotalPlayTime = todayPlayTimes.values.sum()
        )
    }

    /**
     * Returns the later of the newest played game-list entry and the newest valid instant game, or
     * null when neither has a positive lastPlayTime.
     */
    private fun findRecentPlayedGame(
        gameItems: List<GameItem>,
        instantItems: List<InstantHistoryItem>
    ): RecentPlayedGame? {
        // Removed games and entries with lastPlayTime 0 are excluded, so a never-played item
        // cannot win.
        val game = gameItems.filter { it.isNotRemoved() && it.lastPlayTime > 0L }.maxByOrNull { it.lastPlayTime }
        val instant = instantItems.filter { it.isValid() && it.lastPlayTime > 0L }.maxByOrNull { it.lastPlayTime }
        // The instant game wins only when it is strictly later. On a tie, for example both at
        // 1000, the game-list entry is returned.
        if (instant != null && (game == null || instant.lastPlayTime > game.lastPlayTime)) {
            // isInstantPlay true maps to IP1 and false to IP2, and the same type is placed in the
            // launch model.
            val gameType = if (instant.isInstantPlay) GameType.IP1 else GameType.IP2
            // An instant game is always reported as not installed and carries a
            // LaunchInstantGameModel copied field by field from its history entry.
            return RecentPlayedGame(
                isAppInstalled = false,
                iconUrl = instant.iconUrl,
                packageName = instant.packageName,
                gameName = instant.title,
                gameType = gameType,
                isGalaxyStoreApp = instant.isGalaxyStoreApp,
                lastPlayedTime = instant.lastPlayTime,
                ipGameLaunchModel = LaunchInstantGameModel(
                    packageName = instant.packageName,
                    itemId = instant.itemId,
                    title = instant.title,
                    orientation = instant.orientation,
                    iconUrl = instant.iconUrl,
                    link = instant.link,
                    source = "",
                    company = instant.company,
                    utmInfo = instant.utmInfo,
                    gameType = gameType,
                    restrictedAge = instant.restrictedAge,
                    loopBack = instant.loopBack
                )
            )
        }
        return game?.let {
            // isAppInstalled comes from isItemTypeZero, a null gameName becomes empty through
            // orEmpty, and no launch model is attached.
            RecentPlayedGame(
                isAppInstalled = it.isItemTypeZero(),
                iconUrl = it.gameIconUrl,
                packageName = it.packageName,
                gameName = it.gameName.orEmpty(),
                gameType = when (it.itemType) {
                    // Item types 10, 11 and 12 map to IP1, IP2 and SHELL_APK. Any other value, 0
                    // included, is treated as INSTALLED.
                    10 -> GameType.IP1
                    11 -> GameType.IP2
                    12 -> GameType.SHELL_APK
                    else -> GameType.INSTALLED
                },
                isGalaxyStoreApp = it.isFromStore,
                lastPlayedTime = it.lastPlayTime,
                ipGameLaunchModel = null
            )
        }
    }

    // The user's and the others' stats of the period, paired stat by stat.
    private fun createSummaryInfo(response: DashboardSummaryResponse): MyPlayLogSummaryInfo {
        // Each stat is looked up with the same key in both lists. A key missing from one side
        // gives only that side its default: 0 for numbers, or GenreType.NONE's name for the genre.
        val user = response.userStatList
        val others = response.othersStatList
        return MyPlayLogSummaryInfo(
            totalPlayTimes = findStatData("GAME_TOTAL_PLAYTIME", user).toLongOrZero(),
            totalPlayTimesOthers = findStatData("GAME_TOTAL_PLAYTIME", others).toLongOrZero(),
            totalPlayCount = findStatData("GAME_TOTAL_COUNT", user).toIntOrZero(),
            totalPlayCountOthers = findStatData("GAME_TOTAL_COUNT", others).toIntOrZero(),
            favoriteGenre = findStatData("GAME_TOP_PLAY_GENRE", user) ?: GenreType.NONE.name,
            favoriteGenreOthers = findStatData("GAME_TOP_PLAY_GENRE", others) ?: GenreType.NONE.name,
            mostPlayedTime = toMostPlayedTime(findStatData("GAME_TOP_PLAYHOUR_IN_DAY", user)),
            mostPlayedTimeOthers = toMostPlayedTime(findStatData("GAME_TOP_PLAYHOUR_IN_DAY", others)),
            mostContinuingPlayingDays = findStatData("GAME_CONSECUTIVE_DAYS_PLAYED", user).toIntOrZero(),
            mostContinuingPlayingDaysOthers = findStatData("GAME_CONSECUTIVE_DAYS_PLAYED", others).toIntOrZero(),
            longestPlaySessionInOneDay = findStatData("GAME_LONGEST_PLAYTIME_IN_DAY", user).toLongOrZero(),
            longestPlaySessionInOneDayOthers = findStatData("GAME_LONGEST_PLAYTIME_IN_DAY", others).toLongOrZero(),
            longestPlaySessionEver = findStatData("GAME_LONGEST_PLAYTIME_IN_ONE_PLAY", user).toLongOrZero(),
            longestPlaySessionEverOthers = findStatData("GAME_LONGEST_PLAYTIME_IN_ONE_PLAY", others).toLongOrZero()
        )
    }

    // Play hour values look like "HH:..."; a missing or unparsable hour gives NONE.
    private fun toMostPlayedTime(value: String?): MostPlayedTimeType =
        MostPlayedTimeType.fromHour(value?.substringBefore(":")?.toIntOrNull() ?: -1)

    /**
     * Null or non-integer text gives 0. For example, "3600" gives 3600, but "1.5" or "abc" gives
     * 0.
     */
    private fun String?.toLongOrZero(): Long = this?.toLongOrNull() ?: 0L

    /**
     * Values beyond the Int range also give 0, since toIntOrNull returns null for them; for
     * example, "3000000000" gives 0.
     */
    private fun String?.toIntOrZero(): Int = this?.toIntOrNull() ?: 0

    /**
     * Each of the three rank types becomes its own list. A rank type absent from the response
     * gives an empty list rather than an error.
     */
    private suspend fun createEachGamePlayLogInfo(response: DashboardSummaryResponse): EachGamePlayLogInfo {
        val rankItemList = response.rankItemList
        val playTimeItem = findRankItem("PLAYTIME", rankItemList)
        val playCountItem = findRankItem("PLAYCOUNT", rankItemList)
        val sessionTimeItem = findRankItem("SESSIONTIME", rankItemList)
        val playTimeList = convertToGamePlayTimeInfoList(playTimeItem)
        val playCountList = convertToGamePlayCountInfoList(playCountItem)
        // Session time reuses the play-time converter, so its values are parsed as Long and stored
        // in playTime.
        val sessionTimeList = convertToGamePlayTimeInfoList(sessionTimeItem)
        return EachGamePlayLogInfo(
            mostPlayedGameLog = playTimeList,
            mostOftenPlayedGameLog = playCountList,
            longestPlaySessionInfo = sessionTimeList,
        )
    }

    /**
     * Items are converted one at a time in server order, each suspending on resolveGameIdentity
     * and then on findGame for the installed flag. Name and icon come from the server item, while
     * package and type come from the resolved identity.
     */
    private suspend fun convertToGamePlayTimeInfoList(apiResponse: RankItem?): List<GamePlayTimeInfo> {
        return apiResponse?.dashBoardItemList?.map { item ->
            val identity = resolveGameIdentity(item, gameItemRepository)
            GamePlayTimeInfo(
                isAppInstalled = getAppInstalledStatus(identity.packageName),
                iconUrl = item.iconUrl,
                packageName = identity.packageName,
                gameName = item.name,
                gameType = identity.gameType,
                playTime = item.statData.toLongOrZero()
            )
        } ?: emptyList()
    }

    /**
     * Follows the same path as the play-time list, except that statData is parsed as an Int into
     * playCount.
     */
    private suspend fun convertToGamePlayCountInfoList(apiResponse: RankItem?): List<GamePlayCountInfo> {
        return apiResponse?.dashBoardItemList?.map { item ->
            val identity = resolveGameIdentity(item, gameItemRepository)
            GamePlayCountInfo(
                isAppInstalled = getAppInstalledStatus(identity.packageName),
                iconUrl = item.iconUrl,
                packageName = identity.packageName,
                gameName = item.name,
                gameType = identity.gameType,
                playCount = item.statData.toIntOrZero()
            )
        } ?: emptyList()
    }

    /**
     * True only when the game list holds this package with itemType 0 and it is not removed. An
     * unknown package gives null, which the == true check turns into false.
     */
    private suspend fun getAppInstalledStatus(packageName: String): Boolean {
        return gameItemRepository.findGame(packageName)?.let {
            it.itemType == 0 && it.isNotRemoved()
        } == true
    }

    companion object {
        /**
         * Returns the first item whose rankType equals the argument, so later duplicates are
         * ignored.
         */
        fun findRankItem(rankType: String?, rankItemList: List<RankItem>): RankItem? {
            return rankItemList.find { it.rankType == rankType }
        }

        /**
         * Gives null when no item matches; otherwise it gives the first matching item's statData.
         */
        fun findStatData(statType: String?, statList: List<DashBoardItem>): String? {
            return statList.find { it.statType == statType }?.statData
        }
    }
}
