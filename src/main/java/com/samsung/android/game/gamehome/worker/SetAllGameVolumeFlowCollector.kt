package com.samsung.android.game.gamehome.worker

import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Only the first final state matters. Emissions after Success or Error are never delivered here.
 */
class SetAllGameVolumeFlowCollector : FlowCollector<LoadState<Unit?>> {
    // Aborts the flow once an error or a success is emitted
    override suspend fun emit(value: LoadState<Unit?>) {
        when (value) {
            is LoadState.Error, is LoadState.Success -> throw AbortFlowException(this)
            else -> {}
        }
    }
}
