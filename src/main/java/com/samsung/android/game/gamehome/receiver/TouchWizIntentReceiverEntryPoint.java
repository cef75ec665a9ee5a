/*
 * Typed hook used to fill the launcher intent receiver's fields.
 */
package com.samsung.android.game.gamehome.receiver;

public interface TouchWizIntentReceiverEntryPoint {
  void inject(TouchWizIntentReceiver touchWizIntentReceiver);
}
