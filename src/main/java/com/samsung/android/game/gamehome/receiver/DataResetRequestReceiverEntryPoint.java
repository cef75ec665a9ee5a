/*
 * Typed hook used to fill the data-reset receiver's fields.
 */
package com.samsung.android.game.gamehome.receiver;

public interface DataResetRequestReceiverEntryPoint {
  void inject(DataResetRequestReceiver dataResetRequestReceiver);
}
