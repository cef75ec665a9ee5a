package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy

import com.samsung.android.game.gamehome.data.db.cache.util.CacheTimeManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.local.GameLauncherLegacyLocalRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.remote.GameLauncherLegacyRemoteSource
import com.samsung.android.game.gamehome.network.CommonParams
import com.samsung.android.game.gamehome.utility.resource.NetworkUnknownException
import com.samsung.android.game.gamehome.data.db.cache.entity.CategoriesEntity
import com.samsung.android.game.gamehome.data.db.cache.entity.CategoryGamesEntity
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.SimpleDetailResponse
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardsInfoResponse
import retrofit2.Response
import logging.AppLog.debug
import logging.AppLog.error
import java.util.Locale

/**
 * The legacy repository over the local and remote legacy sources. Their names are those of the
 * calls they make: fetchTncAndPp reads the categories, fetchCuratedPage a page of category games,
 * saveCacheRecord / clearCache store and read the cached categories, saveGameCache / loadCachedGame
 * store and read cached category games.
 */
class LegacyServiceRepositoryImpl(
    private val cacheTimeManager: CacheTimeManager,
    private val localDataSource: GameLauncherLegacyLocalRepository,
    private val remoteDataSource: GameLauncherLegacyRemoteSource,
    private val requestHeader: CommonParams,
) : GameLauncherLegacyRepository {
    // Fetches from the network and caches the result; on failure falls back to a cache entry of the current locale.
    override suspend fun fetchTncAndPp(): CategoriesEntity {
        return runCatching {
            remoteDataSource.fetchTncAndPp().run {
                // Any result code other than "000" counts as a failure, so it falls through to the
                // cache fallback below.
                if (resultCode != "000") throw NetworkUnknownException(resultCode = resultCode)

                debug("getCategories succeeded")
                CategoriesEntity(
                    key = 0,
                    totalCount = totalCount,
                    categoryList = categoryList,
                    locale = Locale.getDefault().toString()
                ).also {
                    localDataSource.saveCacheRecord(it)
                }
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            error("getCategories error : ${it.localizedMessage}")
            // With no cached entry, the network or result-code error is rethrown unchanged.
            val categoriesEntity = localDataSource.clearCache() ?: throw it
            // A cache written under another locale is not served; the caller gets the original
            // network error instead.
            if (categoriesEntity.locale != Locale.getDefault().toString()) throw it

            debug("getCategories hit cache")
            categoriesEntity
        }
    }

    // Only the first page is cached and used as a fallback.
    override suspend fun fetchCuratedPage(
        requestType: String,
        sortKey: String,
        pageNumber: Int,
        pageRowCount: Int
    ): CategoryGamesEntity {
        return runCatching {
            remoteDataSource.fetchCuratedPage(requestType, sortKey, pageNumber, pageRowCount)
                .run {
                    if (resultCode != "000") throw NetworkUnknownException(resultCode = resultCode)

                    debug("getCategoryGames succeeded")
                    CategoryGamesEntity(
                        createTime = System.currentTimeMillis(),
                        key = sortKey,
                        locale = Locale.getDefault().toString(),
                        categoryGamesList = categoryGamesList
                    ).also {
                        // Only page 1 is stored.
                        if (pageNumber == 1) localDataSource.saveGameCache(it)
                    }
                }
        }.getOrElse {
            if (it is CancellationException) throw it
            error("getCategoryGames error : ${it.localizedMessage}")
            // Pages after the first are never cached, so their errors always propagate.
            if (pageNumber != 1) throw it

            val categoryGamesEntity = localDataSource.loadCachedGame(sortKey) ?: throw it
            // A stale-locale entry is rejected the same way as in getCategories.
            if (categoryGamesEntity.locale != Locale.getDefault().toString()) throw it

            debug("getCategoryGames hit cache")
            categoryGamesEntity
        }
    }

    // DELETE /hub/v2/recent/{id}
    override suspend fun deleteRecentGames(ids: String): Boolean =
        remoteDataSource.fetchTncsByLocale(ids).resultCode == "000"

    // Loading, then the games of the reply, or the error of a failed reply or result code.
    override fun observeGamesByIds(list: List<String>): Flow<LoadState<List<SimpleDetailResponse.Game>>> = flow {
        emit(LoadState.Loading)
        emit(
            try {
                val response = remoteDataSource.fetchGamesByIds(list)
                val body = response.body()
                if (!response.isSuccessful || body == null) throw NetworkUnknownException(httpStatusCode = response.code())
                if (body.resultCode != "000") throw NetworkUnknownException(resultCode = body.resultCode)
                LoadState.Success(body.gameInfoList)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                error("getSimpleDetails error : ${e.localizedMessage}")
                LoadState.Error(e)
            }
        )
    }

    // The stored cards, once the server's (GET /basic/dynamiccards) have replaced them; a failed fetch keeps the stored ones.
    override fun observeCachedConfig() = localDataSource.observeCachedConfig().onStart {
        runCatching { ((remoteDataSource.fetchBanners() as Response<*>).body() as? DynamicCardsInfoResponse)?.takeIf { it.isSuccess } }
            .getOrNull()?.let { localDataSource.saveCuratedGames(it.dynamicCardInfoList) }
    }
}
