/*
 * Wraps a callback as a change listener: each new value is cast to Boolean, passed on, and the
 * change is always accepted.
 */
package com.samsung.android.game.gamehome.app.test.preference

import androidx.preference.Preference

class FunctionPreferenceListener(
    private val callback: (Preference, Boolean) -> Unit
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        callback.invoke(preference, newValue as Boolean)
        return true
    }
}
