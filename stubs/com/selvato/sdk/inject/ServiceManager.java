/*
 * Stand-in for the gamepad SDK's input service (com.selvato.sdk.inject.ServiceManager); the SDK's
 * key-mapping and input core is not in the tree and a device is not rebuilt. It keeps the listeners for
 * pad connections; no pad ever connects here, so none is called and there is no current pad.
 */
package com.selvato.sdk.inject;

import com.selvato.sdk.api.DeviceChangedListener;
import com.selvato.sdk.inject.bean.Device;

import core.inject.input.device.InputDeviceManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();

    private final List<InputDeviceManager.InputDeviceListener> listeners = new CopyOnWriteArrayList<>();
    private DeviceChangedListener deviceChangedListener;

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public void addInputDeviceListener(InputDeviceManager.InputDeviceListener listener) {
        listeners.add(listener);
    }

    /** Kept for pad changes; no pad ever connects here, so it is never told of one. */
    public void setDeviceChangedListener(DeviceChangedListener listener) {
        deviceChangedListener = listener;
    }

    /** The connected pad, or null. */
    public Device getCurrInputDevice() {
        return null;
    }
}
