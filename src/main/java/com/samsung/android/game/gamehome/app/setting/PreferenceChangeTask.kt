/*
 * Suspends while the fragment's setting repository turns sync on.
 */
package com.samsung.android.game.gamehome.app.setting

internal class PreferenceChangeTask(
    private val fragment: SettingsPrefFragment
) {
    suspend operator fun invoke() {
        fragment.settingRepository.setSyncEnabled(true)
    }
}
