package com.samsung.android.game.gamehome.app_domain.usecase.instant

import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.flow.FlowCollector

// Aborts the collected flow as soon as a final Error or Success state arrives
internal class AbortingCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not a LoadState fails with ClassCastException.
        val result: LoadState<*> = value as LoadState<*>
        if (result is LoadState.Error || result is LoadState.Success) {
            // The exception carries this collector so the catching code can recognise its own
            // abort.
            throw AbortFlowException(this)
        }
    }
}
