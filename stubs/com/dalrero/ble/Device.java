/*
 * Stand-in for the pad OTA library's BLE device (com.dalrero.ble.Device); the library is not in the tree
 * and not served, and a device is not rebuilt. connect() finds no link: the state callback hears that
 * the pad stays disconnected.
 */
package com.dalrero.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import core.kit.sdk.ble.ota.DeviceStateCallback;

public class Device {
    private final Context context;
    private DeviceStateCallback stateCallback;

    public Device(Context context) {
        this.context = context;
    }

    public void setDeviceStateCallback(DeviceStateCallback callback) {
        stateCallback = callback;
    }

    public void connect(BluetoothDevice device) {
        if (stateCallback != null) {
            stateCallback.onConnectionStateChange(BluetoothProfile.STATE_DISCONNECTED);
        }
    }
}
