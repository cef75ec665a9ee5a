/*
 * Handles the hybrid setting switch. Switching on logs an ON event and tells the host's listener
 * true at once. Switching off is refused and a confirm dialog is shown instead; only when a
 * fragment result reaches this listener is an OFF event logged and the listener told false.
 */
package app.setting.ui

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.n1_2
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.samsung.android.game.gamehome.app.main.MainViewModel
import app.analytics.events.SettingsEvents
import app.setting.HybridSettingHolder
import com.samsung.android.game.gamehome.app.setting.SettingsHybridToggleListener
import dialog.ToggleOffConfirmDialog
import androidx.preference.Preference.OnPreferenceChangeListener as PreferenceChangeHandler
class SettingToggleListener(val host: HybridSettingHolder) : PreferenceChangeHandler, FragmentResultListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // A null or non-Boolean newValue makes this cast throw.
        val checked = newValue as Boolean
        val bigData = (host.viewModel as MainViewModel).bigData
        if (!checked) {
            // Turning off is confirmed by a dialog first; the result arrives in onFragmentResult
            bigData.logEventWithoutDetail(SettingsEvents.ip2AutoPopupOpen)
            ToggleOffConfirmDialog().show(host.fragmentManager as n1_2, ToggleOffConfirmDialog::class.simpleName)
            // Returning false leaves the preference unchanged until the dialog's result arrives.
            return false
        }
        bigData.logEventWithDetail(SettingsEvents.ip2AutoHybrid, "ON", false)
        (host.listener as SettingsHybridToggleListener).invoke(true)
        // Returning true lets the preference keep the new on value.
        return true
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        (host.preference as SwitchPreferenceCompat?)?.I(false)
        val bigData = (host.viewModel as MainViewModel).bigData
        bigData.logEventWithDetail(SettingsEvents.ip2AutoHybrid, "OFF", false)
        (host.listener as SettingsHybridToggleListener).invoke(false)
    }
}
