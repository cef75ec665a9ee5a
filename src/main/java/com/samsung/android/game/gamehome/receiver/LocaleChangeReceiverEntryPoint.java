/*
 * Typed hook used to fill the locale change receiver's fields.
 */
package com.samsung.android.game.gamehome.receiver;

public interface LocaleChangeReceiverEntryPoint {
  void inject(LocaleChangeReceiver localeChangeReceiver);
}
