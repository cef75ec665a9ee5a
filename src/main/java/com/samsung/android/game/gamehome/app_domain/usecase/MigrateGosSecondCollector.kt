/*
 * Collects LoadState values and aborts collection at the first finished state.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.flow.FlowCollector

class MigrateGosSecondCollector : FlowCollector<LoadState<*>> {
    override suspend fun emit(value: LoadState<*>) {
        val state = value
        // Error and Success both throw AbortFlowException with this collector; any other state
        // returns quietly so collection continues.
        if (state is LoadState.Error || state is LoadState.Success<*>) {
            throw AbortFlowException(this)
        }
    }
}
