/*
 * Asks the system to dismiss the keyguard for an activity and runs a caller callback once
 * dismissal succeeds. dismissKeyguard wraps the callback through createDismissCallback, which
 * drops the confirmation if the activity is finishing or destroyed by then. A missing
 * KeyguardManager makes dismissKeyguard a logged no-op and makes isKeyguardLocked report false.
 */
package com.samsung.android.mas.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;

public class KeyguardUtil {

    public interface DismissCallback {
        void onConfirm();
    }

    private static KeyguardManager getKeyguardManager(Context context) {
        return (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager manager = getKeyguardManager(context);

        return (manager != null) ? manager.isKeyguardLocked() : false;
    }

    private static KeyguardManager.KeyguardDismissCallback
            createDismissCallback(final Activity activity, final DismissCallback callback) {

        // Only the success path is overridden, so a cancelled or failed dismissal never reaches
        // onConfirm; a null callback is tolerated.
        return new KeyguardManager.KeyguardDismissCallback() {
            @Override
            public void onDismissSucceeded() {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        };
    }

    public static void dismissKeyguard(Activity activity, DismissCallback callback) {
        KeyguardManager manager = getKeyguardManager(activity);

        if (manager == null) {
            MasLogger.logDebug("KeyguardUtil", "Fail to request dismissKeyguard as KeyguardMgr is null...");
            return;
        }

        manager.requestDismissKeyguard(activity, createDismissCallback(activity, callback));

        // This check only logs, because the dismissal request has already been made.
        if (activity.isFinishing() || activity.isDestroyed()) {
            MasLogger.logDebug("KeyguardUtil", "Activity already destroyed");
            return;
        }
    }

}
