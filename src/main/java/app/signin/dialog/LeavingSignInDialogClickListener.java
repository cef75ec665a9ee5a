/*
 * Handles the buttons of the leaving sign-in dialog, with the kind set at construction picking the
 * branch. Each branch first logs its own sign-in event through the fragment's view model. Kind 0
 * dismisses the dialog and finishes the activity, and kind 1 dismisses it and flags the fragment
 * to notify on destroy. Any other kind starts the account sign-in popup through the fragment's
 * launcher and then dismisses the dialog.
 */
package app.signin.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil;
import com.samsung.android.game.gamehome.app.signin.LeavingSignInDialogFragment;

import app.analytics.events.SignInEvents;

public final class LeavingSignInDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which dialog button this listener handles
    public final int kind;
    public final LeavingSignInDialogFragment fragment;

    public LeavingSignInDialogClickListener(LeavingSignInDialogFragment leavingSignInDialogFragment, int i) {
        this.kind = i;
        this.fragment = leavingSignInDialogFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.kind) {
            case 0:
                LeavingSignInDialogFragment leavingSignInDialogFragment = this.fragment;
                ContinuationHolder viewModel = leavingSignInDialogFragment.getViewModel();
                viewModel.logEvent(SignInEvents.leaveGHLater);
                dialog.dismiss();
                // getActivity returns null once the fragment is detached; in that case only the
                // dismiss takes effect.
                Activity activity = leavingSignInDialogFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            case 1:
                LeavingSignInDialogFragment leavingSignInDialogFragment2 = this.fragment;
                ContinuationHolder viewModel2 = leavingSignInDialogFragment2.getViewModel();
                viewModel2.logEvent(SignInEvents.leaveGHLeave);
                dialog.dismiss();
                // The flag is only set here; what it triggers happens later in the fragment's
                // destroy handling.
                leavingSignInDialogFragment2.shouldNotifyOnDestroy = true;
                return;
            default:
                LeavingSignInDialogFragment leavingSignInDialogFragment3 = this.fragment;
                ContinuationHolder viewModel3 = leavingSignInDialogFragment3.getViewModel();
                viewModel3.logEvent(SignInEvents.leaveGHSignIn);
                Context context = leavingSignInDialogFragment3.getContext();
                // The intent stays null when there is no context or an account is already
                // registered, and the launcher is still called with that null.
                Intent intent = null;
                if (context != null) {
                    SamsungAccountUtil samsungAccountUtil = SamsungAccountUtil.instance;
                    if (SamsungAccountUtil.isSamsungAccountRegistered(context)) {
                        ct.e_2.c("Do not call this when signed in");
                    } else {
                        intent = new Intent("com.solvalor.action.samsungaccount.SIGNIN_POPUP");
                        intent.putExtra("client_id", "YOUR_CLIENT_ID");
                        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP.
                        intent.setFlags(67108864);
                    }
                }
                // The launch happens before the dismiss, while the fragment is still showing its
                // dialog.
                leavingSignInDialogFragment3.signInLauncher.launch(intent);
                dialog.dismiss();
                return;
        }
    }
}
