/*
 * Typed hook used to fill the game tools receiver's fields.
 */
package com.samsung.android.game.gamehome.receiver;

public interface GameToolsEventReceiverEntryPoint {
  void inject(GameToolsEventReceiver gameToolsEventReceiver);
}
