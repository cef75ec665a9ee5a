/*
 * Shown when the user tries to leave without signing in. It offers close, leave and sign-in
 * buttons, each logging its event through the activity-scoped SignInAccountViewModel. Close
 * finishes the host activity. Leave, or a sign-in attempt that does not return RESULT_OK, sets
 * shouldNotifyOnDestroy, and onDestroy then posts OneShotValue(true) to viewModel.oneShotResult
 * for the page to react to.
 */
package com.samsung.android.game.gamehome.app.signin

import app.analytics.events.SignInEvents
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.samsung.android.game.gamehome.R
import dagger.hilt.android.AndroidEntryPoint
import app.events.OneShotValue
import com.samsung.android.game.gamehome.account.SamsungAccountIntents
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.log.logger.AppLogger2

@AndroidEntryPoint
class LeavingSignInDialogFragment : LeavingSignInDialogHiltBase() {

    /**
     * The sign-in page's view model, scoped to the host activity: the page observes what this
     * dialog posts.
     */
    val viewModel by activityViewModels<SignInAccountViewModel>()

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created. A RESULT_OK only dismisses and leaves the flag false, so no result
     * is posted.
     */
    internal val signInLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    dismiss()
                }

                else -> {
                    shouldNotifyOnDestroy = true
                }
            }
        }

    /**
     * Read only in onDestroy, and set only by the Leave button or a sign-in result that is not
     * RESULT_OK.
     */
    private var shouldNotifyOnDestroy = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        return with(builder) {
            setTitle(R.string.sign_in_leaving_sign_in_dialog_title)
            setMessage(R.string.sign_in_leaving_sign_in_dialog_description)
            setNeutralButton(R.string.button_close) { dialog, _ ->
                viewModel.logEvent(SignInEvents.leaveGHLater)
                dialog.dismiss()
                // Close finishes the whole host activity without setting the flag.
                activity?.finish()
            }
            setNegativeButton(R.string.button_leave) { dialog, _ ->
                viewModel.logEvent(SignInEvents.leaveGHLeave)
                dialog.dismiss()
                shouldNotifyOnDestroy = true
            }
            setPositiveButton(R.string.button_sign_in) { dialog, _ ->
                viewModel.logEvent(SignInEvents.leaveGHSignIn)
                val context = context
                // The popup is launched only when a context exists and no Samsung account is
                // registered; a registered account only logs a warning.
                if (context != null && SamsungAccountUtil.isSamsungAccountRegistered(context)) {
                    AppLogger2.warn("Do not call this when signed in")
                } else if (context != null) {
                    signInLauncher.launch(SamsungAccountIntents.createSignInPopupIntent())
                }
                // The dialog is dismissed whichever branch ran, even when no popup was launched.
                dialog.dismiss()
            }
            create()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.logEvent(SignInEvents.leaveGHCancel)
    }

    override fun onResume() {
        super.onResume()
        activity?.let { viewModel.logEvent(SignInEvents.leaveGHShown) }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (shouldNotifyOnDestroy) {
            // Posts the result once per destroy, and only when a leave or a failed sign-in set the
            // flag.
            viewModel.oneShotResult.setValue(OneShotValue(true))
        }
    }
}
