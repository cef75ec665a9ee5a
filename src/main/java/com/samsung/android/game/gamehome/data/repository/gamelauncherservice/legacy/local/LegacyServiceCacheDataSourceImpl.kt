/*
 * Stores cached launcher data in a CacheDatabase by passing each repository call to one of its
 * DAOs. Dynamic card info is exposed as a Flow and replaced as a whole on save. Category and
 * category-games entities are inserted, deleted in bulk or deleted by key through DAOs fetched
 * from the database at call time. The only state kept is the DAO references taken at construction.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.local

import com.samsung.android.game.gamehome.data.db.cache.CacheDatabase
import com.samsung.android.game.gamehome.data.db.cache.entity.CategoriesEntity
import com.samsung.android.game.gamehome.data.db.cache.entity.CategoryGamesEntity
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardInfo
import com.samsung.android.game.gamehome.data.db.cache.util.CacheTimeManager
import kotlinx.coroutines.flow.Flow

class LegacyServiceCacheDataSourceImpl(
    val db: CacheDatabase,
    val cacheTimeManager: CacheTimeManager,
) : GameLauncherLegacyLocalRepository {
    private val recentGameDao = db.getVideoDao()
    private val gameInfoDao = db.getYoutubeVideoDao()
    private val categoryDao = db.getRankDao()
    private val legacyServiceDao = db.getStatsDao()
    private val dynamicCardInfoDao = db.getHistoryMonthDao()
    private val serviceCacheDao = db.getHistoryDayDao()

    override fun observeCachedConfig(): Flow<List<DynamicCardInfo>> = dynamicCardInfoDao.getAll()

    /**
     * Clears the table before inserting, so rows from an earlier save are not kept, and an empty
     * list leaves the table empty. This is not a suspend function, so the caller decides the
     * thread.
     */
    override fun saveCuratedGames(dynamicCardInfoList: List<DynamicCardInfo>) {
        dynamicCardInfoDao.clear()
        dynamicCardInfoDao.insertAll(
            dynamicCardInfoList
        )
    }

    override suspend fun clearCache() = db.getAchievementDao().deleteAll()

    override suspend fun saveGameCache(categoryGamesEntity: CategoryGamesEntity) {
        val bookmarkDao = db.getBookmarkDao()
        bookmarkDao.insertEntry(categoryGamesEntity)
        bookmarkDao.getAllEntries()
    }

    override suspend fun saveCacheRecord(categoriesEntity: CategoriesEntity) {
        db.getAchievementDao().insertEntry(categoriesEntity)
    }

    override suspend fun loadCachedGames() {
        db.getBookmarkDao().deleteAll()
    }

    override suspend fun loadCachedGame(id: String) = db.getBookmarkDao().deleteByKey(id)

}
