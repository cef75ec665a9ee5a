/*
 * Terminates the listed processes in the view model's scope and calls onFinished only if the use
 * case returns normally.
 */
package com.samsung.android.game.gamehome.app.performance.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun PerformanceDetailViewModel.killProcess(
    processList: ArrayList<String>,
    onFinished: () -> Unit
) {
    viewModelScope.launch {
        // A thrown error is swallowed here, so onFinished never runs after a failure.
        runCatching {
            processKillUseCase.terminateGames(processList)
        }.onSuccess {
            onFinished()
        }
    }
}
