/*
 * Handles confirmation in the leave dialog. On click it logs the leave-confirmed event, then asks
 * the fragment's view model to erase personal data, then finishes the host activity.
 */
package com.samsung.android.game.gamehome.app.signin;

import android.app.Activity;
import android.content.DialogInterface;

import app.analytics.events.SignInEvents;




public final class LeavingConfirmClickListener implements DialogInterface.OnClickListener {
    public final LeavingConfirmDialogFragment fragment;

    public LeavingConfirmClickListener(LeavingConfirmDialogFragment leavingConfirmDialogFragment) {
        this.fragment = leavingConfirmDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        LeavingConfirmDialogFragment leavingConfirmDialogFragment = this.fragment;
        SignInAccountViewModel signInAccountViewModel = leavingConfirmDialogFragment.getViewModel();
        // getClass only dereferences SignInEvents.screen; the result is thrown away.
        SignInEvents.screen.getClass();
        signInAccountViewModel.logEvent(SignInEvents.leaveGHConfirmLeave);
        // The event is logged before erasePersonalData is called, so logging does not depend on
        // anything the erase removes.
        signInAccountViewModel.erasePersonalData();
        Activity activity = leavingConfirmDialogFragment.getActivity();
        // getActivity returns null when the fragment is not attached, and in that case finish is
        // skipped.
        if (activity != null) {
            activity.finish();
        }
    }
}
