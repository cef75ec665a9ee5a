/*
 * Caches a game's detail info by package name and refreshes it from the server when forced or when
 * the cache check asks for it. Only the response's gameDetailInfo is kept. processResponse turns
 * the raw JSON of each supported stats graph into typed entries, then saveCallResult stamps that
 * GameInfo and stores it.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.data.network.gamelauncher.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceRemoteDataSource
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.ApiResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.GameLauncherNetworkBoundResource
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.StatsInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.DetailGameResponse
import com.samsung.android.game.gamehome.utility.AppExecutors

class GetDetailInfoOfGameBoundResponse(
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors,
    private val packageName: String,
    private val gameId: String? = null,
    private val storeType: String? = null,
    private val userPlayTimeAsMinutes: Int? = null,
    private val forceUpdate: Boolean = false
) : GameLauncherNetworkBoundResource<GameInfo, DetailGameResponse>(appExecutors) {

    override fun loadFromDb(): LiveData<GameInfo> = localDataSource.getDetailInfoOfGame(packageName)

    /**
     * With forceUpdate the data is always fetched. Otherwise a missing record fetches, and a
     * present one is left to the cache check under "game_info".
     */
    override fun shouldFetch(data: GameInfo?): Boolean =
        if (forceUpdate) true else data?.let { cacheTimeManager.shouldFetch("game_info", it) } ?: true

    // The third parameter keeps its default value.
    override fun createCall(): LiveData<ApiResponse<DetailGameResponse>> =
        remoteDataSource.getDetailInfoOfGame(packageName, gameId, storeType = storeType, userPlayTimeAsMinutes = userPlayTimeAsMinutes)

    /**
     * This returns null when the body has no gameDetailInfo, and in that case no graph parsing
     * happens.
     */
    override fun processResponse(response: ApiSuccessResponse<DetailGameResponse>): GameInfo? {
        response.body.gameDetailInfo?.let { gameInfo ->
            gameInfo.statsInfo?.graphList?.forEach { graph ->
                try {
                    // Only the four listed period types are parsed. Any other graph keeps its raw
                    // data, and its parsedGraphData is left as it was.
                    when (graph.periodType) {
                        "5DAYS", "4WEEKS", "16WEEKS", "32WEEKS" -> {
                            // The TypeToken keeps the List element type at runtime, so Gson builds
                            // GalaxyGamerInfo entries instead of generic maps.
                            val listType = object : TypeToken<List<StatsInfo.GalaxyGamerInfo>>() {}.type
                            graph.parsedGraphData = Gson().fromJson(graph.data, listType)
                            // The raw JSON is cleared only after fromJson succeeds. If it throws,
                            // this line is skipped and data keeps its original text.
                            graph.data = ""
                        }
                    }
                } catch (exception: Exception) {
                    // The try sits inside the loop, so one bad graph is logged and the remaining
                    // graphs are still parsed.
                    GLog.e("Parse Graph Exception : ${exception.message}")
                    // A failed graph ends with an empty parsed list rather than a partial one.
                    graph.parsedGraphData = emptyList()
                }
            }
        }

        return response.body.gameDetailInfo
    }

    override fun saveCallResult(item: GameInfo) {
        cacheTimeManager.setTimeStampAsNew(item)
        localDataSource.insertDetailInfoOfGame(item)
    }

}
