/*
 * Usage-item repository that passes every call straight to the injected local source; the suspend
 * calls run in the caller's coroutine, and observeAll does not suspend and returns whatever the
 * source returns.
 */
package com.samsung.android.game.gamehome.data.repository.usage

import com.samsung.android.game.gamehome.data.db.app.entity.UsageItem
import com.samsung.android.game.gamehome.data.repository.usage.local.UsageLocalSource

class UsageRepositoryImpl(private val localSource: UsageLocalSource) :
    UsageRepository {
    override suspend fun deleteUsage(id: Long) {
        localSource.deleteUsage(id)
    }

    override suspend fun clearAll() = localSource.clearAll()

    override fun observeAll() = localSource.observeAll()

    override suspend fun insertAll(items: List<UsageItem>) {
        localSource.insertAll(items)
    }

    override suspend fun removeAll(items: List<UsageItem>) {
        localSource.removeAll(items)
    }

}
