/*
 * Stops collecting a LoadState flow at its first Error or Success value by throwing
 * AbortFlowException.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.playtime

import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.flow.FlowCollector

class AccountPlayTimeUploadCollector : FlowCollector<LoadState<*>> {
    override suspend fun emit(
        value: LoadState<*>
    ) {
        // Both terminal states abort alike, and which one arrived is not recorded.
        when (value) {
            is LoadState.Error, is LoadState.Success -> {
                throw AbortFlowException(this)
            }
            else -> {}
        }
    }
}
