package com.samsung.android.game.gamehome.worker

import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.flow.FlowCollector

/**
 * The Pair payload of a Success is never read. Only reaching a final state matters to the caller.
 */
class PlayTimeLogFlowCollector : FlowCollector<LoadState<Pair<String?, String?>>> {
    // Aborts the flow once an error or a success is emitted
    override suspend fun emit(value: LoadState<Pair<String?, String?>>) {
        when (value) {
            is LoadState.Error, is LoadState.Success -> throw AbortFlowException(this)
            else -> {}
        }
    }
}
