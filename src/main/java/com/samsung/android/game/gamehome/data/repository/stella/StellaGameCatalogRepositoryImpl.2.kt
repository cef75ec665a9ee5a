package com.samsung.android.game.gamehome.data.repository.stella

import app.game.catalog.CachedGame
import app.game.catalog.GameCatalogCache
import app.logging.Forest
import app.stella.StellaSupportedGame
import cache.CatalogMemoryCache
import com.google.gson.Gson
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import com.samsung.android.game.gamehome.utility.stella.StellaEnvironment
import device.country.CountryCodeProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import stella.GameCatalogApi

/**
 * Repository for the list of games supported by Stella.
 *
 * The fetched catalog is serialized with [Gson] and persisted in preferences under
 * a cache key, so it can be read back without fetching again.
 *
 * @param fetcherFactory Factory invoked with a [StellaEnvironment] to obtain a configured
 *   [GameCatalogApi].
 * @param preferenceDataSource Preference source used to persist the serialized
 *   [GameCatalogCache].
 * @param requestLocale Supplies the locale used for catalog requests.
 * @param currentTimeMillis Time source returning epoch milliseconds.
 * @param ioDispatcher Coroutine dispatcher used for I/O operations.
 */
internal class StellaGameCatalogRepositoryImpl(
    private val fetcherFactory: (StellaEnvironment) -> GameCatalogApi,
    private val preferenceDataSource: PreferenceSettingDataSource,
    private val requestLocale: CountryCodeProvider,
    private val currentTimeMillis: () -> Long,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /** GSON instance used for [GameCatalogCache] serialization. */
    private val gson = Gson()

    private val memoryCache = CatalogMemoryCache()

    /** Mutex that serializes catalog reads and fetches. */
    private val fetchMutex = Mutex()

    /**
     * Reads and deserializes the cached catalog from preferences.
     *
     * On deserialization failure the failure is logged and `null` is returned.
     *
     * @return The cached [GameCatalogCache] when one exists, can be deserialized and
     *   was stored under [cacheKey]; `null` otherwise.
     */
    private suspend fun readCache(cacheKey: String): GameCatalogCache? {
        // An empty string is the default when nothing is stored, so it means no cache and leads to
        // a fetch.
        val json = preferenceDataSource.observeString(PREF_KEY_STELLA_GAME_CATALOG_CACHE, "").first()
        if (json.isEmpty()) return null
        // A parse failure yields null, and so does a cache stored under a different key. A cache
        // stored under another value from requestLocale is ignored and gets refetched.
        return runCatching {
            gson.fromJson(json, GameCatalogCache::class.java)
        }.onFailure { e ->
            Forest.warn("[Stella] game catalog cache is corrupted: $e")
        }.getOrNull().takeIf { it?.cacheKey == cacheKey }
    }

    private suspend fun fetchSupportedGames(fetcher: GameCatalogApi): List<StellaSupportedGame> =
        coroutineScope {
            fetcher.invoke()
        }

    /**
     * Fetches the catalog for [environment] and persists it under [cacheKey].
     *
     * If the fetch fails, the exception is logged as a warning and rethrown.
     * Cancellation exceptions are rethrown without logging.
     *
     * @return The fetched list of supported games.
     */
    private suspend fun refreshSupportedGames(
        cacheKey: String,
        environment: StellaEnvironment,
    ): List<StellaSupportedGame> {
        // CancellationException is itself an Exception, so it must be caught first. Otherwise
        // cancelling would be logged as a failed refresh.
        val response = try {
            val fetcher = fetcherFactory(environment)
            fetchSupportedGames(fetcher)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            Forest.warn("[Stella] game catalog refresh failed: $ex")
            throw ex
        }

        val cache = GameCatalogCache(
            updateAt = currentTimeMillis(),
            cacheKey = cacheKey,
            games = response.map { game ->
                CachedGame(game.id, game.title, game.description, game.packageNames.toList())
            },
        )

        // The cache is written only after a successful fetch, so a failed fetch leaves the
        // previous entry in place.
        val jsonGame = gson.toJson(cache)
        preferenceDataSource.putString(PREF_KEY_STELLA_GAME_CATALOG_CACHE, jsonGame)

        return response
    }

    /**
     * Returns the current list of supported Stella games, running on [ioDispatcher].
     */
    suspend fun getSupportedGames(environment: StellaEnvironment): List<StellaSupportedGame> {
        return withContext(ioDispatcher) {
            // Holding the lock across both the read and the fetch means concurrent callers wait.
            // The next one then finds the cache just written instead of fetching again.
            fetchMutex.withLock {
                // The value from requestLocale is both the cache key and the value stored with the
                // entry.
                val cacheKey = requestLocale.get()
                // StellaSupportedGame takes packageNames second, while CachedGame takes it last. A
                // cached empty list is not null, so it is returned without a fetch.
                readCache(cacheKey)?.games?.map { game ->
                    StellaSupportedGame(game.id, game.packageNames, game.title, game.description)
                } ?: refreshSupportedGames(cacheKey, environment)
            }
        }
    }

    private companion object {
        private const val PREF_KEY_STELLA_GAME_CATALOG_CACHE = "pref_key_stella_game_catalog_cache"
    }
}
