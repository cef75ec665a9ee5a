/*
 * Reacts to a user toggle of the play-log notification switch by logging ON or OFF and passing the
 * new value to the fragment's view model.
 */
package com.samsung.android.game.gamehome.app.profile.setting

import androidx.preference.Preference
import app.analytics.events.GH8ProfileEvents

class PlayLogSwitchChangeListener(
    private val fragment: GamerProfileSettingsPrefFragment
) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // Always returns true, so the preference keeps the new value; any other preference is
        // accepted without logging or saving.
        return true.also {
            val isChecked = newValue as Boolean
            if (preference === fragment.playLogNotificationPreference) {
                val bigData = fragment.bigData
                val toggleState = if (isChecked) "ON" else "OFF"
                bigData.logEventWithDetail(
                    GH8ProfileEvents.playLogAlarmSet,
                    toggleState,
                    false
                )
                fragment.viewModel.changePlayLogNotificationSwitch(isChecked)
            }
        }
    }
}
