/*
 * Turns sync off in the fragment's setting repository; PreferenceChangeTask turns it back on.
 */
package com.samsung.android.game.gamehome.app.setting

internal class ViewCreatedSyncTask(
    private val fragment: SettingsPrefFragment
) {
    suspend operator fun invoke() {
        fragment.settingRepository.setSyncEnabled(false)
    }
}
