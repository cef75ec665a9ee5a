/*
 * Inflates the ads test preferences into the host screen at most once. It hooks the forced video
 * request preference so that its changes are reported through the shared change listener inherited
 * from the base class.
 */
package com.samsung.android.game.gamehome.app.test.preference

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.samsung.android.game.gamehome.R

class AdsTestPreference(fragment: PreferenceFragmentCompat) : BaseTestPreference(fragment) {

    fun addAdsTestPreferences() {
        if (hasCategoryByKey("pref_key_test_ads_category")) {
            return // Add item only once
        }

        addPreferenceXml(R.xml.test_ads_preference)

        // The block runs only if the inflated XML contains this key; otherwise nothing is bound.
        findPreferenceById<Preference>(R.string.PREF_KEY_TEST_AD_FORCE_REQUEST_VIDEO) {
            bindForceVideoRequest(this)
        }
    }

    private fun bindForceVideoRequest(requestVideo: Preference) {
        requestVideo.setOnPreferenceChangeListener { preference, value ->
            changeListener?.invoke(preference, value)
            // Returning true lets the preference keep the new value after the listener has been
            // notified.
            true
        }
    }
}
