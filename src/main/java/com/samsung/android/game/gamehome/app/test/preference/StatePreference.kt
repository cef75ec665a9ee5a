/*
 * Builds the app-state test section of a preference screen, inflating it once and binding four
 * switches. Two of them mirror values held in SettingRepository, the welcome TnC read version and
 * the game-guide mute flag. They read their starting state from it and write back on each toggle
 * before notifying onPreferenceChangeCallback. The other two, for the app-hidden dialog and app
 * update, do not touch the repository and only forward their change. Every listener returns true,
 * so each toggle is accepted.
 */
package com.samsung.android.game.gamehome.app.test.preference

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.settings.respository.SettingRepository

class StatePreference(
    fragment: PreferenceFragmentCompat,
    private val settingRepository: SettingRepository
) : BasePreference(fragment) {
    companion object {}

    override fun attachPreferences() {
        // Guard against adding the section twice when the category is already on the screen.
        if (hasPreference("pref_key_test_state_category")) return

        addPreferences(R.xml.test_state_preference)

        // The switch shows checked only when the stored read version equals 200625, and the
        // summary shows the raw version either way.
        withPreference(R.string.PREF_KEY_TEST_STATE_WELCOME_TNC) {
            (it as SwitchPreferenceCompat).let { switch ->
                settingRepository.getWelcomeTncReadVersion().let { readVersion ->
                    val readable = readVersion == 200625
                    switch.isChecked = readable
                    switch.summary = "current read version : $readVersion"
                }
                switch.onPreferenceChangeListener =
                    Preference.OnPreferenceChangeListener { preference: Preference, newValue: Any? ->
                        val readable = newValue as Boolean
                        // Toggling writes the read state with 0 as the second argument before
                        // notifying the callback; the summary is not refreshed, so it keeps the
                        // version read at bind time.
                        settingRepository.setWelcomeTncRead(readable, 0)
                        onPreferenceChangeCallback?.invoke(preference, newValue)
                        true
                    }
            }
        }
        // Starts from the repository's mute flag; each toggle stores the new flag before the
        // callback runs.
        withPreference(R.string.PREF_KEY_TEST_STATE_MUTE_GAME_GUIDE) {
            (it as SwitchPreferenceCompat).let { switch ->
                switch.isChecked = settingRepository.isGameGuideMuted()
                switch.onPreferenceChangeListener =
                    Preference.OnPreferenceChangeListener { preference: Preference, newValue: Any? ->
                        val muted = newValue as Boolean
                        settingRepository.setGameGuideMuted(muted)
                        onPreferenceChangeCallback?.invoke(preference, newValue)
                        true
                    }
            }
        }

        // No repository write here: the toggle is only passed to the callback and accepted.
        withPreference(R.string.PREF_KEY_TEST_STATE_FORCE_APP_HIDDEN_DIALOG) {
            (it as SwitchPreferenceCompat).onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { preference: Preference, newValue: Any? ->
                    onPreferenceChangeCallback?.invoke(preference, newValue!!)
                    true
                }
        }
        // Handled the same way as the app-hidden dialog switch, forwarding only.
        withPreference(R.string.PREF_KEY_TEST_STATE_FORCE_APP_UPDATE) {
            (it as SwitchPreferenceCompat).onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { preference: Preference, newValue: Any? ->
                    onPreferenceChangeCallback?.invoke(preference, newValue!!)
                    true
                }
        }
    }
}
