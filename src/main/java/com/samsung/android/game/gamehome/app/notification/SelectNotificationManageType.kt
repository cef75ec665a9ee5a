/*
 * Saves the chosen notification management type and signals a change on the notisettings content
 * URI. It then logs one analytics event that names the choice.
 */
package com.samsung.android.game.gamehome.app.notification

import app.analytics.events.GameNotiSettingsEvents
import android.app.Application
import android.net.Uri
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl

internal suspend fun NotificationSettingsViewModel.selectNotificationManageType(type: Int) {
    val preferenceSourceFlow = (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
    preferenceSourceFlow.putInt("pref_key_game_notification_only_show_on_gamelauncher", type)

    val uri = Uri.parse("content://com.samsung.android.game.gamehome.data/notisettings")
    // A null observer means no registered observer of the URI is excluded from the change notice.
    getApplication<Application>().contentResolver.notifyChange(uri, null)

    // Any value other than 1 or 2, including 0, is logged as both.
    val analyticsEvent = when (type) {
        1 ->
            GameNotiSettingsEvents.gameLaunchedOnly
        2 ->
            GameNotiSettingsEvents.notiPanelOnly
        else ->
            GameNotiSettingsEvents.both
    }
    bigData.logEventWithoutDetail(analyticsEvent)
}
