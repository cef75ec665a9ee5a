/*
 * Lets non-terminal LoadState values pass without effect while it waits for the first terminal
 * one.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.playtime

import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.flow.FlowCollector

class UpdatePlayTimeItemCollector : FlowCollector<LoadState<*>> {
    /**
     * Aborts the collected flow once an error or success state arrives.
     */
    override suspend fun emit(
        value: LoadState<*>
    ) {
        when (value) {
            is LoadState.Error, is LoadState.Success -> {
                // The exception leaves collect, so the caller must catch AbortFlowException to
                // treat this as a normal finish.
                throw AbortFlowException(this)
            }
            else -> {}
        }
    }
}
