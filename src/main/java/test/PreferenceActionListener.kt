/*
 * Routes test-screen preference events for the server actions screen. Value changes go to the
 * target's optional change callback. Clicks either open this app's details settings (id 0) or show
 * the external files directory in My Files (any other id).
 */
package test

import androidx.preference.Preference
import app.util8.TestUtils
import androidx.preference.PreferenceFragmentCompat as PreDrawState
import androidx.preference.Preference.OnPreferenceChangeListener as PreferenceChangeListener
import androidx.preference.Preference.OnPreferenceClickListener as PreferenceClickListener
import com.samsung.android.game.gamehome.utility.FileUtils

/**
 * The id is fixed per listener, so each preference gets its own instance.
 */
class PreferenceActionListener(
    val target: TestServerActions,
    val id: Int
) : PreferenceClickListener, PreferenceChangeListener {

    /**
     * The change is accepted even when no callback is set.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        target.changeListener?.invoke(preference, newValue)
        return true
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (id) {
            // The package name passed for app details is a fixed literal.
            0 -> {
                val activity = target.fragment.activity
                TestUtils.openAppDetailsSettings(activity, "com.samsung.android.game.gamehome")
            }

            else -> {
                val activity = target.fragment.activity
                // Nothing opens when there is no external directory, and the click still counts as
                // handled.
                val dir = FileUtils.getExternalDir(activity) ?: return true
                // A null path also skips opening, without any message.
                dir.path?.let { target.openInMyFiles(it) }
            }
        }

        return true
    }
}
