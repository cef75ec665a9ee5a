/*
 * Reads a boolean flag from the settings data source as a suspending HomeFragment extension.
 */
package com.samsung.android.game.gamehome.app.home

import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl

/**
 * The as-cast throws ClassCastException if settingRepository is another implementation.
 */
internal suspend fun HomeFragment.readRecentGamesTipPopupCondition() {
    (settingRepository as GameLauncherSettingRepositoryImpl).dataSource
        .getBoolean("key_toolbar_tutorial_tooltip_popup_showed_condition", true)
}
