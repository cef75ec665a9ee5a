/*
 * Injects this receiver's members before it handles each broadcast: onReceive calls
 * injectReceiver, which casts the context's component to OobeNeverRunReceiverInjector and passes
 * this object, cast to OobeNeverRunNotificationActionReceiver.
 */
package com.samsung.android.game.gamehome.app.oobe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class OobeNeverRunReceiverBase extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object componentLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        injectReceiver(context);
    }

    // Members are injected once, on the first broadcast received
    public void injectReceiver(Context context) {
        if (!injected) {
            synchronized (componentLock) {
                // The check is repeated under componentLock, so two concurrent broadcasts cannot
                // both inject. The flag is set only after injection returns, so an injection that
                // throws is tried again on the next broadcast.
                if (!injected) {
                    ((OobeNeverRunReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectReceiver((OobeNeverRunNotificationActionReceiver) UnsafeCasts.unsafeCast(this));
                    injected = true;
                }
            }
        }
    }
}
