/*
 * Receiver base whose onReceive only makes sure this receiver has been member-injected, once,
 * through the component found from the incoming context.
 */
package com.samsung.android.game.gamehome.gmp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class GmpNotificationChangeReceiverBase extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object injectLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }

    public void inject(Context context) {
        // Fast path with no lock; the volatile read sees a true written under the lock by another
        // thread.
        if (this.injected) {
            return;
        }
        synchronized (this.injectLock) {
            if (!this.injected) {
                ((GmpNotificationChangeReceiverComponent) dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager.generatedComponent(context)).injectGmpNotificationChangeReceiver((GmpNotificationChangeReceiver) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
                // Set only after injection returns, so a throw leaves it false and the next
                // broadcast tries again.
                this.injected = true;
            }
        }
    }
}
