/*
 * Adds a debug category of state switches, two of which mirror values held by SettingRepository.
 * addPreferences inflates the XML once and binds four switches. The terms switch reads and writes
 * the read version, and the guide-mute switch reads and writes the popup-shown flag. The remaining
 * two only forward their changes to changeListener.
 */
package com.samsung.android.game.gamehome.app.test.preference

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.settings.respository.SettingRepository

class TestStatePreference(
    fragment: PreferenceFragmentCompat,
    private val settingRepository: SettingRepository
) : BaseTestPreference(fragment) {
    fun addPreferences() {
        // Skips inflating and binding when the category already exists.
        if (hasCategoryByKey(CATEGORY_KEY)) return

        addPreferenceXml(R.xml.test_state_preference)
        findPreferenceById<SwitchPreferenceCompat>(R.string.PREF_KEY_TEST_STATE_WELCOME_TNC) {
            bindReadVersion()
        }
        findPreferenceById<SwitchPreferenceCompat>(R.string.PREF_KEY_TEST_STATE_MUTE_GAME_GUIDE) {
            bindAutoSetting()
        }
        findPreferenceById<SwitchPreferenceCompat>(R.string.PREF_KEY_TEST_STATE_FORCE_APP_HIDDEN_DIALOG) {
            bindDefaultSwitch()
        }
        findPreferenceById<SwitchPreferenceCompat>(R.string.PREF_KEY_TEST_STATE_FORCE_APP_UPDATE) {
            bindCustomSwitch()
        }
    }

    private fun SwitchPreferenceCompat.bindReadVersion() {
        val readVersion = settingRepository.getReadVersion()
        // Checked only on an exact match: a stored read version of 200625 shows checked and any
        // other number shows unchecked. The summary shows the raw number either way.
        isChecked = readVersion == TEST_TNC_VERSION
        summary = "current read version : $readVersion"
        onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { preference, newValue ->
                settingRepository.setReadVersion(newValue as Boolean, 0)
                changeListener?.invoke(preference, newValue)
                true
            }
    }

    private fun SwitchPreferenceCompat.bindAutoSetting() {
        isChecked = settingRepository.isPopupShown()
        onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { preference, newValue ->
                settingRepository.setPopupShown(newValue as Boolean)
                changeListener?.invoke(preference, newValue)
                true
            }
    }

    private fun SwitchPreferenceCompat.bindDefaultSwitch() {
        // Sets no initial state and stores nothing itself; the change is only forwarded and
        // accepted.
        onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { preference, newValue ->
                changeListener?.invoke(preference, newValue)
                true
            }
    }

    private fun SwitchPreferenceCompat.bindCustomSwitch() {
        // Behaves like bindDefaultSwitch: forwards the change and accepts it, with no stored
        // state.
        onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
            changeListener?.invoke(preference, newValue)
            true
        }
    }

    companion object {
        private const val CATEGORY_KEY = "pref_key_test_state_category"

        // Read version that marks the switch as checked
        private const val TEST_TNC_VERSION = 200625
    }
}
