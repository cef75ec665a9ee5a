/*
 * Stand-in for the gamepad SDK's scan listener (com.selvato.sdk.api.ScanListener); not in the tree.
 * A scan for a pad ends either with the pad connected (its name) or with none found.
 */
package com.selvato.sdk.api;

public interface ScanListener {
    void onConnected(String deviceName);

    void onNotFound();
}
