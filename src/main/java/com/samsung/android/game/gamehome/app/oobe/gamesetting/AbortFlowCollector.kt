package com.samsung.android.game.gamehome.app.oobe.gamesetting

import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.model.LoadState

import kotlinx.coroutines.flow.FlowCollector

// Aborts collection as soon as the task reports success or an error.
class AbortFlowCollector : FlowCollector<LoadState<*>> {
    override suspend fun emit(value: LoadState<*>) {
        // Other states are ignored; passing this lets the catcher recognise its own abort.
        if (value is LoadState.Success<*> || value is LoadState.Error) throw AbortFlowException(this)
    }
}
