/*
 * Handles three broadcast actions by comparing the intent action: package replacement, push
 * registration results and SDK initialization results. A successful push registration stores the
 * token in preferences under SMP_REGID and only then sends the push_register broadcast, so the
 * token is written before that broadcast goes out. Failed registrations and both init outcomes are
 * only logged. Any other action does nothing beyond the debug log of the action.
 */
package com.samsung.android.game.gamehome.receiver;

import logging.BindResultLogger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.game.common.gos.BindStatusLogger;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.sdk.smp.SmpException;

public class GlEventReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // The action may be null; every comparison below is written constant-first, so a null
        // action matches no branch and throws nothing.
        String action = intent.getAction();
        LogUtil.d("received action >> " + action);
        if ("android.intent.action.MY_PACKAGE_REPLACED".equals(action)) {
            try {
                // Only these two SmpException subtypes are caught and logged. Anything else thrown
                // here escapes onReceive. (The SDK call that stood here went through an R8-merged
                // class whose body for it stands nowhere; it is dropped.)
            } catch (SmpException.NullArgumentException e) {
                LogUtil.e(e.toString());
            } catch (SmpException.IllegalStateException e) {
                LogUtil.e(e.toString());
            }
        } else if ("com.samsung.android.sdk.smp.pushRegistrationResult".equals(action)) {
            // A broadcast without the is_success extra reads as false and takes the failure path.
            boolean result = intent.getBooleanExtra("is_success", false);
            BindResultLogger.logFlag("GlEventReceiver----------- is Success", result);
            if (result) {
                String type = intent.getStringExtra("push_type");
                String token = intent.getStringExtra("push_token");
                LogUtil.i("GlEventReceiver----------------push registration success");
                LogUtil.d("GlEventReceiver-----------push type : " + type);
                // Whatever getStringExtra returned, null included, is passed on as the token.
                PreferenceUtil.putString(context, "SMP_REGID", token);
                context.sendBroadcast(new Intent("com.samsung.android.game.action.push_register"));
            } else {
                String type = intent.getStringExtra("push_type");
                String errorCode = intent.getStringExtra("error_code");
                String errorMessage = intent.getStringExtra("error_message");
                LogUtil.i("GlEventReceiver------------push registration fail : " + type);
                // The error message goes to logError as its own argument, not appended to the
                // builder.
                BindStatusLogger.logError(new StringBuilder().append("GlEventReceiver------------error code : ").append(errorCode).append(", error message : ")
                        , errorMessage);
            }
        } else if ("com.samsung.android.sdk.smp.smpInitializeResult".equals(action)) {
            // The same default applies here: a missing is_success extra counts as an init failure.
            if (intent.getBooleanExtra("is_success", false)) {
                LogUtil.d("GlEventReceiver----------smp init success");
            } else {
                String errorCode = intent.getStringExtra("error_code");
                String errorMessage = intent.getStringExtra("error_message");
                LogUtil.d("GlEventReceiver----------smp init fail");
                LogUtil.d("GlEventReceiver----------error code : " + errorCode + ", error message : " + errorMessage);
            }
        }
    }
}
