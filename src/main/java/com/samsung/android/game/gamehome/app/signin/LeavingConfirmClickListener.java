package com.samsung.android.game.gamehome.app.signin;

import android.app.Activity;
import android.content.DialogInterface;

import app.analytics.events.SignInEvents;


import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import viewmodel.ViewModelLazy;
import androidx.lifecycle.ViewModelKt;

/**
 * Confirm button of the leave dialog: it logs the event, starts erasing personal data, and then
 * closes the activity.
 */
public final class LeavingConfirmClickListener implements DialogInterface.OnClickListener {
    public final LeavingConfirmDialogFragment fragment;

    public LeavingConfirmClickListener(LeavingConfirmDialogFragment leavingConfirmDialogFragment) {
        this.fragment = leavingConfirmDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        LeavingConfirmDialogFragment leavingConfirmDialogFragment = this.fragment;
        ViewModelLazy viewModelLazy = leavingConfirmDialogFragment.viewModel;
        SignInAccountViewModel signInAccountViewModel = (SignInAccountViewModel) viewModelLazy.getValue();
        // getClass() throws NullPointerException if screen is null, before anything is logged.
        SignInEvents.screen.getClass();
        signInAccountViewModel.logEvent(SignInEvents.leaveGHConfirmLeave);
        SignInAccountViewModel erasingViewModel = (SignInAccountViewModel) viewModelLazy.getValue();
        // The erase runs asynchronously, and finish() below does not wait for it to complete.
        BuildersKt.launch(ViewModelKt.getViewModelScope(erasingViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SignInAccountViewModel$erasePersonalData$1(erasingViewModel, null));
        Activity activity = leavingConfirmDialogFragment.getActivity();
        // getActivity is null when the fragment is detached, and then only the log and the erase
        // happen.
        if (activity != null) {
            activity.finish();
        }
    }
}
