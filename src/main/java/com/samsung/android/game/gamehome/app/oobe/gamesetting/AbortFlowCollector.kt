package com.samsung.android.game.gamehome.app.oobe.gamesetting

import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.model.LoadState

import kotlinx.coroutines.flow.FlowCollector

// Aborts collection as soon as the task reports a result (success or error; a task that emits its
// plain result, such as UpdateUserSettingsTask's Boolean?, reports it with its first value).
class AbortFlowCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Loading is ignored; passing this lets the catcher recognise its own abort.
        if (value !is LoadState.Loading) throw AbortFlowException(this)
    }
}
