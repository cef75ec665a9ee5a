/*
 * Receiver base whose onReceive performs one-time member injection, using a volatile flag checked
 * before and inside a lock.
 */
package com.samsung.android.game.gamehome.gmp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class SmpEventReceiverBase extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object injectLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }

    public void inject(Context context) {
        // Unlocked read; volatile makes a true set by another thread visible here.
        if (this.injected) {
            return;
        }
        synchronized (this.injectLock) {
            if (!this.injected) {
                ((SmpEventReceiverComponent) dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager.generatedComponent(context)).injectSmpEventReceiver((SmpEventReceiver) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
                // Only set after injection succeeds, so a failure is retried on the next
                // broadcast.
                this.injected = true;
            }
        }
    }
}
