/*
 * Clears the stored update-available flag in the fragment's setting repository.
 */
package com.samsung.android.game.gamehome.app.setting

class UpdateCheckAction(private val fragment: SettingsPrefFragment) {
    suspend fun run() {
        fragment.settingRepository.setUpdateAvailable(false)
    }
}
