/*
 * Exposes the notification manage type as a StateFlow for the settings screen. From construction,
 * a viewModelScope coroutine mirrors the repository's manageTypeFlow into manageTypeFlow for the
 * view model's lifetime. onNotificationOnlyShowChanged writes the local value directly, and the
 * next repository emission overwrites it.
 */
package com.samsung.android.game.gamehome.app.notification

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.flow.switching.SettingsRepositoryOps

class NotificationSettingsViewModel(
    application: Application,
    val settingRepository: SettingsRepositoryOps,
    val bigData: BigDataLogger,
) : AndroidViewModel(application) {
    /**
     * lazy defers reading manageTypeFlow until first access, after the constructor has initialized
     * it below.
     */
    val notificationManageType: StateFlow<Int> by lazy { manageTypeFlow.asStateFlow() }
    val manageTypeFlow = MutableStateFlow(0)

    init {
        // Starts from 0 until the repository flow first emits.
        viewModelScope.launch {
            settingRepository.manageTypeFlow()
                .collect { manageType ->
                    manageTypeFlow.value = manageType
                }
        }
    }

    /** The stored notification "only show" choice (the same key manageTypeFlow() reads) as it changes. */
    fun onNotificationOnlyShowChanged(type: Int) {
        manageTypeFlow.value = type
    }
}
