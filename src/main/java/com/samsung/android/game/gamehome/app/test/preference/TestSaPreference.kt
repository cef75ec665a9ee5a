/*
 * Adds the SA test preference XML to the fragment once, skipping it when a category with the
 * companion key is already present.
 */
package com.samsung.android.game.gamehome.app.test.preference

import androidx.preference.PreferenceFragmentCompat
import com.samsung.android.game.gamehome.R

class TestSaPreference(
    fragment: PreferenceFragmentCompat
) : BaseTestPreference(fragment) {
    fun addSaPreferences() {
        if (hasCategoryByKey(CATEGORY_KEY)) return

        addPreferenceXml(R.xml.test_sa_preference)
    }

    companion object {
        private const val CATEGORY_KEY = "pref_key_test_sa_category"
    }
}
