/*
 * Shows a dialog saying the Samsung account deletion is complete. Pressing OK asks the
 * activity-scoped StartViewModel to start the Samsung account sign-in flow. Cancelling the dialog
 * instead finishes the hosting activity.
 */
package com.samsung.android.game.gamehome.app.oobe.error

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.StartViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeleteCompletedUserDialogFragment : Hilt_DeleteCompletedUserDialogFragment() {

    /**
     * Scoped to the hosting activity, so it is the same instance that the activity and its other
     * fragments get.
     */
    private val viewModel: StartViewModel by activityViewModels()

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        activity?.finish()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.samsung_account_delete_complete_title)
            .setMessage(R.string.samsung_account_delete_complete_description)
            .setPositiveButton(R.string.ok) { _, _ ->
                viewModel.callSamsungAccountSigningInFlow()
            }.create()
}
