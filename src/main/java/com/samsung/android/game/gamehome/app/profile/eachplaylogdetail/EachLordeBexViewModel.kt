/*
 * Reads the stored dashboard period, an int preference with 3 as its default, and turns it into a
 * PeriodType through PeriodTypes.periodTypeOf. observeRankData collects that preference inside
 * viewModelScope, publishes each period on periodTypeFlow and then asks the rank task for the list
 * of the given detail type, writing its first emission to rankData. getPeriodType reads the same
 * preference once, without touching either flow. Both paths cast settingRepository to
 * GameLauncherSettingRepositoryImpl, so any other implementation fails with a ClassCastException.
 */
package com.samsung.android.game.gamehome.app.profile.eachplaylogdetail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType
import com.samsung.android.game.gamehome.app_domain.usecase.dashboard.GetDashboardRankDataTask
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import dashboard.PeriodTypes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import androidx.lifecycle.viewModelScope
import app.dashboard.model.RankPeriodParam
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachPlayLogDetailType
import kotlinx.coroutines.launch

internal class EachLordeBexViewModel(
    application: Application,
    internal val settingRepository: SettingsRepositoryOps,
    private val dashboardUseCase: GetDashboardRankDataTask
) : AndroidViewModel(application) {

    /**
     * Stays null until observeRankData collects its first stored value; getPeriodType never writes
     * it.
     */
    val periodTypeFlow = MutableStateFlow<PeriodType?>(null)
    private var periodTypeLoaded = false

    /**
     * Suspends until the preference flow emits once, then maps that int, so it returns a single
     * reading rather than following changes.
     */
    suspend fun getPeriodType(): PeriodType {
        val periodValue = (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
            .observeInt(3, "pref_key_profile_dashboard_period_type").first()
        return PeriodTypes.periodTypeOf(periodValue)
    }

    /** The ranked games of the screen's list type for the stored period; empty until loaded. */
    val rankData = MutableStateFlow<List<Any>>(emptyList())

    /**
     * Follows the stored period type (3 when none is stored), once: each period loads the ranked
     * list of the given type again (GET dashboard/rank through the task).
     */
    fun observeRankData(detailType: EachPlayLogDetailType) {
        // The flag is set before launching, so a second call starts no second collector and the
        // detail type of the first call stays in use.
        if (periodTypeLoaded) return
        periodTypeLoaded = true
        viewModelScope.launch {
            (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
                .observeInt(3, "pref_key_profile_dashboard_period_type")
                .collect { stored ->
                    val periodType = PeriodTypes.periodTypeOf(stored)
                    // Published before the load so the period is visible while the list is still
                    // loading.
                    periodTypeFlow.value = periodType
                    // A failure from the task or from first() on an empty flow only empties the
                    // list; the collection keeps running, so a later period change still reloads.
                    runCatching { dashboardUseCase(RankPeriodParam(detailType, periodType.name)).first() }
                        .onSuccess { rankData.value = it }
                        .onFailure { rankData.value = emptyList() }
                }
        }
    }
}
