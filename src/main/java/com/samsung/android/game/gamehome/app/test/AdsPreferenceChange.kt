/*
 * Forwards a preference change and its new value to the fragment's onPreferenceChanged handler.
 */
package com.samsung.android.game.gamehome.app.test

import androidx.preference.Preference

private fun TestServerFragment.onAdsPreferenceChanged(preference: Preference, newValue: Any) {
    onPreferenceChanged(preference, newValue)
}
