/*
 * Collects mute load states and ends the collection by throwing AbortFlowException, tagged with
 * this collector, on the first Success or Error; any other state is ignored.
 */
package com.samsung.android.game.gamehome.app.mygames

import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.flow.FlowCollector

internal class MuteStateAbortCollector : FlowCollector<LoadState<Unit>> {
    override suspend fun emit(value: LoadState<Unit>) {
        when (value) {
            is LoadState.Success,
            is LoadState.Error,
            -> throw AbortFlowException(this)
            else -> Unit
        }
    }
}
