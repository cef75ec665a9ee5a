/*
 * Writes the settings marks and runs the play-time update for the usage-data permission dialog.
 * Each method launches a coroutine in viewModelScope and returns at once, so its work is cancelled
 * if the view model is cleared before that work finishes.
 */
package com.samsung.android.game.gamehome.app.oobe.usagedata

import android.app.Application

import com.samsung.android.game.gamehome.app_domain.usecase.playtime.UpdateAccountPlayTimeTask

import kotlinx.coroutines.launch
import app.logging.Forest

import javax.inject.Inject

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.settings.ext.markFirstMbaUsageStatsCheck
import com.samsung.android.game.gamehome.settings.ext.markNoPermissionToDataUsage

class UsageDataPermissionDialogFragmentViewModel @Inject constructor(application: Application,
                                                                     val settingRepository: SettingsRepositoryOps,
                                                                     val playtimeUseCase: UpdateAccountPlayTimeTask) : AndroidViewModel(application) {

    fun doneFirstTimeCheckMbaUsagePermission() {
        viewModelScope.launch { settingRepository.markFirstMbaUsageStatsCheck() }
    }

    fun doneSecondTimeCheckNoPermissionDataUsage() {
        viewModelScope.launch { settingRepository.markNoPermissionToDataUsage() }
    }

    /** After the keep answer: the account's play time is brought up to date (failures are only logged). */
    fun updatePlayTime() {
        viewModelScope.launch {
            // Collecting with an empty body only drives the flow to completion. runCatching turns
            // any thrown error, including cancellation, into the logged failure.
            runCatching { playtimeUseCase(Unit).collect { } }
                .onFailure { Forest.error("updatePlayTime: $it") }
        }
    }
}
