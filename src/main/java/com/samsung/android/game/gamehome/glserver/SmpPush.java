package com.samsung.android.game.gamehome.glserver;

/**
 * A push message the server holds for this device (GLServerAPICallback.onPushNotification); no caller reads a field of it.
 */
public class SmpPush implements java.io.Serializable {
}
