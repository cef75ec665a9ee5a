/*
 * Logs analytics for the autoplay-video and notification switches and passes the autoplay value on
 * to the fragment's view model. When an activity result comes back successful, it runs the
 * fragment's registerActivityResult in a coroutine.
 */
package com.samsung.android.game.gamehome.app.setting

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import app.analytics.events.SettingsEvents
import kotlinx.coroutines.launch

/**
 * Handles preference changes and activity results of [SettingsPrefFragment].
 */
class SettingsPrefListener(
    val fragment: SettingsPrefFragment
) : Preference.OnPreferenceChangeListener,
ActivityResultCallback<ActivityResult> {
    override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
        // Throws ClassCastException for any value that is not a Boolean, so only switch-like
        // preferences can use this listener.
        val newValueBooleanValue = newValue as Boolean
        when (preference) {
            fragment.autoplayVideosPreference -> {
                fragment.eventLogger.bigData.logEventWithDetail(
                    SettingsEvents.saveMobileData,
                    if (newValueBooleanValue) "ON" else "OFF",
                    false
                )
            }
            fragment.notificationPreference -> {
                fragment.eventLogger.bigData.logEventWithoutDetail(SettingsEvents.appNotification)
            }
        }
        // Only the autoplay value is saved through the view model; the notification switch is just
        // logged.
        if (preference == fragment.autoplayVideosPreference) {
            fragment.viewModel.changeAutoPlayVideo(newValueBooleanValue)
        }
        // Returning true lets the preference store the new value.
        return true
    }
    override fun onActivityResult(result: ActivityResult) {
        // Any result code other than RESULT_OK is ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            // The coroutine runs in the fragment's lifecycleScope, so it is cancelled if the
            // fragment is destroyed.
            fragment.lifecycleScope.launch {
                fragment.registerActivityResult()
            }
        }
    }
}
