/*
 * A flow collector that stops collection once a LoadState reaches Error or Success.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.flow.FlowCollector

class UninstallStateCollector : FlowCollector<LoadState<*>> {
    override suspend fun emit(value: LoadState<*>) {
        // Any other LoadState is ignored. A terminal state throws AbortFlowException carrying this
        // collector.
        if (value is LoadState.Error || value is LoadState.Success<*>)
            throw AbortFlowException(this)
    }
}
