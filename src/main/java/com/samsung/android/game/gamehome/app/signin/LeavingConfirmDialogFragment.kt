/*
 * Asks the user to confirm leaving and erasing data. Cancel just dismisses, and the positive
 * button is handled by LeavingConfirmClickListener. Shown and cancel events are logged through the
 * activity-scoped SignInAccountViewModel.
 */
package com.samsung.android.game.gamehome.app.signin

import app.analytics.events.SignInEvents
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.samsung.android.game.gamehome.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LeavingConfirmDialogFragment : LeavingConfirmDialogHiltBase() {

    val viewModel by activityViewModels<SignInAccountViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        with(builder) {
            setTitle(R.string.sign_in_leaving_confirm_dialog_title)
            setMessage(R.string.sign_in_leaving_confirm_dialog_description)
            setNegativeButton(
                R.string.button_cancel,
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
            )
            setPositiveButton(
                R.string.button_leave_and_erase_data,
                LeavingConfirmClickListener(this@LeavingConfirmDialogFragment)
            )
        }
        // The dialog is shown here because AlertDialog creates its buttons only on show, and the
        // positive button's text color is set afterwards.
        val dialog = builder.create()
        dialog.show()
        dialog.context.let { context ->
            if (dialog.isShowing) {
                context.getColor(R.color.basic_dialog_delete_button_text_color).also { color ->
                    (dialog.getButton(Dialog.BUTTON_POSITIVE)).setTextColor(color)
                }
            }
        }

        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs on back press or an outside touch, not on the dismiss() from the Cancel button, so
        // that button logs nothing.
        viewModel.logEvent(SignInEvents.leaveGHConfirmCancel)
    }

    override fun onResume() {
        super.onResume()
        // Logs on every resume, so returning to the screen can log the shown event again.
        activity?.let { viewModel.logEvent(SignInEvents.leaveGHConfirmShown) }
    }
}
