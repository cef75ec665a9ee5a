package com.samsung.android.game.gamehome.app.profile.myplaylogdetail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import `in`.ActionRunner
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType
import com.samsung.android.game.gamehome.app_domain.usecase.dashboard.GetDashboardPlayLogDataTask
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import dashboard.PeriodTypes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

class MyLordeBexViewModel(context: Application,
                               private val dashboardUseCase: GetDashboardPlayLogDataTask,
                               internal val settingRepository: SettingsRepositoryOps): AndroidViewModel(context) {
    /**
     * Only code in this module can change the loading flag.
     */
    var isLoading = false
        internal set

     /**
      * Null until a period type is set.
      */
     val periodTypeFlow = MutableStateFlow<PeriodType?>(null)

     val lazyPeriodType by lazy(ActionRunner(this, 18))

    var hasPeriodType = false
    /**
     * Reads only the current stored value through first(); later preference changes are not seen.
     * Requires the Impl repository for its preferences.
     */
    suspend fun getPeriodType(): PeriodType {
        val storedPeriodType = (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
            .observeInt(3, "pref_key_profile_dashboard_period_type")
            .first()
        return PeriodTypes.periodTypeOf(storedPeriodType)
    }

}
