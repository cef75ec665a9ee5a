/*
 * Supplies a new holder, created by h_2.d, with NotificationDestination.LIST as the starting
 * destination.
 */
package com.samsung.android.game.gamehome.app.notification;

public final class NotificationInitialState implements vy.a_2 {
    @Override
    public final Object invoke() {
        return androidx.compose.runtime.h_2.d(NotificationDestination.LIST);
    }
}
