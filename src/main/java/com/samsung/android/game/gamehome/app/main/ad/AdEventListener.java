/*
 * Listener pair for ad start and stop, taking the same seven arguments as AdEventHandler.
 */
package com.samsung.android.game.gamehome.app.main.ad;

public interface AdEventListener {
    void onAdStarted(Object obj, int i, int i2, String str, String str2, String str3, String str4);

    void onAdStopped(Object obj, int i, int i2, String str, String str2, String str3, String str4);
}
