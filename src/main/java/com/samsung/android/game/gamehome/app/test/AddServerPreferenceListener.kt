package com.samsung.android.game.gamehome.app.test

import androidx.preference.Preference

/**
 * The new value is ignored, and only the preference is passed on.
 */
val TestServerFragment.addServerPreferenceListener: (preference: Preference, newValue: Any) -> Unit
    get() = { preference, _ ->
        handlePreferenceChange(preference)
    }
