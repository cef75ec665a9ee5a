/*
 * Streams the info list for one performance mode into the view model's LiveData.
 */
package com.samsung.android.game.gamehome.app.performance.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun PerformanceDetailViewModel.requestPerformanceMode(
    performanceMode: String
) {
    viewModelScope.launch {
        performanceModeUseCase(performanceMode)
            .collect {
                // Setting value directly is allowed because viewModelScope runs on the main
                // dispatcher.
                performanceModeLiveData.value = it
            }
    }
}
