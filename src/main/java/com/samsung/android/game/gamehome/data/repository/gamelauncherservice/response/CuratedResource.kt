/*
 * Builds a curated result from the remote response and caches it locally. fetchRemote asks for
 * games by the recent game ids and size, loadLocal observes the stored result, and saveCallResult
 * stamps and stores it. processResponse fills each slot in place, turning the slot's
 * pipe-separated id string into video or game objects and writing per-item utm strings from the
 * slot's template.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.response

import com.samsung.android.game.gamehome.data.db.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi
import com.samsung.android.game.gamehome.network.GameLauncherErrorHandler
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.CuratedResult
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Game
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.MainResponse2
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Video

internal class CuratedResource(
    private val localDataSource: GameLauncherServiceLocalRepository,
    private val remoteDataSource: GameLauncherRemoteApi,
    private val cacheTimeManager: CacheTimeManager,
    private val recentGameList: List<String>,
    private val size: Int,
    private val bypassCache: Boolean
) : GameLauncherErrorHandler<CuratedResult, MainResponse2, CuratedResult>() {

    override suspend fun fetchRemote() =
        remoteDataSource.fetchGamesByIds(recentGameList, size)

    override fun loadLocal() = localDataSource.observeMainGames()

    override suspend fun saveCallResult(data: CuratedResult) {
        cacheTimeManager.applyTimestamp(data)
        localDataSource.updateCuratedResult(data)
    }

    override suspend fun shouldFetch(data: CuratedResult): Boolean {
        // With bypassCache set, a cached result is always refetched, however fresh.
        return if (bypassCache) {
            true
        } else {
            cacheTimeManager.isStale("basic", data)
        }
    }

    override suspend fun processResponse(data: MainResponse2): CuratedResult {
        // also returns the same curatedResult instance, so every slot change below is made on the
        // response's own object.
        return data.curatedResult.also { curatedResult ->
            val videoMap = curatedResult.videoList
            val games = data.games

            curatedResult.slotList.forEach { slot ->
                val ids = slot.itemIdList.split("|")

                when (slot.displayType) {
                    DisplayType.CAROUSEL_VIDEO -> {
                        slot.videoList = resolveVideos(ids, videoMap)
                        // resolveVideos returns copies, so the utmInfo set here stays on this
                        // slot's videos.
                        slot.videoList.forEach { it.utmInfo = replaceContentId(slot.utmInfo, it.videoId) }
                    }

                    DisplayType.MY_GAMES -> {
                        // Unlike other slot types, MY_GAMES keeps every id, and an id with no
                        // matching game becomes a placeholder with hasMeta false.
                        slot.gameList = resolveGames(ids, games)
                        slot.gameList.filter { it.hasMeta }
                            .forEach { it.utmInfo = replaceContentId(slot.utmInfo, it.itemId) }
                    }

                    else -> {
                        // Here ids with no matching game are dropped, as are games lacking the
                        // image that this display type needs.
                        slot.gameList = filterGamesByType(ids, games, slot.displayType)
                        slot.gameList.forEach { it.utmInfo = replaceContentId(slot.utmInfo, it.itemId) }
                    }
                }
            }

        }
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

    private fun resolveGames(
        slotItemIds: List<String>,
        games: List<Game>
    ): List<Game> {
        return slotItemIds.map { id ->
            games.find { x -> x.itemId == id }?.copy() ?: Game(
                id,
                "",
                id,
            ).apply { hasMeta = false }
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

    /**
     * Replaces every occurrence: "a=%CID&b=%CID" with contentId 7 gives "a=7&b=7", and a template
     * without the token comes back unchanged.
     */
    private fun replaceContentId(value: String, contentId: String) =
        value.replace("%CID", contentId)

    companion object

}
