/*
 * Records a page-open analytics event for the notification settings screen. It is the work
 * launched by initNotificationSettings, and the repository cast throws for any other
 * implementation.
 */
package com.samsung.android.game.gamehome.app.notification

import app.analytics.events.GameNotiSettingsEvents
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl

internal suspend fun NotificationSettingsViewModel.trackScreenDisplayed() {
    (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource.observeBoolean("pref_key_need_to_show_notification_page_smart_tip", false)
    bigData.logEventWithoutDetail(GameNotiSettingsEvents.pageOpen)
}
