/*
 * Stand-in for the gamepad SDK's controller facade (com.selvato.sdk.api.ControllerManager); the SDK's
 * Bluetooth core is not in the tree and a device is not rebuilt. No pad is ever found here: a scan
 * ends with none found, and a firmware update fails for want of a pad.
 */
package com.selvato.sdk.api;

import android.content.Context;

import com.selvato.sdk.ble.handle.HandleManager;
import com.selvato.sdk.log.LogUtils;

public final class ControllerManager {
    private static final ControllerManager INSTANCE = new ControllerManager();

    private ControllerManager() {
    }

    public static ControllerManager getInstance() {
        return INSTANCE;
    }

    /** Scans for the named pad (any, for ""); the listener hears the outcome. */
    public void connectController(Context context, String name, ScanListener listener) {
        LogUtils.i("ControllerManager", "scan for \"" + name + "\": no pad found");
        if (listener != null) {
            listener.onNotFound();
        }
    }

    /** Updates the connected pad's firmware; with no pad it fails at once. */
    public void updateHandle(Context context, HandleManager.UpdateFirmWareListener listener) {
        LogUtils.i("ControllerManager", "firmware update: no pad connected");
        if (listener != null) {
            listener.onFailed(HandleManager.UflFailed.BEAN_NULL);
        }
    }
}
