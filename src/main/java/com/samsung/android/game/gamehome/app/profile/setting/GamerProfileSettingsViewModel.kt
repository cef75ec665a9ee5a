package com.samsung.android.game.gamehome.app.profile.setting

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.app_domain.usecase.dashboard.DeleteDashboardPlayLogDataTask
import app.flow.switching.SettingsRepositoryOps
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class GamerProfileSettingsViewModel(
    application: Application,
    private val settingRepository: SettingsRepositoryOps,
    private val deleteDashboardPlayLogDataTask: DeleteDashboardPlayLogDataTask
) : AndroidViewModel(application) {

    suspend fun readPlayLogNotificationSwitch(): Boolean =
        settingRepository.isPlayLogNotificationSwitchOn()

    /**
     * The write runs in viewModelScope, so it is cancelled if the ViewModel is cleared before it
     * completes.
     */
    fun changePlayLogNotificationSwitch(isChecked: Boolean) = viewModelScope.launch {
        settingRepository.setPlayLogNotificationSwitch(isChecked)
    }

    /**
     * Only the first value the task emits is read: true when the deletion succeeded, false when
     * it failed (the task waits past loading itself).
     */
    fun deleteAllPlayLogData(onDeleted: (Boolean) -> Unit) = viewModelScope.launch {
        onDeleted(deleteDashboardPlayLogDataTask(Unit).first())
    }
}
