/*
 * Before each game tools broadcast is handled, fills this receiver's dependencies once via the
 * Hilt component for the context.
 */
package com.samsung.android.game.gamehome.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class GameToolsEventReceiverBase extends BroadcastReceiver {
  public volatile boolean injected = false;
  public final Object lock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  public void inject(Context context) {
    if (!injected) {
      synchronized (lock) {
        // The volatile read avoids the lock after the first success. This locked recheck injects
        // once, and a throw keeps the flag false so the next broadcast retries.
        if (!injected) {
          ((GameToolsEventReceiverEntryPoint) dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager.generatedComponent(context))
              .inject((GameToolsEventReceiver) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
