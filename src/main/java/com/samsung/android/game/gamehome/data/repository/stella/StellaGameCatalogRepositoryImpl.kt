package com.samsung.android.game.gamehome.data.repository.stella

import app.game.catalog.Game2
import app.game.catalog.GameCatalogCache
import app.logging.Forest
import app.stella.StellaSupportedGame
import com.google.gson.Gson
import com.samsung.android.game.gamehome.network.fetchStellaGatewayData
import com.samsung.android.game.gamehome.network.stella.model.StellaGameBrandsData
import com.samsung.android.game.gamehome.network.stella.model.StellaGamePackagesData
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import com.samsung.android.stella.sdk.model.StellaServerEnvironment as StellaEnvironment
import device.country.CountryCodeProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import stella.GameCatalogApi
import java.time.Instant
import java.time.ZoneId
import java.util.Locale

/**
 * Repository for the list of games supported by Stella. The merged catalogue is serialized with
 * [Gson] and kept in preferences under a cache key; an entry saved today is used as it is.
 *
 * @param fetcherFactory gives the [GameCatalogApi] configured for a [StellaEnvironment].
 * @param preferenceDataSource keeps the serialized [GameCatalogCache].
 * @param localeProvider gives the country code that is part of the cache key.
 * @param clockProvider time source returning epoch milliseconds.
 * @param defaultDispatcher dispatcher for the reads, fetches and writes.
 */
class StellaGameCatalogRepositoryImpl internal constructor(
    private val fetcherFactory: (StellaEnvironment) -> GameCatalogApi,
    private val preferenceDataSource: PreferenceSettingDataSource,
    private val localeProvider: CountryCodeProvider,
    private val clockProvider: () -> Long,
    private val defaultDispatcher: CoroutineDispatcher,
) {
    /** GSON instance used for [GameCatalogCache] serialization. */
    private val gson = Gson()

    /**
     * Serialises the read, freshness check and refresh, so concurrent callers cannot both miss and
     * fetch the catalogue twice.
     */
    private val stateLock = Mutex()

    suspend fun getSupportedGames(environment: StellaEnvironment): List<StellaSupportedGame> =
        withContext(defaultDispatcher) {
            stateLock.withLock {
                // Environment name, country code and language tag joined by '|'. A change in any
                // of them misses the stored entry, and the next refresh replaces it.
                val cacheKey =
                    "${environment.name}|${localeProvider.getCountryCode()}|${Locale.getDefault().toLanguageTag()}"
                val cache = readCache(cacheKey)
                // A savedAt later than now (clock moved back) is treated as stale and refetched.
                val now = clockProvider()
                // 오늘 저장된 캐시만 그대로 사용한다.
                if (cache != null && cache.refreshedAt <= now && dayOf(cache.refreshedAt) == dayOf(now)) {
                    cache.toGameItems()
                } else {
                    refreshSupportedGames(cacheKey, environment)
                }
            }
        }

    private fun dayOf(millis: Long) = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate()

    /**
     * Reads and deserializes the cached catalog from preferences. On a deserialization failure the
     * failure is logged and null is returned.
     */
    private suspend fun readCache(cacheKey: String): GameCatalogCache? {
        // An empty string is the default when nothing is stored, so it means no cache and leads to
        // a fetch.
        val json = preferenceDataSource.observeString(PREF_KEY_STELLA_GAME_CATALOG_CACHE, "").first()
        if (json.isEmpty()) return null
        // Only one entry is stored, so an entry saved under a different key counts as a miss.
        return runCatching {
            gson.fromJson(json, GameCatalogCache::class.java)
        }.onFailure { e ->
            Forest.warn("[Stella] game catalog cache is corrupted: $e")
        }.getOrNull().takeIf { it?.cacheKey == cacheKey }
    }

    private suspend fun refreshSupportedGames(
        cacheKey: String,
        environment: StellaEnvironment
    ): List<StellaSupportedGame> {
        // CancellationException is itself an Exception, so it must be caught first. Otherwise
        // cancelling would be logged as a failed refresh.
        val games = try {
            fetchSupportedGames(fetcherFactory(environment))
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            Forest.warn("[Stella] game catalog refresh failed: $ex")
            throw ex
        }
        // The cache is written only after both requests return, so an exception leaves the
        // previous entry in place.
        val cache = GameCatalogCache(
            refreshedAt = clockProvider(),
            cacheKey = cacheKey,
            games = games.map { Game2(it.gameId, it.lightBiImageUrl, it.darkBiImageUrl, it.packageNames.toList()) },
        )
        preferenceDataSource.put(PREF_KEY_STELLA_GAME_CATALOG_CACHE, gson.toJson(cache))
        return games
    }

    // 패키지 목록과 브랜드 정보를 동시에 받아 게임별로 합친다.
    private suspend fun fetchSupportedGames(
        api: GameCatalogApi
    ): List<StellaSupportedGame> = coroutineScope {
        // Both requests run in parallel. Inside coroutineScope, a failure in one cancels the other
        // and is rethrown.
        val packagesData = async {
            fetchStellaGatewayData<StellaGamePackagesData> { api.getGamePackages() }
        }
        val brandsData = async {
            fetchStellaGatewayData<StellaGameBrandsData> { api.getGameBrands() }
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

    private companion object {
        private const val PREF_KEY_STELLA_GAME_CATALOG_CACHE = "pref_key_stella_game_catalog_cache"
    }
}
