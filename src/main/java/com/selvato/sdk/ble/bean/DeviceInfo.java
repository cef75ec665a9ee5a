/*
 * Gathers the constants used to describe a gamepad: LED style and brightness levels, mode and
 * sign-method codes, joystick types, and single-bit key masks with preset masks built from them.
 * The class has no instance state. Its only mutable members are two static ints shared by all code
 * in the process.
 */
package com.selvato.sdk.ble.bean;

public class DeviceInfo {

    public static final byte LED_STYLE_0 = 0;
    public static final byte LED_STYLE_1 = 1;
    public static final byte LED_STYLE_2 = 2;

    public static final byte LED_BRIGHTNESS_0 = 0;
    public static final byte LED_BRIGHTNESS_1 = 1;
    public static final byte LED_BRIGHTNESS_2 = 2;
    public static final byte LED_BRIGHTNESS_3 = 3;

    /**
     * Bits 11 and 15 are not used by any KEY_ mask below, so these two can be OR-ed into the same
     * int as the keys without collision.
     */
    public static final int ROCKER_LEFT = 1 << 15; //左摇杆开关
    public static final int ROCKER_RIGHT = 1 << 11; //右摇杆开关

    public static final int MODE_DII = 3; //数字模式类型
    public static final int MODE_DIR = 4; //直连模式
    public static final int MODE_BFM = 5; //BFM模式

    public static final int VIRTUAL_DEVICE = 4; //设备类型为虚拟设备

    public static final int SIGN_ALL_1 = 11; //第一套全部键值有符号减方式
    public static final int SIGN_ALL_2 = 12; //第二套全部键值有符号减方式
    public static final int SIGN_ALL_3 = 13; //第三套全部键值有符号减方式

    //通道类型
    public enum InputChannel {
        HID, //支持HID Report的通道
        GATT //不支持HID Report的通道
    }

    /**
     * The single-key codes run 1 to 3 and the all-keys codes above run 11 to 13, so each
     * SIGN_ALL_n is its SIGN_SINGLE_n plus 10.
     */
    public static final int SIGN_SINGLE_1 = 1; //第一套单键有符号减方式
    public static final int SIGN_SINGLE_2 = 2; //第二套单键有符号减方式
    public static final int SIGN_SINGLE_3 = 3; //第三套单键有符号减方式

    public static final int JOYSTICK_NOR = 0x1;
    public static final int JOYSTICK_SINGLE = 0x2;
    public static final int JOYSTICK_DIR = 0x3; //直连摇杆

    /**
     * Static and mutable, so one value is shared process-wide rather than held per device; the
     * starting value 0 has no bits set.
     */
    public static int supportKeys = 0;
    public static int subClass = 0;

    public final static int KEY_A = 0x00000001;
    public final static int KEY_B = 0x00000002;
    public final static int KEY_X = 0x00000004;
    public final static int KEY_Y = 0x00000008;
    public final static int KEY_UP = 0x00000010;
    public final static int KEY_DOWN = 0x00000020;
    public final static int KEY_LEFT = 0x00000040;
    public final static int KEY_RIGHT = 0x00000080;
    public final static int KEY_R1 = 0x00000100;
    public final static int KEY_R2 = 0x00000200;
    public final static int KEY_R3 = 0x00000400;
    public final static int KEY_L1 = 0x00001000;
    public final static int KEY_L2 = 0x00002000;
    public final static int KEY_L3 = 0x00004000;
    public final static int KEY_START = 0x00010000;
    public final static int KEY_SELECT = 0x00020000;
    public final static int KEY_C = 0x00080000;
    public final static int KEY_Z = 0x00100000;
    public final static int KEY_D = 0x00200000;
    public final static int KEY_ATTACK = 0x00400000;


    /**
     * Covers bits 0 to 17: every KEY_ mask from KEY_A to KEY_SELECT plus both rocker bits, while
     * KEY_C, KEY_Z, KEY_D and KEY_ATTACK lie above it.
     */
    public final static int JOYSTICK_DEFAULT = 0x0003FFFF;
    /**
     * This is JOYSTICK_DEFAULT with bit 11 cleared (0x3FFFF minus 0x800 gives 0x3F7FF), so
     * ROCKER_RIGHT is left out.
     */
    public final static int JOYSTICK_OTHER_BRAND = 0x0003F7FF;
    /**
     * 0xB0F0 is the four direction bits (0xF0) plus KEY_L1, KEY_L2 and ROCKER_LEFT (0x1000,
     * 0x2000, 0x8000); JOYSTICK_SINGLE_2 adds 0x4000, which is KEY_L3.
     */
    public final static int JOYSTICK_SINGLE_DEFAULT = 0xB0F0;
    public final static int JOYSTICK_SINGLE_2 = 0xF0F0;

}
