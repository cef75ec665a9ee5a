/*
 * Builds the two alert dialogs of the profile editor and hands every button press back to the
 * caller as a callback. The load-error dialog offers retry or later, and the save dialog offers
 * discard, cancel or save.
 */
package com.samsung.android.game.gamehome.app.profile.edit

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.utility.extension.isFinishingOrDestroyed
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException

object EditProfileDialogs {
    fun showLoadError(
        context: Context,
        exception: Throwable,
        onClickPositiveButton: () -> Unit
    ) {
        // A context that is not an Activity skips the lifecycle check and the dialog is always
        // shown.
        val activity = context as? Activity
        if (activity?.isFinishingOrDestroyed() == true) return
        // The exception type picks only the message; the title is the same for both cases.
        val messageResId = when (exception) {
            is NetworkNoConnectivityException -> R.string.network_error
            else -> R.string.something_went_wrong_try_again_later
        }
        AlertDialog.Builder(context)
            .setTitle(R.string.no_network_connection)
            .setMessage(messageResId)
            .setNegativeButton(R.string.later) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(R.string.retry) { dialog, _ -> onClickPositiveButton() }
            .create().show()
    }

    fun showSaveConfirmation(
        context: Context,
        onClickNegativeButton: () -> Unit,
        onClickPositiveButton: () -> Unit,
        onDismiss: () -> Unit,
        onShow: () -> Unit,
    ) {
        // Unlike showLoadError, this does not check whether the activity is finishing before
        // showing.
        AlertDialog.Builder(context)
            .setMessage(R.string.edit_profile_save_dialog_description)
            .setNegativeButton(R.string.edit_profile_button_discard) { dialog, _ -> onClickNegativeButton() }
            .setNeutralButton(R.string.button_cancel) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(R.string.edit_profile_button_save) { _, _ -> onClickPositiveButton() }
            .setOnDismissListener { onDismiss() }
            .create().show()
        // onShow runs straight after show() returns, not from an OnShowListener.
        onShow()
    }
}
