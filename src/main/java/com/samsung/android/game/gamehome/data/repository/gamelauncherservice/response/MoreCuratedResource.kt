/*
 * Loads a further curated section identified by rcuId and paged by offset and limit, passing these
 * with sectionType to remoteDataSource.fetchGameRanking. processResponse resolves each slot's
 * pipe-separated ids into videos or games, with no placeholder case for missing games, and returns
 * a copy tagged with rcuId. Only sectionType 1 uses the local cache: it alone is stamped, saved
 * and checked for staleness.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.db.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.GameLauncherErrorHandler
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.CuratedResult
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Game
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Video
import com.samsung.android.game.gamehome.network.gamelauncher.model.more.response.MoreResponse

internal class MoreCuratedResource(
    private val localDataSource: GameLauncherServiceLocalRepository,
    private val remoteDataSource: GameLauncherRemoteApi,
    private val cacheTimeManager: CacheTimeManager,
    private val rcuId: String,
    private val offset: Int,
    private val sectionType: Int,
    private val limit: Int
) : GameLauncherErrorHandler<CuratedResult, MoreResponse, CuratedResult?>() {

    override suspend fun fetchRemote() =
        remoteDataSource.fetchGameRanking(rcuId, offset, sectionType, limit)

    override fun loadLocal() = localDataSource.observeGameGroup(rcuId)

    // Only section 1 is cached locally
    override suspend fun saveCallResult(data: CuratedResult) {
        if (sectionType == 1) {
            cacheTimeManager.applyTimestamp(data)
            localDataSource.saveCuratedResult(data)
        }
    }

    override suspend fun shouldFetch(data: CuratedResult): Boolean {
        // Any other section is fetched on every call, since nothing is saved for it.
        if (sectionType != 1) return true
        return cacheTimeManager.isStale("basic", data)
    }

    override suspend fun processResponse(data: MoreResponse): CuratedResult {
        // Slots are filled in place on this object; the data-class copy made at the end is
        // shallow, so it shares these slot objects.
        val curatedResult = data.curatedResult

        val videoMap = curatedResult.videoList
        val games = data.games

        curatedResult.slotList.forEach { slot ->
            val ids = slot.itemIdList.split("|")

            when (slot.displayType) {
                DisplayType.CAROUSEL_VIDEO -> {
                    slot.videoList = resolveVideos(ids, videoMap)
                    slot.videoList.forEach { it.utmInfo = replaceContentId(slot.utmInfo, it.videoId) }
                }
                else -> {
                    // A game is kept only if it appears in the response and has the image
                    // orientation this display type needs.
                    slot.gameList = filterGamesByType(ids, games, slot.displayType)
                    slot.gameList.forEach { it.utmInfo = replaceContentId(slot.utmInfo, it.itemId) }
                }
            }
        }
        // The returned result carries this resource's rcuId, the same id that loadLocal observes
        // by.
        return curatedResult.copy(rcuId = rcuId)

    }

    private fun filterGamesByType(
        slotItemIds: List<String>,
        games: List<Game>,
        type: DisplayType
    ): List<Game> {
        val gameMap = games.associateBy { it.itemId }
        return slotItemIds.mapNotNull { id ->
            gameMap[id]?.copy()?.takeIf { hasImageForType(it, type) }
        }
    }

    private fun resolveVideos(
        slotItemIds: List<String>,
        videos: List<Video>
    ): List<Video> {
        return slotItemIds.mapNotNull { id ->
            videos.find { x -> x.videoId == id }?.copy()
        }
    }

    private fun hasImageForType(game: Game, type: DisplayType): Boolean = when (type) {
        // A RANKED_LANDSCAPE_4 slot drops a game with an empty landscape URL even if it has a
        // portrait one, while types not listed accept every game.
        DisplayType.CAROUSEL,
        DisplayType.LANDSCAPE_4,
        DisplayType.HERO,
        DisplayType.LANDSCAPE_4_SUBTITLE,
        DisplayType.RANKED_LANDSCAPE_4 ->
            game.imageUrls.landscape.isNotEmpty()

        DisplayType.PORTRAIT_3,
        DisplayType.BIG_PORTRAIT,
        DisplayType.RANKED_PORTRAIT_3 ->
            game.imageUrls.portrait.isNotEmpty()

        else -> true
    }

    private fun replaceContentId(value: String, contentId: String) =
        value.replace("%CID", contentId)

}
