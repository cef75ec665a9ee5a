/*
 * Lets a component inject an OobeNeverRunNotificationActionReceiver's members.
 */
package com.samsung.android.game.gamehome.app.oobe;

public interface OobeNeverRunReceiverInjector {
    void injectReceiver(OobeNeverRunNotificationActionReceiver oobeNeverRunNotificationActionReceiver);
}
