/*
 * Static entry points that forward each gamepad command to the GattManager singleton. They add no
 * state, checks or threading of their own, so what is sent and how failures show up is decided in
 * GattManager. Only setInputChannel changes its argument before forwarding it.
 */
package com.selvato.sdk.ble.gatt;

import com.selvato.sdk.ble.bean.DeviceInfo;

public class GattCommandHelper {

    /**
     * 设置 输入识别通道
     *
     * @param channel 输入识别通道
     */
    public static void setInputChannel(DeviceInfo.InputChannel channel) {
        // HID becomes true and every other channel false. A null channel compares unequal to HID,
        // so it is sent as false rather than throwing.
        GattManager.getInstance().sendNativeIsInject(channel == DeviceInfo.InputChannel.HID);
    }

    /**
     * 设置 虚拟鼠标开关
     *
     * @param isOpen true开启虚拟鼠标|false关闭虚拟鼠标
     */
    public static void setVirtualMouse(boolean isOpen) {
        GattManager.getInstance().sendVMouse(isOpen);
    }

    /**
     * 切换手柄到OTA模式
     */
    public static void switchDeviceToOTAMode() {
        GattManager.getInstance().setDevicesOTA();
    }

    /**
     * 获取手柄电池电量
     */
    public static void getDevicesBattery() {
        GattManager.getInstance().getDevicesBattery();
    }

    /**
     * 获取设备信息
     */
    public static void getDevicesInfo() {
        GattManager.getInstance().getDevicesInfo();
    }

    /**
     * The flag goes to GattManager.setDevicesGattStatus unchanged, with no check here.
     */
    public static void setDevicesGattStatus(boolean isEnable) {
        GattManager.getInstance().setDevicesGattStatus(isEnable);
    }

    /**
     * 屏幕旋转
     */
    public static void sendScreenRotation() {
        GattManager.getInstance().sendCurrRotation();
    }

    /**
     * 屏幕原点
     */
    public static void sendScreenPhysicsZero() {
        GattManager.getInstance().sendScreenPhysicsZeroPoint();
    }

    /**
     * 获取设备模式
     */
    public static void getDeviceMode() {
        GattManager.getInstance().getDeviceMode();
    }

    /**
     * 鼠标加速度
     */
    public static void setMouseSpeed() {
        // Takes no speed value; whatever is sent comes from GattManager.sendNativeMouse itself.
        GattManager.getInstance().sendNativeMouse();
    }

    /**
     * 停止注入
     */
    public static void stopInject() {
        GattManager.getInstance().sendPVM();
    }


    /**
     * 投屏
     */
    public static void setProjectionScreen(boolean direction, boolean mouseButton) {
        // Both flags are passed in the same order, unchanged.
        GattManager.getInstance().setProjectionScreen(direction, mouseButton);
    }

    /**
     * 设备模式选择
     */
    public static void switchDeviceMode(int buttonMode, int sensorMode) {
        // Both mode values are passed as given, with no range check here.
        GattManager.getInstance().switchDeviceMode(buttonMode, sensorMode);
    }

    /**
     * The two bytes are forwarded unchanged and in this order; their meaning lives in
     * GattManager.setLEDStatus.
     */
    public static void setLedBrightnessAndStyle(byte byte1, byte byte2) {
        GattManager.getInstance().setLEDStatus(byte1, byte2);
    }

    public static void getLedBrightnessAndStyle() {
        GattManager.getInstance().getLEDStatus();
    }

    public static void getLinearMotorShockStrength() {
        GattManager.getInstance().getLinearMotorShockStrength();
    }
    /**
     * The level is passed on without any range check.
     */
    public static void setLinearMotorShockStrength(byte level) {
        GattManager.getInstance().setLinearMotorShockStrength(level);
    }

    public static void getRockerDeadZone() {
        GattManager.getInstance().getRockerDeadZone();
    }
}
