/*
 * Shows a confirmation dialog that wipes all of this app's user data. The data is erased through
 * ActivityManager only when the user presses the positive button. Cancel just closes the dialog.
 */
package com.samsung.android.game.gamehome.app.test.dialog

import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.samsung.android.game.gamehome.R

class ClearDataDialogFragment : DialogFragment() {
    companion object {
        /**
         * The arguments Bundle is created but holds no values.
         */
        fun newInstance() = ClearDataDialogFragment().apply {
            arguments = Bundle().apply {
            }
        }

        /**
         * Ignores the dialog and button index. If the fragment is no longer attached to an
         * activity, it does nothing.
         */
        private fun onPositiveClick(
            fragment: ClearDataDialogFragment,
            i1: DialogInterface,
            i2: Int
        ) {
            fragment.activity?.let {
                fragment.clearAppData(it)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws IllegalStateException if the fragment isn't attached when the dialog is built.
        val context = checkNotNull(activity)
        return AlertDialog.Builder(context).apply {
            setTitle(context.getText(R.string.test_settings_title_clear_data))
            setMessage(checkNotNull(activity).getText(R.string.test_settings_clear_data_dialog_text))
            setPositiveButton(R.string.test_settings_clear_dialog_ok) { i1, i2 ->
                onPositiveClick(this@ClearDataDialogFragment, i1, i2)
            }
            setNegativeButton(R.string.button_cancel, null)
        }.create()
    }

    /**
     * Asks the system to erase this app's data; the boolean result is ignored. If the service
     * lookup doesn't yield an ActivityManager, the safe cast gives null and nothing happens.
     */
    fun clearAppData(context: Context) {
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.apply {
            clearApplicationUserData()
        }
    }
}
