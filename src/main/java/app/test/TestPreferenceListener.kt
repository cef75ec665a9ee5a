/*
 * Handles clicks and list-value changes for preferences of a TestServerFragment, with the action
 * code given at construction deciding what a click does. Action 0 opens a document picker for any
 * file type through the fragment's resultLauncher, 2 shows a clear-data dialog, and any other
 * value starts uninstalling the app package. A change updates the list preference's summary to the
 * chosen entry's label and forwards the change to the fragment.
 */
package app.test

import android.content.Intent
import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.logging.Forest
import com.samsung.android.game.gamehome.app.test.TestServerFragment
import com.samsung.android.game.gamehome.app.test.dialog.ClearDataDialogFragment
import com.samsung.android.game.gamehome.utility.PackageUtil
import androidx.preference.Preference.OnPreferenceChangeListener as PreferenceChangeListener
import androidx.preference.Preference.OnPreferenceClickListener as PreferenceClickListener

class TestPreferenceListener(private val fragment: TestServerFragment, private val action: Int):
    PreferenceClickListener, PreferenceChangeListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (action) {
            0 -> {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "*/*"
                }
                fragment.resultLauncher.launch(intent)
            }
            2 -> {
                Forest.debug("clear data pref")
                val dialog = ClearDataDialogFragment()
                dialog.arguments = Bundle()
                dialog.show(fragment.parentFragmentManager, "dialog")
            }
            else -> PackageUtil.uninstallApp(fragment.context, "com.samsung.android.game.gamehome")
        }

        // Returning true marks the click as handled.
        return true
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        preference as ListPreference
        // The cast requires a ListPreference and a String value. An unknown value gives index -1,
        // which getOrNull maps to null, so the old summary is kept.
        val entryValueIndex = preference.findIndexOfValue(newValue as String)
        val sValue = preference.entries.getOrNull(entryValueIndex)
        preference.summary = sValue ?: preference.summary

        fragment.onPreferenceChanged(preference, newValue)

        // Returning true lets the new value be stored.
        return true
    }
}
