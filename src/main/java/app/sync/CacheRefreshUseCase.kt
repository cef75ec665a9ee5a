/*
 * Refreshes the cache by calling refreshCache on the DAO held by the given AppDaoHolder; refresh
 * suspends, so it must be called from a coroutine.
 */
package app.sync

import app.gamehome.dao.AppDaoHolder

internal class CacheRefreshUseCase {

    private val dataSource: AppDaoHolder

    constructor(dataSource: AppDaoHolder) {
        this.dataSource = dataSource
    }

    suspend fun refresh() {
        dataSource.dao.refreshCache()
    }
}
