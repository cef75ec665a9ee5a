/*
 * Serves game detail for one package name by pairing a remote fetch with a locally observed copy,
 * under GameLauncherErrorHandler. Items are timestamped before they are saved. Validity rests on
 * that staleness check unless alwaysValid is set. Parsing pulls out gameDetail and turns graph
 * JSON strings into lists in place.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.data.db.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.network.GameLauncherErrorHandler
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.GameDetail
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.GameDetailResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.detail2.StatsInfo2
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import kotlinx.coroutines.flow.Flow

class GameDetailRepositoryResponse(
    private val localDataSource: GameLauncherServiceLocalRepository,
    private val remoteDataSource: GameLauncherRemoteApi,
    private val cacheTimeManager: CacheTimeManager,
    private val packageName: String,
    private val forceRefresh: Boolean,
    private val alwaysValid: Boolean = false,
) : GameLauncherErrorHandler<GameDetailResponse, GameDetail>() {
    override suspend fun fetchRemote(): GameDetailResponse? = remoteDataSource.updateGameFavorite(packageName, forceRefresh)
    override fun loadLocal(): Flow<GameDetail?> = localDataSource.observeGameDetailById(packageName)
    /**
     * The timestamp is applied before saving, so the stored copy already carries it.
     */
    override suspend fun saveGameDetail(item: GameDetail) {
        cacheTimeManager.applyTimestamp(item)
        localDataSource.saveGameDetail(item)
    }
    /**
     * Returns true whenever alwaysValid is set. Otherwise a stale item under the "game_info" key
     * gives false.
     */
    override suspend fun checkCacheValid(item: GameDetail?) = if (alwaysValid) true else !cacheTimeManager.isStale("game_info", item)
    override suspend fun parseGalaxyGamerGraphs(response: GameDetailResponse): GameDetail {
        // A response without gameDetail throws NetworkNoDisplayDataException.
        val item = response.gameDetail ?: throw NetworkNoDisplayDataException()
        // Graph data arrives as a JSON string; known periods are parsed into objects
        item.statsInfo2.galaxyGamerGraphList.forEach { info ->
            try {
                // Only these four period types are parsed. Any other type keeps its raw data and
                // its parsedGraphData is left as it was.
                when (info.periodType) {
                    "5DAYS",
                    "4WEEKS",
                    "16WEEKS",
                    "32WEEKS",
                    -> {
                        val type = object : TypeToken<List<StatsInfo2.GalaxyGamerInfo>>() {}.type
                        info.parsedGraphData = Gson().fromJson(info.data, type)
                        // The raw string is cleared only after fromJson succeeds. If parsing
                        // fails, the string stays and parsedGraphData becomes an empty list.
                        info.data = ""
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                // A failure in one graph is logged and the loop goes on to the rest.
                AppLogger2.f("Parse Graph Exception : " + e.message)
                info.parsedGraphData = emptyList()
            }
        }
        return item
    }
}
