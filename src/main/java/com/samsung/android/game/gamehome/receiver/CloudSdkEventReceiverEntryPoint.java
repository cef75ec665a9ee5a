/*
 * Typed hook through which the component fills the cloud event receiver.
 */
package com.samsung.android.game.gamehome.receiver;

public interface CloudSdkEventReceiverEntryPoint {
  void inject(CloudSdkEventReceiver cloudSdkEventReceiver);
}
