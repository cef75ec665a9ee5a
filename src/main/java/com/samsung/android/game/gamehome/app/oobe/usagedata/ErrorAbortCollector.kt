/*
 * Stops flow collection by throwing AbortFlowException, carrying this collector, at the first
 * LoadState error or success.
 */
package com.samsung.android.game.gamehome.app.oobe.usagedata

import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.flow.FlowCollector

class ErrorAbortCollector : FlowCollector<LoadState<*>> {
    override suspend fun emit(value: LoadState<*>) {
        // Every other state is ignored, so collection keeps waiting for one of those two.
        when (value) {
            is LoadState.Error, is LoadState.Success -> throw AbortFlowException(this)
            else -> {
                // do nothing
            }
        }
    }
}
