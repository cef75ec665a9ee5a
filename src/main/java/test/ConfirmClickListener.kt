/*
 * Handles taps on a test preference in one of two ways, chosen by mode: mode 0 asks for
 * confirmation in a dialog, and any other mode opens the notification settings.
 */
package test

import android.app.AlertDialog
import androidx.preference.Preference
import com.samsung.android.game.gamehome.R
import com.samsung.android.stella.sdk.ui.ButtonClickListener
import app.util8.TestUtils
import androidx.preference.Preference.OnPreferenceClickListener as PreferenceClickListener
/**
 * Both branches use the context of the stored preference, not the one passed to the click
 * callback.
 */
class ConfirmClickListener(
    val preference: Preference,
    val mode: Int
) : PreferenceClickListener {

    override fun onPreferenceClick(clicked: Preference): Boolean {
        when(mode) {
            // The positive button's action is a ButtonClickListener built with 7, and cancel just
            // closes the dialog.
            0 -> {
                AlertDialog.Builder(preference.context)
                    .setTitle(R.string.test_confirm_title)
                    .setPositiveButton(R.string.test_confirm_positive_sure, ButtonClickListener(7))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
            else -> {
                TestUtils.openNotificationSettings(preference.context)
            }
        }
        // Returns true in both modes, marking the click as handled.
        return true
    }
}
