/*
 * Routes this preference change, untouched, to the shared onPreferenceChanged handler.
 */
package com.samsung.android.game.gamehome.app.test

import androidx.preference.Preference

private fun TestServerFragment.`addSimPreference$1`(preference: Preference, newValue: Any) {
    onPreferenceChanged(preference, newValue)
}
