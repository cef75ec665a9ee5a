package com.samsung.android.game.gamehome.app.test

import androidx.preference.Preference

/**
 * Passes the change on to the fragment's onPreferenceChanged.
 */
val TestServerFragment.addSimPreferenceListener: (preference: Preference, newValue: Any) -> Unit
    get() = { preference, newValue ->
        onPreferenceChanged(preference, newValue)
    }
