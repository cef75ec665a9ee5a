package com.samsung.android.game.gamehome.app.notification

import app.analytics.events.GameNotiSettingsEvents
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl

internal suspend fun NotificationSettingsViewModel.trackScreenDisplayed() {
    val preferenceSourceFlow = (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource
    preferenceSourceFlow.observeBoolean("pref_key_need_to_show_notification_page_smart_tip", false)
    // Logged on every call, with no detail attached.
    bigData.logEventWithoutDetail(GameNotiSettingsEvents.pageOpen)
}
