/*
 * Stand-in for the gamepad SDK's listener for pad events read over GATT
 * (com.selvato.sdk.api.GattEventListener); not in the tree.
 */
package com.selvato.sdk.api;

import com.selvato.sdk.otto.events.GattJoystickEvent;

public interface GattEventListener {
    void dispatchGattEvent(GattJoystickEvent event);
}
