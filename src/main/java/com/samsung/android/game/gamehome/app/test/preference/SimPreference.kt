/*
 * Builds the SIM and server test section of a preference screen. It inflates the section once and
 * binds five editable server fields (MCC, MNC, CSC, DM, OV) to values read from TestUtil. Each
 * field shows its value as its summary and updates it on edit. Every change is passed to
 * onPreferenceChangeCallback before being accepted. A switch's listener enables or disables the
 * collected fields on each toggle, and their starting state is taken from that switch once it is
 * bound.
 */
package com.samsung.android.game.gamehome.app.test.preference

import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.TestUtil

class SimPreference(
    fragment: PreferenceFragmentCompat
) : BasePreference(fragment) {
    companion object {
        /**
         * Entries may be null; the safe call skips those, so the remaining fields are still
         * toggled.
         */
        private fun setPreferencesEnabled(
            preferences: List<Preference?>,
            enabled: Boolean
        ) {
            preferences.forEach {
                it?.isEnabled = enabled
            }
        }
    }

    override fun attachPreferences() {
        // Returns early when the category is already present, so repeated calls neither add the
        // XML again nor re-bind listeners.
        if (hasPreference("pref_key_test_sim_category")) return

        addPreferences(R.xml.test_sim_preference)

        // The switch listener and the initial enable step below both work on this one list, which
        // the switch's closure keeps a reference to.
        val preferenceList = mutableListOf<Preference?>()
        preferenceList.add(
            withPreference(R.string.PREF_KEY_TEST_SERVER_MCC) {
                (it as EditTextPreference).bindServerField(TestUtil.getServerMcc(it.context))
            }
        )
        preferenceList.add(
            withPreference(R.string.PREF_KEY_TEST_SERVER_MNC) {
                (it as EditTextPreference).bindServerField(TestUtil.getServerMnc(it.context))
            }
        )
        preferenceList.add(
            withPreference(R.string.PREF_KEY_TEST_SERVER_CSC) {
                (it as EditTextPreference).bindServerField(TestUtil.getServerCsc(it.context))
            }
        )
        preferenceList.add(
            withPreference(R.string.PREF_KEY_TEST_SERVER_DM) {
                (it as EditTextPreference).bindServerField(TestUtil.getServerDm(it.context))
            }
        )
        preferenceList.add(
            withPreference(R.string.PREF_KEY_TEST_SERVER_OV) {
                (it as EditTextPreference).bindServerField(TestUtil.getServerOv(it.context))
            }
        )

        // If no switch is found, the elvis falls back to false and every collected field starts
        // disabled.
        val enableServerSettingPref = withPreference(R.string.PREF_KEY_TEST_ENABLE_SERVER_SETTING) {
            (it as SwitchPreferenceCompat).bindEnableSwitch(preferenceList)
        } as SwitchPreferenceCompat?
        // The server fields are only editable while the server setting switch is on
        setPreferencesEnabled(
            preferenceList,
            enableServerSettingPref?.isChecked ?: false
        )
    }

    /**
     * On edit, the change is forwarded first, then the summary is replaced with the new text;
     * returning true lets the preference keep the value.
     */
    private fun EditTextPreference.bindServerField(serverValue: String) {
        summary = serverValue
        onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference: Preference, newValue: Any? ->
            onPreferenceChangeCallback?.invoke(preference, newValue!!)
            this.summary = newValue as String
            true
        }
    }

    private fun SwitchPreferenceCompat.bindEnableSwitch(preferenceList: List<Preference?>) {
        // Forwards the toggle, then applies the new Boolean to every field in the list; returning
        // true lets the switch keep its new state.
        onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference: Preference, newValue: Any? ->
            onPreferenceChangeCallback?.invoke(preference, newValue!!)
            setPreferencesEnabled(preferenceList, newValue as Boolean)
            true
        }
    }
}
