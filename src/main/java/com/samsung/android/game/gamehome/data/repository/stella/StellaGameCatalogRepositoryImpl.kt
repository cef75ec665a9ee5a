package com.samsung.android.game.gamehome.data.repository.stella

import app.game.catalog.GameCatalogCache
import app.stella.StellaSupportedGame
import com.samsung.android.game.gamehome.network.BoundResource
import com.samsung.android.game.gamehome.network.stella.model.StellaGameBrandsData
import com.samsung.android.game.gamehome.network.stella.model.StellaGamePackagesData
import com.samsung.android.game.gamehome.utility.stella.StellaEnvironment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import stella.GameCatalogApi
import time.DayBoundaryCalculator
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StellaGameCatalogRepositoryImpl @Inject constructor(
    private val apiProvider: (StellaEnvironment) -> GameCatalogApi,
    private val cacheDataStore: GameCatalogCacheDataStore,
    private val localeProvider: LocaleProvider,
    private val currentTimeMillis: () -> Long,
    private val ioDispatcher: CoroutineDispatcher,
    private val dayCalculator: DayBoundaryCalculator,
) : GameCatalogRepository {
    /**
     * Serialises the read, freshness check and refresh, so concurrent callers cannot both miss and
     * fetch the catalogue twice.
     */
    private val stateLock = Mutex()

    override suspend fun getSupportedGames(environment: StellaEnvironment): List<StellaSupportedGame> =
        withContext(ioDispatcher) {
            stateLock.withLock {
                // Environment name, country code and language tag joined by '|'. A change in any
                // of them misses the stored entry, and the next refresh replaces it.
                val cacheKey =
                    "${environment.name}|${localeProvider.countryCode()}|${Locale.getDefault().toLanguageTag()}"
                val cache = readCache(cacheKey)
                // A savedAt later than now (clock moved back) is treated as stale and refetched.
                val now = currentTimeMillis()
                // 오늘 저장된 캐시만 그대로 사용한다.
                if (cache != null && cache.savedAt <= now &&
                    dayCalculator.dayOf(cache.savedAt) == dayCalculator.dayOf(now)
                ) {
                    cache.games
                } else {
                    refreshSupportedGames(cacheKey, environment)
                }
            }
        }

    private suspend fun readCache(cacheKey: String): GameCatalogCache? {
        val cache = cacheDataStore.read()
        // Only one entry is stored, so an entry saved under a different key counts as a miss.
        return cache?.takeIf { it.cacheKey == cacheKey }
    }

    private suspend fun refreshSupportedGames(
        cacheKey: String,
        environment: StellaEnvironment
    ): List<StellaSupportedGame> {
        // The cache is written only after both requests return, so an exception leaves the
        // previous entry in place.
        val games = fetchSupportedGames(apiProvider(environment))
        cacheDataStore.upsert(
            GameCatalogCache(
                cacheKey = cacheKey,
                savedAt = currentTimeMillis(),
                games = games,
            )
        )
        return games
    }

    // 패키지 목록과 브랜드 정보를 동시에 받아 게임별로 합친다.
    private suspend fun fetchSupportedGames(
        api: GameCatalogApi
    ): List<StellaSupportedGame> = coroutineScope {
        // Both requests run in parallel. Inside coroutineScope, a failure in one cancels the other
        // and is rethrown.
        val packagesData = async {
            BoundResource.fetchStellaGatewayData { api.getGamePackages() }
        }
        val brandsData = async {
            BoundResource.fetchStellaGatewayData { api.getGameBrands() }
        }
        val packages = packagesData.await()
        val brands = brandsData.await()

        // 동일 gameId 의 팩키지 목록을 모은다.
        val packagesByGameId = packages.games
            .groupBy(StellaGamePackagesData.Game::gameId, StellaGamePackagesData.Game::packages)
        // 이를 다시 gameId 마다 패키지 이름 세트로 변환한다.
        val packageNamesByGameId = packagesByGameId.mapValues { (_, packages) ->
            packages.flatten()
                .map(StellaGamePackagesData.Package::target)
                .filterNot(String::isBlank)
                .toSet()
        }
        // 동일 gameId 로 브랜드 정보를 찾는다.
        val brandsByGameId = brands.games.associateBy(StellaGameBrandsData.Game::gameId)

        // Union of both id sets, without duplicates. Ids from the packages response come first,
        // then ids found only in brands.
        val gameIds = (packageNamesByGameId.keys + brandsByGameId.keys).toList()

        return@coroutineScope gameIds.map { gameId ->
            val brand = brandsByGameId[gameId]
            // A game present in only one response gets an empty package set or empty image URLs.
            StellaSupportedGame(
                gameId = gameId,
                packageNames = packageNamesByGameId[gameId].orEmpty(),
                lightBiImageUrl = brand?.biImageUrl?.light.orEmpty(),
                darkBiImageUrl = brand?.biImageUrl?.dark.orEmpty(),
            )
        }.filterNot {
            // 패키지도 이미지도 없는 요소를 제외한다.
            it.packageNames.isEmpty() &&
                    it.lightBiImageUrl.isBlank() &&
                    it.darkBiImageUrl.isBlank()
        }
    }
}
