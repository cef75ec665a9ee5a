/*
 * Gives the base receiver's inject call a typed target for filling fields.
 */
package com.samsung.android.game.gamehome.receiver;

public interface BootCompletedReceiverEntryPoint {
  void inject(BootCompletedReceiver bootCompletedReceiver);
}
