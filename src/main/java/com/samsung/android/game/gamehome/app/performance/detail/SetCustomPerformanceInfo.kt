package com.samsung.android.game.gamehome.app.performance.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun PerformanceDetailViewModel.setCustomPerformanceInfo(
    info: ArrayList<@JvmSuppressWildcards Any>,
    onResult: (Boolean) -> Unit
) {
    viewModelScope.launch {
        // An exception from the use case is reported as false instead of propagating, and a normal
        // return reports true.
        runCatching {
            performanceInfoUseCase(info)
        }.onSuccess {
            onResult(true)
        }.onFailure {
            onResult(false)
        }
    }
}
