/*
 * Typed hook used to fill the account-change receiver's fields.
 */
package com.samsung.android.game.gamehome.receiver;

public interface SamsungAccountDataChangeReceiverEntryPoint {
  void inject(SamsungAccountDataChangeReceiver samsungAccountDataChangeReceiver);
}
