/*
 * Declares a suspending batch insert and a flow of the stored usage events.
 */
package com.samsung.android.game.gamehome.bigdata.db

import kotlinx.coroutines.flow.Flow

interface UsageEventDao {
    suspend fun insertEvents(vararg events: UsageEvent)

    fun observeEvents(): Flow<List<UsageEvent>>
}
