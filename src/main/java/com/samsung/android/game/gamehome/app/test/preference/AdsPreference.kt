/*
 * Adds the test ads settings from XML to the test preference screen once, and forwards changes to
 * the force-video-request preference to the inherited changeListener.
 */
package com.samsung.android.game.gamehome.app.test.preference

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.samsung.android.game.gamehome.R

class AdsPreference(fragment: PreferenceFragmentCompat) : BasePreference(fragment) {

    companion object {
        private const val NAME_TEST_ADS_CATEGORY = "pref_key_test_ads_category"
    }

    /**
     * Attach test ads preference to preference fragment.
     */
    fun attach() {
        // If the category is already present, the screen has been attached before, so this exits
        // to avoid adding the preferences twice.
        if (hasPreference(NAME_TEST_ADS_CATEGORY)) {
            return
        }
        addPreferences(R.xml.test_ads_preference)
        withPreference<Preference>(R.string.PREF_KEY_TEST_AD_FORCE_REQUEST_VIDEO) {
            setOnPreferenceChangeListener { preference, newValue ->
                changeListener?.invoke(preference, newValue)
                // Returning true lets the preference save the new value.
                true
            }
        }
    }
}
