/*
 * Stops collecting a load-state flow at its first Error or Success by throwing AbortFlowException
 * carrying this collector; other states pass silently.
 */
package com.samsung.android.game.gamehome.app.oobe

import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.flow.FlowCollector

class AbortOnFailureCollector() : FlowCollector<LoadState<*>> {
    override suspend fun emit(value: LoadState<*>) {
        if (value is LoadState.Error || value is LoadState.Success<*>) throw AbortFlowException(this)
    }
}
