/*
 * Contract with one method that injects members into a GmpNotificationChangeReceiver.
 */
package com.samsung.android.game.gamehome.gmp.receiver;

public interface GmpNotificationChangeReceiverComponent {
    void injectGmpNotificationChangeReceiver(GmpNotificationChangeReceiver gmpNotificationChangeReceiver);
}
