package com.samsung.android.game.gamehome.worker.gosevent

import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Custom collector that aborts flow collection when the first Success or Error is emitted.
 * This allows the downstream operator chain (e.g., collect { }) to execute after this intermediate collection finishes.
 */
class InitialResultCollector: FlowCollector<LoadState<*>>{
    override suspend fun emit(value: LoadState<*>) {
        // Other states are ignored; the exception carries this instance so the catching caller can
        // tell this stop from others.
        if (value is LoadState.Error || value is LoadState.Success) {
            throw AbortFlowException(this)
        }
    }
}
