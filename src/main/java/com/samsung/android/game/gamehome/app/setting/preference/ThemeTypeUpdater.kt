/*
 * Writes the ThemeType given at construction through the manager's repository when run is called,
 * which needs the repository to be a GameLauncherSettingRepositoryImpl or the cast throws.
 */
package com.samsung.android.game.gamehome.app.setting.preference

import com.samsung.android.game.gamehome.settings.entity.ThemeType
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl

internal class ThemeTypeUpdater(
    private val manager: ThemeAdsPreferenceManager,
    private val themeType: ThemeType,
) {
    suspend fun run() {
        (manager.repository as GameLauncherSettingRepositoryImpl).setThemeType(themeType)
    }
}
