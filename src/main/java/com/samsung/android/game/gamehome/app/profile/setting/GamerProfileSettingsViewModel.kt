package com.samsung.android.game.gamehome.app.profile.setting

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.app_domain.usecase.dashboard.DeleteDashboardPlayLogDataTask
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class GamerProfileSettingsViewModel(
    application: Application,
    private val settingRepository: SettingRepository,
    private val deleteDashboardPlayLogDataTask: DeleteDashboardPlayLogDataTask
) : AndroidViewModel(application) {

    suspend fun readPlayLogNotificationSwitch(): Boolean =
        settingRepository.readPlayLogNotificationSwitch()

    /**
     * The write runs in viewModelScope, so it is cancelled if the ViewModel is cleared before it
     * completes.
     */
    fun changePlayLogNotificationSwitch(isChecked: Boolean) = viewModelScope.launch {
        settingRepository.setPlayLogNotificationSwitch(isChecked)
    }

    /**
     * Only the first value the task emits is read. Success reports true and Error reports false.
     * If the first emission is Loading, the coroutine ends without calling onDeleted.
     */
    fun deleteAllPlayLogData(onDeleted: (Boolean) -> Unit) = viewModelScope.launch {
        when (deleteDashboardPlayLogDataTask.trigger().first()) {
            is LoadState.Success<*> -> {
                onDeleted(true)
            }

            is LoadState.Loading -> {}

            is LoadState.Error -> {
                onDeleted(false)
            }
        }
    }
}
