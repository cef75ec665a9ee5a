/*
 * Receiver base that injects this instance on the first onReceive, through the component taken
 * from the delivered context, guarded by a volatile flag and a lock.
 */
package com.samsung.android.game.gamehome.gmp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class SamsungAccountEventReceiverBase extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object injectLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }

    public void inject(Context context) {
        // Checked without the lock so that later broadcasts skip synchronization once injection is
        // done.
        if (this.injected) {
            return;
        }
        synchronized (this.injectLock) {
            if (!this.injected) {
                ((SamsungAccountEventReceiverComponent) dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager.generatedComponent(context)).injectSamsungAccountEventReceiver((SamsungAccountEventReceiver) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
                // Written only after the inject call returns; if it throws, the flag stays false
                // and a later onReceive retries.
                this.injected = true;
            }
        }
    }
}
