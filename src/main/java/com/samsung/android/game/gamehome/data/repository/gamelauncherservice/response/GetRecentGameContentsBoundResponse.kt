/*
 * Fetches detail info for a given list of games, asking the server only for games whose cached
 * info is missing or stale. shouldFetch fills two instance lists from the stored data, and
 * createCall sends only the uncached triples. processResponse parses graph JSON for known periods
 * and adds empty entries for requested games the server left out. saveCallResult stamps and stores
 * the result. Because these lists are instance state, createCall and processResponse rely on
 * shouldFetch having filled them on the same object.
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
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.RecentGameContentsResponse
import com.samsung.android.game.gamehome.utility.AppExecutors

import java.lang.reflect.Type

/**
 * The first element of each triple is the package name; the other two are only passed on to the
 * remote request.
 */
class GetRecentGameContentsBoundResponse(
    private val gameTripleList: MutableList<Triple<String, String, Int>>,
    private val localDataSource: GameLauncherServiceLocalDataSource,
    private val remoteDataSource: GameLauncherServiceRemoteDataSource,
    private val cacheTimeManager: CacheTimeManager,
    appExecutors: AppExecutors
) :
    GameLauncherNetworkBoundResource<MutableList<GameInfo>, RecentGameContentsResponse>(
        appExecutors
    ) {
    /**
     * These are the triples judged uncached in shouldFetch; both the request and the fill-in for
     * missing responses read this list.
     */
    private val unCachedPackageList: MutableList<Triple<String, String, Int>> = ArrayList()
    /**
     * Package names whose stored info shouldFetch found still valid.
     */
    private val cachedPackageNameList: MutableList<String> = ArrayList()

    override fun loadFromDb(): LiveData<MutableList<GameInfo>> {
        // Only the package names take part in the local lookup.
        return localDataSource.getDetailInfoOfGameList(gameTripleList.map { it.first })
    }

    override fun shouldFetch(data: MutableList<GameInfo>?): Boolean {
        var requestUpdate = false
        if (data == null) {
            return true
        }

        // For example, with triples for a, b and c and a fresh stored entry only for a,
        // cachedPackageNameList becomes [a], unCachedPackageList gets b and c, and the method
        // returns true.
        cachedPackageNameList.addAll(
            data.filter { gameInfo ->
                !cacheTimeManager.shouldFetch(
                    "game_info",
                    gameInfo
                )
            }.map { it.packageName })

        // Games without valid cached info are requested from the server.
        for (packageName in gameTripleList.map { it.first }) {
            // A game with no stored row is caught here too, since only stored entries can reach
            // cachedPackageNameList.
            if (packageName !in cachedPackageNameList) {
                requestUpdate = true
                // find returns the first matching triple, so a package name repeated in
                // gameTripleList adds that same triple once per repetition.
                gameTripleList.find { it.first == packageName }?.let {
                    unCachedPackageList.add(it)
                }
            }
        }
        // The result is false only when every package name in gameTripleList has valid cached
        // info.
        return requestUpdate
    }

    override fun createCall(): LiveData<ApiResponse<RecentGameContentsResponse>> {
        return remoteDataSource.getRecentGameContents(unCachedPackageList)
    }

    override fun processResponse(response: ApiSuccessResponse<RecentGameContentsResponse>): MutableList<GameInfo> {
        val rawGson = Gson()
        for (gameInfo in response.body.gameContentList) {
            for (graph in gameInfo.statsInfo.graphList) {
                try {
                    // Only graphs of the known periods carry JSON data to parse.
                    when (graph.periodType) {
                        "5DAYS" -> {
                        }
                        "4WEEKS" -> {
                        }
                        "16WEEKS" -> {
                        }
                        "32WEEKS" -> {
                        }
                        else -> continue
                    }
                    // The TypeToken subclass keeps the list's element type for Gson, which a plain
                    // List class would not carry.
                    val myType: Type =
                        object : TypeToken<List<StatsInfo.GalaxyGamerInfo?>?>() {}.type
                    graph.parsedGraphData = rawGson.fromJson(graph.data, myType)
                    // After parsing, the raw JSON string is blanked, so the parsed list is the
                    // only copy that gets stored.
                    graph.data = ""
                } catch (e: Exception) {
                    GLog.e("Parse Graph Exception : " + e.message)
                    // A failed parse leaves an empty list, so one bad graph does not stop the rest
                    // of the graphs or games.
                    graph.parsedGraphData = emptyList()
                }
            }
        }
        // The response list is copied so that fill-in entries can be appended.
        val newGameInfoList = response.body.gameContentList.toMutableList()
        val responsePackageNameList = newGameInfoList.map { it.packageName }
        val requestPackageNameList = unCachedPackageList.map { it.first }
        // Requested games missing from the response get an empty entry.
        for (packageName in requestPackageNameList) {
            if (packageName !in responsePackageNameList) {
                // For example, if b and c were requested and only b came back, c gets an empty
                // GameInfo, so it is stamped and stored like the answered games.
                newGameInfoList.add(GameInfo.createEmptyObject(packageName))
            }
        }

        return newGameInfoList
    }

    override fun saveCallResult(item: MutableList<GameInfo>) {
        for (gameInfo in item) {
            // Every entry, fill-ins included, gets a fresh cache time before the batch insert.
            cacheTimeManager.setTimeStampAsNew(gameInfo)
        }
        localDataSource.insertDetailInfoOfGameList(item)
    }
}
