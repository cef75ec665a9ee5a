package com.samsung.android.game.gamehome.worker

import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Non-final states are ignored. The first Success or Error ends collection, so later emissions are
 * never seen.
 */
class SettingFlowCollector : FlowCollector<LoadState<Unit?>> {
    // Aborts the flow once an error or a success is emitted
    override suspend fun emit(value: LoadState<Unit?>) {
        when (value) {
            is LoadState.Error, is LoadState.Success -> throw AbortFlowException(this)
            else -> {}
        }
    }
}
