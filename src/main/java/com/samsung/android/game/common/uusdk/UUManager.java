/*
 * Hands out one shared instance, created on first request; its VPN and booster methods have empty
 * bodies, and requestVpnPermission always returns false.
 */
package com.samsung.android.game.common.uusdk;

import android.app.Activity;
import android.app.Application;

public class UUManager {
    private static UUManager sUuManager = null;

    public static final int VPN_REQUEST_CODE = 2;

    /**
     * Being synchronized keeps two threads on the first call from each building their own
     * instance.
     */
    public static synchronized UUManager getUUManager() {
        if (sUuManager == null) {
            sUuManager = new UUManager();
        }
        return sUuManager;
    }

    public void setApplicationContext(Application applicationContext) {
    }

    public void initUUSDK() {
    }

    public boolean requestVpnPermission(Activity activity) {
        return false;
    }

    public void runUUBoosterProcess(String pkgName) {
    }

    public void terminateUUBooster() {
    }

    public void terminateUUBoosterByPkgName(String pkgName) {
    }
}
