/*
 * Stand-in for the gamepad SDK's shared settings (com.selvato.sdk.config.Config); the SDK's core is not
 * in the tree. The chosen pad's name and firmware numbers (Bluetooth, USB, activator), which the SDK
 * fills once a pad is connected: empty here, since no pad ever is (see GattManager); the newest
 * firmware the server offered for it; the pad list the server gave; whether the activator took the
 * update command. The sticks' dead zone (a fraction of their travel) applies when the fade area is
 * switched on; the SDK's value is not in the tree, so it is none.
 */
package com.selvato.sdk.config;

import com.selvato.sdk.bean.HandleInfo;
import com.selvato.sdk.bean.response.FirmwareBean;

import java.util.List;

public final class Config {
    public static String handleName = "";
    public static String firmwareNumber = "";
    public static String firmwareNumberUsb = "";
    public static String activatorNumber = "";
    public static String UpdatefirmwareNumber;
    public static FirmwareBean updateFirmwareBean;
    public static List<HandleInfo> handleList;
    public static boolean canActivatorUpdate;
    public static boolean isNeedHandlerFadeArea;
    public static float ROCKET_DEAD_ZONE;

    private Config() {
    }
}
