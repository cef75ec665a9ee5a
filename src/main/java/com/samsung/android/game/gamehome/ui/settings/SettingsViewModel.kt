/*
 * Holds the settings screen's consent flags and its update-check and data-reset actions. The two
 * agreement flags start from the values stored in the settings provider. Callers change the flags,
 * then call the checkAndSet methods, which start a write task only when a flag differs from the
 * stored value. Update checks share one lazily created task: the screen observes its LiveData,
 * sends the request, and the task is released when the view model is cleared.
 */
package com.samsung.android.game.gamehome.ui.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.domain.interactor.CheckUpdateViaGalaxyAppsTask
import com.samsung.android.game.gamehome.domain.interactor.ResetPrivateDataTask
import com.samsung.android.game.gamehome.domain.interactor.SetDataProcessForMarketingAcceptanceTask
import com.samsung.android.game.gamehome.domain.interactor.SetMarketingAcceptanceTask
import com.samsung.android.game.gamehome.network.galaxyapps.model.CheckUpdateResponse
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.Resource2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SettingsViewModel(application: Application) : AndroidViewModel(application),
        KoinComponent {

    private val settingProvider: GameLauncherSettingProvider by inject()

    /**
     * Snapshot taken at construction, so later changes to the stored setting are not seen here.
     */
    var isDataProcessAcceptanceAgreed: Boolean = currentDataProcessAcceptance
    var isMarketingAgreed: Boolean = currentMarketingAcceptance

    fun checkAndSetDataProcessAcceptance() {
        // Comparing against a fresh read of the provider skips a write when the toggle ends where
        // it started; the empty observer discards the task's result.
        if (isDataProcessAcceptanceAgreed != currentDataProcessAcceptance) {
            SetDataProcessForMarketingAcceptanceTask(isDataProcessAcceptanceAgreed).observeResultOnce(Observer { })
        }
    }

    fun checkAndSetMarketingAcceptance() {
        if (isMarketingAgreed != currentMarketingAcceptance) {
            SetMarketingAcceptanceTask(isMarketingAgreed).observeResultOnce(Observer { })
        }
    }

    /**
     * A getter without a backing field, so each access asks the provider again.
     */
    private val currentDataProcessAcceptance: Boolean
        get() {
            return settingProvider.getPersonalInformationProcessAgreed()
        }

    private val currentMarketingAcceptance: Boolean
        get() {
            return settingProvider.getGameMarketingAgreeCondition()
        }

    internal val checkUpdateViaGalaxyAppsTask by lazy { CheckUpdateViaGalaxyAppsTask() }

    /**
     * A new task is built on every access, so each erasePersonalData call gets its own task.
     */
    internal val resetPrivateDataTask: ResetPrivateDataTask
        get() = ResetPrivateDataTask(Unit)

    fun observeCheckUpdateViaGalaxyStore(lifecycleOwner: LifecycleOwner, observer: Observer<Resource2<CheckUpdateResponse>>) {
        checkUpdateViaGalaxyAppsTask.asLiveData().observe(lifecycleOwner, observer)
    }

    fun checkUpdate() {
        // The request names this app's own package, so the check is for the game launcher itself.
        checkUpdateViaGalaxyAppsTask.sendEvent("com.samsung.android.game.gamehome")
    }

    fun erasePersonalData(
        observer: Observer<Resource2<Boolean>>
    ) {
        resetPrivateDataTask.observeResultOnce(observer)
    }

    override fun onCleared() {
        checkUpdateViaGalaxyAppsTask.release()
        super.onCleared()
    }
}
