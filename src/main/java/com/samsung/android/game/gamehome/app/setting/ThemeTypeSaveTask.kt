/*
 * Persists the theme type given at construction through the fragment's setting repository,
 * suspending until it returns.
 */
package com.samsung.android.game.gamehome.app.setting

import com.samsung.android.game.gamehome.settings.entity.ThemeType

internal class ThemeTypeSaveTask(
    private val fragment: SettingsPrefFragment,
    private val type: ThemeType
) {
    suspend operator fun invoke() {
        fragment.settingRepository.setThemeType(type)
    }
}
