/*
 * Builds a page of curated slots for one rcuId from the "more" API and fills each slot with its
 * videos or games. mapData resolves each slot's pipe-separated id list against the response's
 * shared video and game lists. It then filters games by the image shape the slot's display type
 * needs and fills in per-item utmInfo. The result is tagged with rcuId, the value cacheFlow passes
 * to its query. Caching applies only when refreshMode is 1: then the validator decides freshness
 * and saveToCache stores the result. For any other mode the cache counts as valid and nothing is
 * stored.
 */
package app.repository.fetch

import androidx.room.coroutines.createFlow
import androidx.room.util.a_2
import blocks.DaoBlock
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherServiceNetworkDataSource
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.CuratedResult
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Game
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Video
import com.samsung.android.game.gamehome.network.gamelauncher.model.more.request.MoreRequestBody
import com.samsung.android.game.gamehome.network.gamelauncher.model.more.response.MoreResponse
import kotlinx.coroutines.flow.Flow
import local.LocalDataSource
import network.cache.CacheValidator
import network.result.GameLauncherHeaderResult
import remote.RemoteDataSource
import retrofit2.Response

/**
 * fetch网络拿去更多槽位数据，存入本地数据库，流式返回
 */
class CuratedResultSource(
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: RemoteDataSource,
    private val cacheTimeManager: CacheValidator,
    private val rcuId: String,
    private val requestPage: Int,
    private val refreshMode: Int,
    private val limit: Int,
) : GameLauncherHeaderResult<CuratedResult, MoreResponse>() {
    override fun cacheFlow(): Flow<CuratedResult?> {
        val dao = localDataSource.curatedResultDao
        // Room emits again whenever the CuratedResult table changes, and the query block is given
        // this source's rcuId.
        return createFlow(dao.db, false, arrayOf("CuratedResult"), DaoBlock(16, rcuId, dao))
    }

    override fun isCacheValid(data: CuratedResult?): Boolean {
        return if (refreshMode == 1) {
            cacheTimeManager.isStale("basic", data)
        } else {
            // With any refreshMode other than 1, the cached value is accepted as it is and the
            // validator is not consulted.
            true
        }
    }

    override suspend fun fetchResponse(): Response<MoreResponse> {
        return (remoteDataSource as GameLauncherServiceNetworkDataSource).api.getMoreList(
            rcuId,
            MoreRequestBody(requestPage),
            refreshMode,
            limit,
        )
    }

    override suspend fun saveToCache(processedData: CuratedResult?) {
        if (refreshMode == 1) {
            cacheTimeManager.stamp(processedData)
            val dao = localDataSource.curatedResultDao
            a_2.d(dao.db, DaoBlock(17, dao, processedData), false, true)
        }
    }

    override fun mapData(data: MoreResponse): CuratedResult {
        val curatedResult = data.curatedResult
        val videoList = curatedResult.videoList
        val games = data.games
        curatedResult.slotList.forEach { slot ->
            val list = slot.itemIdList.split("|")
            when (slot.displayType) {
                DisplayType.CAROUSEL_VIDEO -> {
                    slot.videoList = ArrayList<Video>().apply {
                        // Ids are resolved in list order, so the slot keeps the server's ordering.
                        // Ids with no matching video are dropped, and a repeated id adds that
                        // video twice.
                        list.forEach { curId ->
                            videoList.firstOrNull { it.videoId == curId }?.copy()?.let { video ->
                                add(video)
                            }
                        }
                    }
                    // "%CID" is a placeholder for the item id: utmInfo "slot=%CID" becomes
                    // "slot=v1" for video v1.
                    slot.videoList.forEach { video ->
                        video.utmInfo =
                            slot.utmInfo.replace("%CID", video.videoId)
                    }
                }

                else -> {
                    val displayType = slot.displayType
                    // associateBy keeps the last game when two games share an itemId.
                    val associateMap = games.associateBy { it.itemId }
                    slot.gameList = ArrayList<Game>().apply {
                        list.forEach { curId ->
                            associateMap[curId]?.copy()?.let { game ->
                                when (displayType) {
                                    // Portrait layouts keep only games with a non-empty portrait
                                    // URL, landscape layouts require a non-empty landscape URL,
                                    // and every other type takes each matched game. Example: in
                                    // LANDSCAPE_4, a listed game whose landscape URL is "" is left
                                    // out.
                                    DisplayType.PORTRAIT_3, DisplayType.BIG_PORTRAIT, DisplayType.RANKED_PORTRAIT_3 -> {
                                        if (game.imageUrls.portrait.isNotEmpty()) {
                                            add(game)
                                        }
                                    }

                                    DisplayType.CAROUSEL, DisplayType.LANDSCAPE_4, DisplayType.HERO, DisplayType.LANDSCAPE_4_SUBTITLE, DisplayType.RANKED_LANDSCAPE_4 -> {
                                        if (game.imageUrls.landscape.isNotEmpty()) {
                                            add(game)
                                        }
                                    }

                                    else -> {
                                        add(game)
                                    }
                                }
                            }
                        }
                    }
                    slot.gameList.forEach { game ->
                        game.utmInfo = slot.utmInfo.replace("%CID", game.itemId)
                    }
                }
            }
        }
        // Setting rcuId on the returned copy ties the result to the same value that cacheFlow
        // passes to its query.
        return curatedResult.copy(
            rcuId = rcuId,
        )
    }
}
