/*
 * Typed hook used to fill the device-transfer receiver's fields.
 */
package com.samsung.android.game.gamehome.receiver;

public interface SmartSwitchReceiverEntryPoint {
  void inject(SmartSwitchReceiver smartSwitchReceiver);
}
