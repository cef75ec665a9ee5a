/*
 * Builds a CuratedResult from the main-page response and keeps it in a local store behind a time
 * check. fetchResponse requests the configured slots and count, mapData gives each slot its own
 * copies of the matching videos or games, and saveToCache stamps and inserts the result that
 * cacheFlow later emits.
 */
package app.repository.fetch

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceNetworkDataSource
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.request.MainRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.CuratedResult
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Game
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.MainResponse2
import kotlinx.coroutines.flow.Flow
import local.LocalDataSource
import network.cache.CacheValidator
import network.result.GameLauncherHeaderResult
import remote.RemoteDataSource

/**
 * Fetches [CuratedResult] from APIs
 */
class CuratedResultNetworkBoundResource(
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: RemoteDataSource,
    private val cacheTimeManager: CacheValidator,
    private val slots: List<String>,
    private val count: Int,
    private val skipCache: Boolean
) : GameLauncherHeaderResult() {

    /**
     * The cast throws ClassCastException unless the source is a
     * GameLauncherServiceNetworkDataSource.
     */
    override suspend fun fetchResponse(): Any =
        (remoteDataSource as GameLauncherServiceNetworkDataSource).apiService.getMainData(
            MainRequestBody(slots, count)
        )

    override fun cacheFlow(): Flow<CuratedResult?> =
        localDataSource.multiDao.getDataAsFlow()

    /**
     * With skipCache set this is always false; otherwise it returns what isStale reports for the
     * "basic" key.
     */
    override fun isCacheValid(cached: Any): Boolean =
        if (skipCache) false
        else cacheTimeManager.isStale("basic", data = cached as CuratedResult)

    override suspend fun saveToCache(data: Any) {
        (data as CuratedResult).also {
            cacheTimeManager.stamp(it)
            localDataSource.multiDao.run {
                insertCuratedResult(it)
            }
        }
    }

    /**
     * Fills the slots of the response's curatedResult in place and returns that same object.
     */
    override fun mapData(apiResponse: Any): Any {
        val result = apiResponse as MainResponse2
        /*
        Each slot gets its own copies of the matching videos and games,
        so the shared lists of the response are not modified.
        */
        val curatedResult = result.curatedResult
        val targetVideoList = curatedResult.videoList
        val games = result.games
        // An itemIdList of "g1|g2" gives ids ["g1", "g2"], kept in that order; "%CID" in the
        // slot's utmInfo is replaced by each item's own id.
        curatedResult.slotList.forEach { slot ->
            val ids = slot.itemIdList.split("|")
            when (slot.displayType) {
                // Ids with no matching videoId are dropped.
                DisplayType.CAROUSEL_VIDEO -> {
                    slot.videoList =
                        ids.mapNotNull { id ->
                            targetVideoList.find { video -> video.videoId == id }?.copy()
                        }
                    slot.videoList.forEach { vid ->
                        vid.utmInfo = slot.utmInfo.replace("%CID", vid.videoId)
                    }
                }

                // Every id stays: an unknown id becomes a placeholder Game(id, null, id) with
                // hasMeta false, which receives no utmInfo.
                DisplayType.MY_GAMES -> {
                    slot.gameList = ids.map { id ->
                        games.find { game -> game.itemId == id }?.copy()
                            ?: Game(id, null, id).apply { hasMeta = false }
                    }
                    slot.gameList.filter { it.hasMeta }.forEach { game ->
                        game.utmInfo = slot.utmInfo.replace("%CID", game.itemId)
                    }
                }

                else -> {
                    // If two games share an itemId, the last one wins.
                    val idMap = games.associateBy {
                        it.itemId
                    }
                    // A game is kept only if it has the image its display type needs, so on a
                    // CAROUSEL slot listing "g1|g2" where g2's landscape URL is empty, only g1
                    // remains.
                    slot.gameList = ids.mapNotNull { id ->
                        idMap[id]?.copy()?.takeIf { game ->
                            when (slot.displayType) {
                                DisplayType.PORTRAIT_3, DisplayType.BIG_PORTRAIT, DisplayType.RANKED_PORTRAIT_3 ->
                                    game.imageUrls.portrait.isNotEmpty()

                                DisplayType.CAROUSEL, DisplayType.LANDSCAPE_4, DisplayType.HERO, DisplayType.LANDSCAPE_4_SUBTITLE, DisplayType.RANKED_LANDSCAPE_4 ->
                                    game.imageUrls.landscape.isNotEmpty()

                                else -> true
                            }
                        }
                    }
                    slot.gameList.forEach { game ->
                        game.utmInfo = slot.utmInfo.replace("%CID", game.itemId)
                    }
                }
            }
        }

        return curatedResult
    }
}
