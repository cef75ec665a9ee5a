/*
 * Collects LoadState<PlayTimeItem> values and ends the collection on the first Error or Success by
 * throwing AbortFlowException with itself as the argument; any other state is passed over and
 * collection continues.
 */
package com.samsung.android.game.gamehome.app.mygames

import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.flow.FlowCollector

internal class PlayTimeFlowCollector : FlowCollector<LoadState<PlayTimeItem>> {

    // Stops the collection as soon as loading has finished, either way.
    override suspend fun emit(value: LoadState<PlayTimeItem>) {
        when (value) {
            is LoadState.Error -> throw AbortFlowException(this)
            is LoadState.Success<PlayTimeItem> -> throw AbortFlowException(this)
            else -> Unit
        }
    }
}
