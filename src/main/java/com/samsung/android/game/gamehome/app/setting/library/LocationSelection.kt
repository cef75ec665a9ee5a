/*
 * Handles a tap on one of the two library-location options. It re-reads the current setting, and
 * only when the tapped option differs does it write the new boolean under the stored key, swap
 * both checked states and log which option was chosen. A tap on the option that is already
 * selected changes nothing.
 */
package com.samsung.android.game.gamehome.app.setting.library

import androidx.preference.Preference

import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl

import app.analytics.events.LibrarySettingsEvents

/**
 * The cast in both branches requires the injected repository to be
 * `GameLauncherSettingRepositoryImpl`; any other implementation throws `ClassCastException`.
 */
internal suspend fun LibraryLocationSettingPrefFragment.handleLocationSelection(
    button: Preference
) {
    // Fails if the repository has not been injected yet.
    val isLocationSetAtBeginning = settingRepository.isAddNewGameToTop()

    // Matches the tapped preference against the fragment's stored fields; a preference equal to
    // neither falls through without effect.
    when (button) {
        beginningOptionPreference -> {
            if (!isLocationSetAtBeginning) {
                (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource.putBoolean(
                    "pref_key_library_added_game_landing_point_is_top",
                    true
                )
                beginningOptionPreference?.isChecked = true
                endOptionPreference?.isChecked = false
                bigData.logEventWithDetail(
                    LibrarySettingsEvents.chooseSetLocation,
                    "AddAtTheBeginning",
                    false
                )
            }
        }

        // Mirror of the branch above: for example, a stored true with an end tap writes false,
        // checks the end option, and logs "AddAtTheEnd".
        endOptionPreference -> {
            if (isLocationSetAtBeginning) {
                (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource.putBoolean(
                    "pref_key_library_added_game_landing_point_is_top",
                    false
                )
                beginningOptionPreference?.isChecked = false
                endOptionPreference?.isChecked = true
                bigData.logEventWithDetail(
                    LibrarySettingsEvents.chooseSetLocation,
                    "AddAtTheEnd",
                    false
                )
            }
        }
    }
}
