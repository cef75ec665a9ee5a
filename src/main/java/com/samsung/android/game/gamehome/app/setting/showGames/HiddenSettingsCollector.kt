/*
 * Watches a LoadState flow and ends collection by throwing AbortFlowException, passing itself,
 * once a Success or Error state arrives; any other state is ignored.
 */
package com.samsung.android.game.gamehome.app.setting.showGames

import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.flow.FlowCollector

class HiddenSettingsCollector : FlowCollector<LoadState<*>> {
    override suspend fun emit(value: LoadState<*>) {
        when (value) {
            is LoadState.Success,
            is LoadState.Error,
            -> throw AbortFlowException(this)

            else -> Unit // Do nothing
        }
    }
}
