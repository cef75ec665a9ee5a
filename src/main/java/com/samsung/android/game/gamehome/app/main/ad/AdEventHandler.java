/*
 * Two callbacks, for an ad starting and stopping, that share one parameter list: an object, two
 * ints and four strings.
 */
package com.samsung.android.game.gamehome.app.main.ad;

public interface AdEventHandler {
    void handleAdStarted(Object obj, int i, int i2, String str, String str2, String str3, String str4);

    void handleAdStopped(Object obj, int i, int i2, String str, String str2, String str3, String str4);
}
