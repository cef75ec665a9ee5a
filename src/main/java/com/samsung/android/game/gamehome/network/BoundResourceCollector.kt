package com.samsung.android.game.gamehome.network

import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.flow.FlowCollector

class BoundResourceCollector(
    private val resource: BoundResource,
    private val downstream:FlowCollector<Any?>
    ) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val cacheData = value

        // A non-null cached value that fails isCacheValid is emitted as a Success and no fetch
        // runs; otherwise Loading comes before the fetched result.
        if (cacheData != null && !resource.isCacheValid(cacheData)) {
            downstream.emit(LoadState.Success(cacheData))

            return
        }else {
            downstream.emit(LoadState.Loading)
            downstream.emit(fetchAndSave(resource))

        }
    }

    // The fetched result; a mapped payload is stored before it is handed on.
    private suspend fun fetchAndSave(resource: BoundResource): Any? {
        val result = resource.transformApiResponse(resource.fetchApiResponse())
        if (result is LoadState.Success<*>) {
            resource.saveToCache(result.data)
        }
        return result
    }
}
