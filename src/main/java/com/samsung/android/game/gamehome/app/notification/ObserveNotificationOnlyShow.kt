/*
 * Collects the stored notification management type as an integer flow and hands each emitted value
 * to onNotificationOnlyShowChanged. The call suspends for as long as the flow keeps emitting.
 */
package com.samsung.android.game.gamehome.app.notification

import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl

internal suspend fun NotificationSettingsViewModel.observeNotificationOnlyShow() {
    // The cast throws ClassCastException if the repository is any other implementation.
    val preferenceSourceFlow = (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
    preferenceSourceFlow
        .observeInt(0, "pref_key_game_notification_only_show_on_gamelauncher")
        .collect { selectedType ->
            onNotificationOnlyShowChanged(selectedType)
        }
}
