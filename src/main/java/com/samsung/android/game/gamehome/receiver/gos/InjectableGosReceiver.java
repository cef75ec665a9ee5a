/*
 * Base broadcast receiver that injects its subclass lazily: the first onReceive gets the Hilt
 * broadcast-receiver component for the context, casts it to GosReceiverEntryPoint and passes
 * itself over as a GosEventReceiver.
 */
package com.samsung.android.game.gamehome.receiver.gos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableGosReceiver extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object lock = new Object();

    public void inject(Context context) {
        // Double-checked: the volatile flag skips the lock after the first injection, and the
        // recheck under lock keeps two concurrent receives from injecting twice.
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    ((GosReceiverEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context)).injectGosEventReceiver(
                            (GosEventReceiver) UnsafeCasts.unsafeCast(this)
                    );
                    injected = true;
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }
}
