/*
 * Adds a debug category of six text fields (CC2, MCC, MNC, CSC, DM, OV), each filled from
 * TestSettings, plus a switch that enables or disables them all. addSimPreferences inflates the
 * XML, binds each field and collects the lookup results into one list. Both the initial setup and
 * the server switch's listener pass that list to setAllEnabled. Each field's listener forwards the
 * change to changeListener, shows the new text and accepts the change.
 */
package com.samsung.android.game.gamehome.app.test.preference

import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.TestSettings

class TestSimPreference(
    fragment: PreferenceFragmentCompat
) : BaseTestPreference(fragment) {
    fun addSimPreferences() {
        // Returns before inflating if the category is already present, so the fields are not bound
        // twice.
        if (hasCategoryByKey(CATEGORY_KEY)) return

        addPreferenceXml(R.xml.test_sim_preference)

        // Holds the lookup results in order; a field absent from the XML leaves a null entry,
        // which setAllEnabled skips.
        val preferences = mutableListOf<Preference?>()
        preferences.add(findPreferenceById<EditTextPreference>(R.string.PREF_KEY_TEST_SERVER_CC2) {
            bindCc2Preference()
        })
        preferences.add(findPreferenceById<EditTextPreference>(R.string.PREF_KEY_TEST_SERVER_MCC) {
            bindMccPreference()
        })
        preferences.add(findPreferenceById<EditTextPreference>(R.string.PREF_KEY_TEST_SERVER_MNC) {
            bindMncPreference()
        })
        preferences.add(findPreferenceById<EditTextPreference>(R.string.PREF_KEY_TEST_SERVER_CSC) {
            bindCscPreference()
        })
        preferences.add(findPreferenceById<EditTextPreference>(R.string.PREF_KEY_TEST_SERVER_DM) {
            bindDmPreference()
        })
        preferences.add(findPreferenceById<EditTextPreference>(R.string.PREF_KEY_TEST_SERVER_OV) {
            bindOvPreference()
        })

        val prefServerSetting: SwitchPreferenceCompat? =
            findPreferenceById(R.string.PREF_KEY_TEST_ENABLE_SERVER_SETTING) { bindServerToggle(preferences) }
        // Without the server switch the fields start disabled; otherwise they follow its checked
        // state, so an unchecked switch disables all six.
        setAllEnabled(preferences, prefServerSetting?.isChecked ?: false)
    }

    private fun EditTextPreference.bindCc2Preference() {
        text = TestSettings.getServerCc2(context)
        // newValue is cast to String, so the field must deliver text; returning true lets the
        // change stand. Nothing is written back to TestSettings here.
        onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { preference, newValue ->
                changeListener?.invoke(preference, newValue)
                this.text = newValue as String
                true
            }
    }

    private fun EditTextPreference.bindMccPreference() {
        text = TestSettings.getServerMcc(context)
        onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { preference, newValue ->
                changeListener?.invoke(preference, newValue)
                this.text = newValue as String
                true
            }
    }

    private fun EditTextPreference.bindMncPreference() {
        text = TestSettings.getServerMnc(context)
        onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { preference, newValue ->
                changeListener?.invoke(preference, newValue)
                this.text = newValue as String
                true
            }
    }

    private fun EditTextPreference.bindCscPreference() {
        text = TestSettings.getServerCsc(context)
        onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { preference, newValue ->
                changeListener?.invoke(preference, newValue)
                text = newValue as String
                true
            }
    }

    private fun EditTextPreference.bindDmPreference() {
        text = TestSettings.getServerDm(context)
        onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { preference, newValue ->
                changeListener?.invoke(preference, newValue)
                text = newValue as String
                true
            }
    }

    private fun EditTextPreference.bindOvPreference() {
        text = TestSettings.getServerOv(context)
        onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { preference, newValue ->
                changeListener?.invoke(preference, newValue)
                text = newValue as String
                true
            }
    }

    private fun SwitchPreferenceCompat.bindServerToggle(preferences: List<Preference?>) {
        onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { preference, newValue ->
                changeListener?.invoke(preference, newValue)
                // Uses the incoming value rather than isChecked, because the switch's own state
                // has not changed yet when this listener runs.
                setAllEnabled(preferences, newValue as Boolean)
                true
            }
    }

    private fun setAllEnabled(preferences: List<Preference?>, isEnabled: Boolean) {
        preferences.forEach { it?.isEnabled = isEnabled }
    }

    companion object {
        private const val CATEGORY_KEY = "pref_key_test_sim_category"
    }
}
