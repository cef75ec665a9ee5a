/*
 * Contract with one method that fills in the receiver passed to it.
 */
package com.samsung.android.game.gamehome.gmp.receiver;

public interface SamsungAccountEventReceiverComponent {
    void injectSamsungAccountEventReceiver(SamsungAccountEventReceiver samsungAccountEventReceiver);
}
