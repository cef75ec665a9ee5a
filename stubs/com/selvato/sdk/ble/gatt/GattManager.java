/*
 * Stand-in for the gamepad SDK's GATT link to the pad (com.selvato.sdk.ble.gatt.GattManager); the SDK's
 * Bluetooth core is not in the tree and a device is not rebuilt. No pad is ever connected here: the
 * commands and requests find no link and are dropped (logged), so no answer event ever comes.
 */
package com.selvato.sdk.ble.gatt;

import com.selvato.sdk.api.GattEventListener;
import com.selvato.sdk.log.LogUtils;

public final class GattManager {
    /** The connected pad's firmware number, read from the pad; empty while none is connected. */
    public static String firmwareNumber = "";
    /** The connected pad's mode, read from the pad. */
    public static int deviceMode;
    /** The connected pad's battery level in percent, read from the pad; 0 while none is connected. */
    public static int battery;

    private static final GattManager INSTANCE = new GattManager();

    private GattManager() {
    }

    public static GattManager getInstance() {
        return INSTANCE;
    }

    private GattEventListener gattEventListener;

    /** Kept for the pad's events; no pad is connected here, so none arrives. */
    public void setGattEventListener(GattEventListener listener) {
        gattEventListener = listener;
    }

    public boolean isConnect() {
        return false;
    }

    private void send(String command) {
        LogUtils.i("GattManager", command + ": no pad connected");
    }

    public void postConnect() {
        send("connect");
    }

    public void sendNativeIsInject(boolean hid) {
        send("nativeIsInject");
    }

    public void sendVMouse(boolean open) {
        send("vMouse");
    }

    public void setDevicesOTA() {
        send("ota");
    }

    public void getDevicesBattery() {
        send("battery");
    }

    public void getDevicesInfo() {
        send("info");
    }

    public void setDevicesGattStatus(boolean enable) {
        send("gattStatus");
    }

    public void sendCurrRotation() {
        send("rotation");
    }

    public void sendScreenPhysicsZeroPoint() {
        send("zeroPoint");
    }

    public void getDeviceMode() {
        send("deviceMode");
    }

    public void sendNativeMouse() {
        send("nativeMouse");
    }

    public void sendPVM() {
        send("pvm");
    }

    public void setProjectionScreen(boolean direction, boolean mouseButton) {
        send("projectionScreen");
    }

    public void switchDeviceMode(int buttonMode, int sensorMode) {
        send("switchDeviceMode");
    }

    public void setLEDStatus(byte brightness, byte style) {
        send("setLed");
    }

    public void getLEDStatus() {
        send("getLed");
    }

    public void getLinearMotorShockStrength() {
        send("getShock");
    }

    public void setLinearMotorShockStrength(byte level) {
        send("setShock");
    }

    public void getRockerDeadZone() {
        send("deadZone");
    }

    public void sendUpdateInOut(int step) {
        send("updateInOut");
    }
}
