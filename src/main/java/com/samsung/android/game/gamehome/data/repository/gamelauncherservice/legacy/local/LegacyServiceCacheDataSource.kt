/*
 * Writes category game lists into the cache database and prunes old ones right after each write.
 * Only the database handle is used directly; the constructor's validator is not kept.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.local

import network.cache.CacheValidator
import com.samsung.android.game.gamehome.data.db.cache.CacheDatabase
import com.samsung.android.game.gamehome.data.db.cache.entity.CategoryGamesEntity

class LegacyServiceCacheDataSource(private val database: CacheDatabase, cacheTimeManager: CacheValidator) {
    private val pageDao = database.pageDao()
    private val settingDao = database.settingDao()
    private val tokenDao = database.tokenDao()
    private val logDao = database.logDao()
    private val promotionDao = database.promotionDao()
    private val cacheDao = database.imageDao()

    suspend fun insertCategoryGames(value: CategoryGamesEntity) {
        val dao = database.downloadDao()
        dao.insertCategoryGames(value)
        // Pruning runs after the insert, so the list just written is already stored when older
        // rows are removed.
        dao.deleteOldCategoryGames()
    }
}
