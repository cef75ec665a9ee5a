/*
 * Caches dynamic cards through the hooks of GameLauncherErrorHandler. shouldFetch decides from the
 * locally held list whether a refresh is needed. fetchRemote requests the cards with fetchBanners,
 * and processResponse pulls the card list out of the response. saveCallResult stamps each card
 * with a cache time and stores the list with saveCuratedGames. getRemoteFlow exposes what the
 * local source observes.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.response

import com.samsung.android.game.gamehome.data.db.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.local.GameLauncherLegacyLocalRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.remote.GameLauncherLegacyRemoteSource
import com.samsung.android.game.gamehome.network.GameLauncherErrorHandler
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardsInfoResponse
import kotlinx.coroutines.flow.Flow

class DynamicCardRepository(
    private val localDataSource: GameLauncherLegacyLocalRepository,
    private val remoteDataSource: GameLauncherLegacyRemoteSource,
    private val cacheTimeManager: CacheTimeManager,
) :
    GameLauncherErrorHandler<Unit, DynamicCardsInfoResponse, List<DynamicCardInfo>>() {
    override suspend fun saveCallResult(data: List<DynamicCardInfo>) {
        data.forEach {
            // Every card is stamped before saving, because shouldFetch later checks staleness
            // against a stored card.
            cacheTimeManager.applyTimestamp(it)
        }
        localDataSource.saveCuratedGames(data)
    }

    override fun getRemoteFlow(): Flow<List<DynamicCardInfo>> {
        // No network call happens here; the cards come from observeCachedConfig on the local
        // source.
        return localDataSource.observeCachedConfig()
    }

    override suspend fun fetchRemote() = remoteDataSource.fetchBanners()

    override suspend fun shouldFetch(data: List<DynamicCardInfo>): Boolean {
        // An empty list always triggers a fetch, and `||` short-circuits so data[0] is never read
        // on it. Otherwise only the first card's timestamp is checked, under the "dynamic_card"
        // key.
        return data.isEmpty() || cacheTimeManager.isStale("dynamic_card", data[0])
    }

    override suspend fun processResponse(response: DynamicCardsInfoResponse): List<DynamicCardInfo> {
        return response.dynamicCardInfoList
    }
}
