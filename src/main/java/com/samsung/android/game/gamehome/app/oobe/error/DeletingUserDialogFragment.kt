/*
 * Tells the user their data is still being deleted and offers no way forward, since OK and cancel
 * both finish the hosting activity.
 */
package com.samsung.android.game.gamehome.app.oobe.error

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.samsung.android.game.gamehome.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeletingUserDialogFragment : Hilt_DeletingUserDialogFragment() {

    /**
     * Cancelling does not run the OK listener, so the activity must be finished here as well.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        activity?.finish()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.samsung_account_delete_data_processing)
            .setPositiveButton(R.string.ok) { _, _ ->
                activity?.finish()
            }.create()
}
