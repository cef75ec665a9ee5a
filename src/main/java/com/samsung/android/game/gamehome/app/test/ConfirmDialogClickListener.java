/*
 * Runs the reset-and-exit action when a test dialog's button is pressed. It launches a coroutine
 * in the fragment's lifecycle scope, builds a fresh ConfirmDialogResetAndExit from the stored
 * fragment and activity, and invokes it with the continuation.
 */
package com.samsung.android.game.gamehome.app.test;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Holds the FragmentActivity that was passed in as dialogBuilder; it is handed on to
     * ConfirmDialogResetAndExit.
     */
    public final FragmentActivity builder;
    public final TestServerFragment fragment;

    public ConfirmDialogClickListener(TestServerFragment testServerFragment, FragmentActivity dialogBuilder) {
        this.fragment = testServerFragment;
        this.builder = dialogBuilder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        TestServerFragment testServerFragment = this.fragment;
        // Both the dialog and which are ignored, so any button this listener is attached to
        // triggers the same reset.
        BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(testServerFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ConfirmDialogResetAndExit(testServerFragment, this.builder).invoke(continuation));
    }
}
