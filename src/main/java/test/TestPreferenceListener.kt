/*
 * Serves a server preference as both listeners. A click opens a debug info dialog on the host
 * fragment's parent manager, and a value change goes to the preference's optional callback.
 */
package test

import androidx.preference.Preference
import com.samsung.android.game.gamehome.app.test.preference.ServerPreference
import androidx.preference.PreferenceFragmentCompat as PreDrawState
import androidx.preference.Preference.OnPreferenceChangeListener as PreferenceChangeListener
import androidx.preference.Preference.OnPreferenceClickListener as PreferenceClickListener
import settings.dialog.DebugInfoDialog

class TestPreferenceListener(
    val preference: ServerPreference,
    val mode: Int
) : PreferenceChangeListener, PreferenceClickListener {

    /**
     * The clicked preference is ignored; the host of the stored preference must be a
     * PreferenceFragmentCompat, or the cast throws.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val dialog = DebugInfoDialog()
        val fm = (this.preference.host as PreDrawState).parentFragmentManager
        // The dialog is shown under the tag "dialog".
        dialog.show(fm, "dialog")
        return true
    }

    /**
     * The change is always accepted, whether or not a callback is set.
     */
    override fun onPreferenceChange(proxy: Preference, target: Any): Boolean {
        preference.callback?.invoke(proxy, target)
        return true
    }
}
