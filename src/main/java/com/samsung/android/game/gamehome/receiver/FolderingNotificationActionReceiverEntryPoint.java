/*
 * Typed hook used to fill the notification action receiver's fields.
 */
package com.samsung.android.game.gamehome.receiver;

public interface FolderingNotificationActionReceiverEntryPoint {
  void inject(FolderingNotificationActionReceiver folderingNotificationActionReceiver);
}
