/*
 * Stand-in for the gamepad SDK's pad-change listener (com.selvato.sdk.api.DeviceChangedListener); not
 * in the tree. Told when a pad connects or goes away.
 */
package com.selvato.sdk.api;

public interface DeviceChangedListener {
    void onDeviceChanged(boolean connected);
}
