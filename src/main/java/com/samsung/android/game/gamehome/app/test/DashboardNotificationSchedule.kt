/*
 * Collects the dashboard notification schedule preference as a flow. Each emitted string goes to a
 * SettingsFlowTransform built around the given text preference and the concrete repository.
 */
package com.samsung.android.game.gamehome.app.test

import androidx.preference.EditTextPreference
import callback.HomeCardUseCase
import app.flow.switching.SettingsFlowTransform
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl

private suspend fun TestServerFragment.scheduleDashboardNotification(
    notificationTimePreference: EditTextPreference
) {
    val repository = settingRepository as GameLauncherSettingRepositoryImpl
    // collect suspends until the flow completes or the calling coroutine is cancelled.
    repository.preferenceSource.stringFlow("pref_key_dashboard_notification_schedule", "")
        .collect(SettingsFlowTransform(HomeCardUseCase(
                notificationTimePreference, 9
            ), repository, 1
            ))
}
