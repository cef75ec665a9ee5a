package com.samsung.android.game.gamehome.app.performance.detail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.samsung.android.game.gamehome.domain.usecase.FilterAppsUseCase
import com.samsung.android.game.gamehome.domain.usecase.PerformanceInfoUseCase
import com.samsung.android.game.gamehome.domain.usecase.PerformanceModeUseCase

class PerformanceDetailViewModel(
    application: Application,
    val performanceModeUseCase: PerformanceModeUseCase,
    val performanceInfoUseCase: PerformanceInfoUseCase,
    val processKillUseCase: FilterAppsUseCase,
) : AndroidViewModel(application) {

    /**
     * Holds the latest list emitted by performanceModeUseCase. It is set from viewModelScope,
     * which runs on the main thread as LiveData.value requires.
     */
    val performanceModeLiveData = MutableLiveData<List<@JvmSuppressWildcards Any>>()

}
