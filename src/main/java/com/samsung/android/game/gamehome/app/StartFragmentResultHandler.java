/*
 * Routes an activity result back into StartFragment, with one callback class serving two launchers
 * that are told apart by the mode number given at construction. Each branch logs the result code
 * and then starts a coroutine, in a scope taken from the fragment, to handle the outcome without
 * blocking this callback.
 */
package com.samsung.android.game.gamehome.app;

import activityresult.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.logging.Forest;

import text.StringFormatter;

public final /* synthetic */ class StartFragmentResultHandler implements ActivityResultCallback {
    /**
     * Selects the branch. 0 goes to the account launcher's coroutine, and every other value goes
     * to the graduate-child coroutine.
     */
    public final /* synthetic */ int mode;
    public final /* synthetic */ StartFragment fragment;

    public /* synthetic */ StartFragmentResultHandler(StartFragment startFragment, int i) {
        this.mode = i;
        this.fragment = startFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        int i = this.mode;
        ActivityResult activityResult = (ActivityResult) obj;
        StartFragment startFragment = this.fragment;
        // Only 0 is matched explicitly, so any other mode, not just 1, falls to the default
        // branch.
        switch (i) {
            case 0:
                // Logs both the code and the returned data, while the other branch logs only the
                // code.
                Forest.info(new StringBuilder("resultCode : ").append(activityResult.resultCode).append(" and resultData : ").append(activityResult.data).toString());
                // The coroutine receives the fragment but not the result, so the result code does
                // not steer what it does.
                BuildersKt.launch(androidx.lifecycle.b_2.d(startFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartFragment$accountPnActivityResultLauncher$1$1(startFragment, null));
                return;
            default:
                Forest.info(StringFormatter.format(activityResult.resultCode, "graduateChild Graduate child account result - resultCode: "));
                BuildersKt.launch(androidx.lifecycle.b_2.d(startFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartFragment$graduateChildLauncher$1$1(startFragment, null));
                return;
        }
    }
}
