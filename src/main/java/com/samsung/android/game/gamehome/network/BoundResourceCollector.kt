package com.samsung.android.game.gamehome.network

import kotlinx.coroutines.flow.FlowCollector
import resource.CancelEvent2
import resource.NoDisplayData

class BoundResourceCollector(
    private val resource: BoundResource,
    private val downstream:FlowCollector<Any?>
    ) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val cacheData = value

        // A non-null cached value that fails isCacheValid is emitted as CancelEvent2 and no fetch
        // runs; otherwise NoDisplayData comes before the fetched result.
        if (cacheData != null && !resource.isCacheValid(cacheData)) {
            downstream.emit(CancelEvent2(cacheData))

            return
        }else {
            downstream.emit(NoDisplayData)
            downstream.emit(fetchAndSave(resource))

        }
    }
}
