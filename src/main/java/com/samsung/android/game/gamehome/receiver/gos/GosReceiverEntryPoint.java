/*
 * Hilt entry point through which a GosEventReceiver receives its dependencies.
 */
package com.samsung.android.game.gamehome.receiver.gos;

public interface GosReceiverEntryPoint {
    void injectGosEventReceiver(GosEventReceiver gosEventReceiver);
}
