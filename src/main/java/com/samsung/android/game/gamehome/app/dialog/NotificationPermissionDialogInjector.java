/*
 * Declares the one call that injects a NotificationPermissionDialog's members.
 */
package com.samsung.android.game.gamehome.app.dialog;

public interface NotificationPermissionDialogInjector {
    void inject(NotificationPermissionDialog NotificationPermissionDialog);
}
