package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy

import network.cache.CacheValidator
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.local.LegacyServiceCacheDataSource
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.remote.LegacyServiceNetworkDataSource
import com.samsung.android.game.gamehome.utility.resource.NetworkUnknownException
import com.samsung.android.game.gamehome.data.db.cache.entity.CategoriesEntity
import com.samsung.android.game.gamehome.data.db.cache.entity.CategoryGamesEntity
import logging.debug
import logging.error
import network.result.RequestHeader
import java.util.Locale

internal class LegacyServiceRepositoryImpl(
    private val cacheTimeManager: CacheValidator,
    private val localDataSource: LegacyServiceCacheDataSource,
    private val remoteDataSource: LegacyServiceNetworkDataSource,
    private val requestHeader: RequestHeader,
) {
    // Fetches from the network and caches the result; on failure falls back to a cache entry of the current locale.
    suspend fun getCategories(): CategoriesEntity {
        val database = localDataSource.database
        return runCatching {
            remoteDataSource.getCategories().run {
                // Any result code other than "000" counts as a failure, so it falls through to the
                // cache fallback below.
                if (resultCode != "000") throw NetworkUnknownException(resultCode = resultCode)

                debug("getCategories succeeded")
                CategoriesEntity(
                    id = 0,
                    totalCount = totalCount,
                    categoryList = categoryList,
                    locale = Locale.getDefault().toString()
                ).also {
                    database.recordDao().insertCategories(it)
                }
            }
        }.getOrElse {
            error("getCategories error : ${it.localizedMessage}")
            // With no cached entry, the network or result-code error is rethrown unchanged.
            val categoriesEntity = database.recordDao().getCategories() ?: throw it
            // A cache written under another locale is not served; the caller gets the original
            // network error instead.
            if (categoriesEntity.locale != Locale.getDefault().toString()) throw it

            debug("getCategories hit cache")
            categoriesEntity
        }
    }

    // Only the first page is cached and used as a fallback.
    suspend fun getCategoryGames(
        requestType: String,
        sortKey: String,
        pageNumber: Int,
        pageRowCount: Int
    ): CategoryGamesEntity {
        val database = localDataSource.database
        return runCatching {
            remoteDataSource.getCategoryGames(requestType, sortKey, pageNumber, pageRowCount)
                .run {
                    if (resultCode != "000") throw NetworkUnknownException(resultCode = resultCode)

                    debug("getCategoryGames succeeded")
                    CategoryGamesEntity(
                        timestamp = System.currentTimeMillis(),
                        requestType = sortKey,
                        locale = Locale.getDefault().toString(),
                        categoryGamesList = categoryGamesList
                    ).also {
                        // Only page 1 is stored; the count query after the insert only feeds the
                        // debug log.
                        if (pageNumber == 1) localDataSource.insertCategoryGames(it).run {
                            database.downloadDao()
                                .getAllCategoryGames()
                                .run { debug("getCategoryGames cache count : $size") }
                        }
                    }
                }
        }.getOrElse {
            error("getCategoryGames error : ${it.localizedMessage}")
            // Pages after the first are never cached, so their errors always propagate.
            if (pageNumber != 1) throw it

            val categoryGamesEntity = database.downloadDao().getCategoryGames(sortKey) ?: throw it
            // A stale-locale entry is rejected the same way as in getCategories.
            if (categoryGamesEntity.locale != Locale.getDefault().toString()) throw it

            debug("getCategoryGames hit cache")
            categoryGamesEntity
        }
    }
}
