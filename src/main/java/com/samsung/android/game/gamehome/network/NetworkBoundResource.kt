package com.samsung.android.game.gamehome.network

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Adapter for cases where data should be fetched from the network only and no caching is
 * required.
 *
 */
abstract class NetworkBoundResource : BoundResource() {
    /**
     * Always fetches, never reads or writes a cache, and never reports empty.
     */
    final override suspend fun shouldFetch(data: Any?): Boolean = true

    final override fun loadFromDb(): Flow<Any> = emptyFlow()

    final override suspend fun saveCallResult(item: Any) = Unit

    public final override fun isEmpty(): Boolean = false
}
