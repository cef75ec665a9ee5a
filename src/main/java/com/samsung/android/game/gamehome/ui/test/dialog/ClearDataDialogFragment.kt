/*
 * Test dialog that asks for confirmation and then clears all of the app's user data through
 * ActivityManager.
 */
package com.samsung.android.game.gamehome.ui.test.dialog

import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.samsung.android.game.gamehome.R

class ClearDataDialogFragment : DialogFragment() {
    companion object {
        fun newInstance() = ClearDataDialogFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // activity!! throws if the fragment is not attached when the dialog is built.
        return AlertDialog.Builder(activity!!)
            .setTitle(activity!!.getText(R.string.test_settings_title_clear_data))
            .setMessage(activity!!.getText(R.string.test_settings_clear_data_dialog_text))
            .setPositiveButton(R.string.test_settings_clear_dialog_ok) { _, _ ->
                activity?.clearApplicationData()
            }
            .setNegativeButton(R.string.button_cancel, null)
            .create()
    }

    /**
     * If the service is not an ActivityManager, the cast gives null and nothing is cleared. The
     * boolean result of clearApplicationUserData is ignored.
     */
    private fun Context.clearApplicationData() {
        (this.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.clearApplicationUserData()
    }
}
