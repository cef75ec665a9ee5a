/*
 * Supplies play log data for the period type kept in settings. observeMyPlayLogData copies the
 * stored integer, which defaults to 3, into periodTypeFlow. myPlayLogData then reloads through the
 * use case for each non-null period, so no data arrives until observeMyPlayLogData has run.
 * getPeriodType reads the same preference once.
 */
package com.samsung.android.game.gamehome.app.profile.myplaylogdetail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType
import com.samsung.android.game.gamehome.app_domain.usecase.dashboard.GetDashboardPlayLogDataTask
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import dashboard.PeriodTypes
import kotlinx.coroutines.flow.MutableStateFlow
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.MyPlayLogDetailInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class MyLordeBexViewModel(context: Application,
                               private val dashboardUseCase: GetDashboardPlayLogDataTask,
                               internal val settingRepository: SettingsRepositoryOps): AndroidViewModel(context) {
    /**
     * The setter is internal, so only code in this module can change it.
     */
    var isLoading = false
        internal set

     /**
      * Null until the preference is first read; filterNotNull holds back the load until then.
      */
     val periodTypeFlow = MutableStateFlow<PeriodType?>(null)

     /**
      * The play log of the period in periodTypeFlow; a new period drops the old load and starts
      * another. Built on first access.
      */
     val myPlayLogData: Flow<MyPlayLogDetailInfo> by lazy {
         periodTypeFlow.filterNotNull().flatMapLatest { dashboardUseCase(it) }
     }

    /**
     * Stays true for the life of the view model, so repeated calls never start a second collector;
     * that collector ends with viewModelScope.
     */
    var hasPeriodType = false

    /**
     * Follows the stored period type (3 when none is stored) into periodTypeFlow, started once:
     * the spinner stores a new period and the data reloads.
     */
    fun observeMyPlayLogData() {
        if (hasPeriodType) return
        hasPeriodType = true
        viewModelScope.launch {
            (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
                .observeInt(3, "pref_key_profile_dashboard_period_type")
                .collect { periodTypeFlow.value = PeriodTypes.periodTypeOf(it) }
        }
    }
    /**
     * Suspends until the preference flow emits, takes that first value (the stored int, or 3 when
     * none is stored) and maps it.
     */
    suspend fun getPeriodType(): PeriodType {
        val storedPeriodType = (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
            .observeInt(3, "pref_key_profile_dashboard_period_type")
            .first()
        return PeriodTypes.periodTypeOf(storedPeriodType)
    }

}
