/*
 * Reads whether an update is available from the fragment's setting repository and passes that flag
 * to the preference's C0.
 */
package com.samsung.android.game.gamehome.app.setting

import androidx.preference.Preference

class AboutPreferenceLoader(
    private val preference: Preference,
    private val fragment: SettingsPrefFragment
) {

    suspend fun run() {
        val repository = fragment.settingRepository
        val isUpdateAvailable = repository.isUpdateAvailable()
        preference.C0(isUpdateAvailable)
    }
}
