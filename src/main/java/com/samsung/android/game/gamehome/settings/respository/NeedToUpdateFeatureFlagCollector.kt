package com.samsung.android.game.gamehome.settings.respository

import com.samsung.android.game.gamehome.utility.DateUtil
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards every timestamp as one Boolean, without buffering or dropping any value.
 */
class NeedToUpdateFeatureFlagCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Long> {

    override suspend fun emit(value: Long) {
        // The flag is set when the stored time no longer passes the check
        val before = DateUtil.isWithinOneDay(value)
        downstream.emit(!before)
    }
}
