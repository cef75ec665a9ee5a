/*
 * Holds the use cases and LiveData that this package's extension functions reach, each of which
 * launches its work in viewModelScope.
 */
package com.samsung.android.game.gamehome.app.performance.detail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.samsung.android.game.gamehome.domain.usecase.GetCustomAppPerformanceInfoUseCase
import com.samsung.android.game.gamehome.domain.usecase.SetCustomAppPerformanceInfoUseCase
import com.samsung.android.game.gamehome.domain.usecase.TerminateGameListUseCase
import com.samsung.android.game.gamehome.gos.response.AppPerformanceInfo

/**
 * The use cases are public vals so extension functions declared in other files can call them.
 */
class PerformanceDetailViewModel(
    application: Application,
    val performanceModeUseCase: GetCustomAppPerformanceInfoUseCase,
    val performanceInfoUseCase: SetCustomAppPerformanceInfoUseCase,
    val processKillUseCase: TerminateGameListUseCase,
) : AndroidViewModel(application) {

    /**
     * Holds null until requestPerformanceMode's collector receives its first list; each later
     * emission replaces it.
     */
    val performanceModeLiveData = MutableLiveData<List<AppPerformanceInfo>>()

}
