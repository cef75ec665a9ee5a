/*
 * Contract with one method that injects an SmpEventReceiver.
 */
package com.samsung.android.game.gamehome.gmp.receiver;

public interface SmpEventReceiverComponent {
    void injectSmpEventReceiver(SmpEventReceiver smpEventReceiver);
}
