/*
 * Stand-in for the Samsung framework's KeyguardManager.semSetPendingIntentAfterUnlock, a device
 * API that AOSP (and so Robolectric) lacks. It sends the intent at once when the keyguard is not
 * locked; a locked keyguard needs the CONTROL_KEYGUARD permission, which an app does not hold.
 */
package com.samsung.android.app;

import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Intent;

public final class SemKeyguardManager {
    private SemKeyguardManager() {
    }

    public static void setPendingIntentAfterUnlock(KeyguardManager keyguardManager, PendingIntent pendingIntent,
                                                   Intent fillInIntent) {
        if (keyguardManager.isKeyguardLocked()) {
            throw new SecurityException("CONTROL_KEYGUARD permission is required");
        }
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new SecurityException("The intent to run after unlock was cancelled", e);
        }
    }
}
