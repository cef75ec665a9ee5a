package com.samsung.android.game.gamehome.worker

import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Typed as LoadState<*> so it accepts any payload type. The payload itself is never read.
 */
class AccountPlayTimeFlowCollector : FlowCollector<LoadState<*>> {
    // Aborts the flow once an error or a success is emitted
    override suspend fun emit(value: LoadState<*>) {
        when (value) {
            is LoadState.Error, is LoadState.Success -> throw AbortFlowException(this)
            else -> {}
        }
    }
}
