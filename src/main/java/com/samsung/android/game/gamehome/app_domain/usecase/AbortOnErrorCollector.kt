/*
 * Collects LoadState values and stops the collection by throwing AbortFlowException, passing
 * itself, at the first Error or Success; every other state is ignored.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.flow.FlowCollector

class AbortOnErrorCollector : FlowCollector<LoadState<*>> {
    override suspend fun emit(value: LoadState<*>) {
        if (value is LoadState.Error || value is LoadState.Success) {
            throw AbortFlowException(this@AbortOnErrorCollector)
        }
    }
}
