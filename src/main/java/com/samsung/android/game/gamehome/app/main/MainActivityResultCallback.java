/*
 * Receives the result of an activity launched from the main fragment. One class serves two
 * launchers, which are told apart by the requestType fixed at construction. Each branch that acts
 * launches a coroutine through the fragment and builds it with that fragment.
 */
package com.samsung.android.game.gamehome.app.main;

import android.app.Activity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import logging.AppLog;

import result.ActivityOutcome;
import androidx.activity.result.ActivityResultCallback;

import text.StringFormatter;

public final class MainActivityResultCallback implements ActivityResultCallback {
    public final int requestType;
    public final MainFragment fragment;

    public MainActivityResultCallback(MainFragment fragment, int requestType) {
        super();
        this.requestType = requestType;
        this.fragment = fragment;
    }

    // requestType 0 handles the sign-in result, any other value the child account graduation result.
    @Override
    public final void onActivityResult(Object p1) {
        final int requestType = this.requestType;

        ActivityOutcome result = (ActivityOutcome) p1;
        switch (requestType) {
            case 0: {
                // A cancelled or failed sign-in leaves the screen as it is.
                if (result.resultCode == Activity.RESULT_OK) {
                    MainFragment fragment = this.fragment;
                    BuildersKt.launch(androidx.lifecycle.b_2.d(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainFragment$signInLauncher$1$1(fragment, null));
                }

                break;
            }
            default: {
                // Unlike the sign-in branch, this one only logs the result code, and it launches
                // the follow-up coroutine for every code, including a cancel.
                AppLog.info(StringFormatter.append(result.resultCode, "graduateChild Graduate child account result - resultCode: "));
                MainFragment fragment = this.fragment;
                BuildersKt.launch(androidx.lifecycle.b_2.d(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainFragment$graduateChildLauncher$1$1(fragment, null));
                break;
            }
        }
    }
}
