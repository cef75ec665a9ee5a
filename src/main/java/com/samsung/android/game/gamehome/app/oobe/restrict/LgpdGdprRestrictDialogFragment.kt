package com.samsung.android.game.gamehome.app.oobe.restrict

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import com.samsung.android.game.gamehome.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * A dialog fragment that informs users about restrictions under LGPD/GDPR.
 */
@AndroidEntryPoint
class LgpdGdprRestrictDialogFragment : Hilt_LgpdGdprRestrictDialogFragment() {
    /**
     * Creates and configures the dialog that displays information about LGPD/GDPR restrictions.
     * Sets up the non-cancelable dialog with a close button.
     *
     * @param savedInstanceState The saved instance state bundle, or null if not available
     * @return A configured AlertDialog instance
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Prevent dialog dismissal by touch outside or pressing back button
        setCancelable(false)

        val titleTxt = getString(R.string.main_lgpd_gdpr_restrict_popup_title)
        val contentTxt = getString(R.string.main_lgpd_gdpr_restrict_popup_message)

        // Title, message and a close button; every way out of this dialog finishes the activity.
        return AlertDialog.Builder(context)
            .setTitle(titleTxt)
            .setMessage(contentTxt)
            .setPositiveButton(R.string.button_close) { _, _ ->
                activity?.finish()
            }
            .setCancelable(false)
            .setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back is consumed and closes the activity, because the dialog itself cannot
                    // be cancelled.
                    activity?.finish()
                    true
                } else {
                    // Other keys keep their default handling.
                    false
                }
            }
            .create()
    }
}
