package com.samsung.android.game.gamehome.app.test

import androidx.preference.Preference

@Suppress("UNUSED_PARAMETER")
private fun TestServerFragment.onAdsPreferenceChanged(preference: Preference, newValue: Any) {
    // newValue is ignored; only the preference is passed on.
    onPreferenceChanged(preference)
}
