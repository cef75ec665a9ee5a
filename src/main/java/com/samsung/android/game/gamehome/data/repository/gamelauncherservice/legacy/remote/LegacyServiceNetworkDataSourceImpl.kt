/*
 * Wraps GameCatalogApi calls as a remote data source and runs three of them on Dispatchers.IO. The
 * curated page fetch is the only one that reshapes data. It takes the flat games list of a
 * CategoryGamesResponse and fills each category entry's games from the ids in its content list,
 * then returns that same response object.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.remote

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response.CategoryGamesResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays2.Game
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameCatalogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LegacyServiceNetworkDataSourceImpl(
    private val legacyApiService: GameCatalogApi
) : GameLauncherLegacyRemoteSource {

    override suspend fun fetchBanners() = legacyApiService.getDynamicCards()

    override suspend fun fetchGamesByIds(gameIds: List<String>) = legacyApiService.getSimpleDetails(gameIds)

    override suspend fun fetchCuratedPage(
        categoryId: String,
        terminal: String,
        count: Int,
        catalogVersion: Int
    ): CategoryGamesResponse =
        withContext(Dispatchers.IO) {
            val response =
                legacyApiService.getCategoryGames(
                    categoryId,
                    terminal,
                    count,
                    catalogVersion
                )
            // Overwrites each entry's games with matches taken from the response-wide list.
            for (element in response.categoryGamesList) {
                element.games = selectGamesByIds(element.contentList, response.games)
            }
            response
        }

    override suspend fun fetchTncAndPp() =
        withContext(Dispatchers.IO) {
            legacyApiService.getCategories()
        }

    override suspend fun fetchTncsByLocale(lang: String) =
        withContext(Dispatchers.IO) {
            legacyApiService.deleteRecentGame(lang)
        }

    /**
     * Keeps the order of ids and takes the first game whose itemId matches. Ids with no match are
     * dropped, and a repeated id yields one copy each time it appears. For example, ids [b, x, a]
     * over games [a, b] give [copy of b, copy of a]. Each id scans the whole source list.
     */
    private fun selectGamesByIds(ids: List<String>, sourceList: List<Game>): List<Game> {
        val list = ArrayList<Game>()
        for (str in ids) {
            val firstOrNull = sourceList.firstOrNull { it.itemId == str }
            if (firstOrNull != null) {
                list.add(firstOrNull.copy())
            }
        }
        return list
    }
}
