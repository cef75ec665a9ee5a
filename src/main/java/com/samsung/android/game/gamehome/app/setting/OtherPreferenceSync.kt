/*
 * Attaches the fragment's shared change listener to a switch preference, replacing any listener
 * set before.
 */
package com.samsung.android.game.gamehome.app.setting

import androidx.preference.SwitchPreferenceCompat

class OtherPreferenceSync(
    private val preference: SwitchPreferenceCompat,
    private val fragment: SettingsPrefFragment
) {

    fun run() {
        preference.onPreferenceChangeListener = fragment.changeListener
    }
}
