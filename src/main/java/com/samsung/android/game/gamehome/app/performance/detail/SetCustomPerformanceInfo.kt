/*
 * Applies custom per-app performance info and reports through onResult whether the apply call
 * finished without throwing.
 */
package com.samsung.android.game.gamehome.app.performance.detail

import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.gos.response.AppPerformanceInfo
import kotlinx.coroutines.launch

internal fun PerformanceDetailViewModel.setCustomPerformanceInfo(
    info: ArrayList<AppPerformanceInfo>,
    onResult: (Boolean) -> Unit
) {
    viewModelScope.launch {
        // Any exception from the use case becomes onResult(false) rather than escaping the
        // coroutine.
        runCatching {
            performanceInfoUseCase.applyPerformanceInfo(info)
        }.onSuccess {
            onResult(true)
        }.onFailure {
            onResult(false)
        }
    }
}
