/*
 * Numeric key identifiers in the 1000s, separate from the keycode-style values in Keycodes and
 * from the bit masks in DeviceInfo.
 */
package com.selvato.sdk.ble.bean;

/**
 * description ：数字键值
 */
public class Keys {

    public static final int KEY_UP = 1005;
    public static final int KEY_DOWN = 1007;
    public static final int KEY_LEFT = 1026;
    public static final int KEY_RIGHT = 1008;
    public static final int KEY_A = 1001;
    public static final int KEY_B = 1002;
    public static final int KEY_X = 1003;
    public static final int KEY_Y = 1004;
    public static final int KEY_C = 1020;
    public static final int KEY_Z = 1022;

    public static final int KEY_L1 = 1009;
    public static final int KEY_R1 = 1012;
    public static final int KEY_L2 = 1010;
    public static final int KEY_R2 = 1013;
    public static final int KEY_L3 = 1011;
    public static final int KEY_R3 = 1014;

    //左右摇杆
    public static final int ROCKER_LEFT = 1016;
    public static final int ROCKER_RIGHT = 1017;


    public static final int KEY_START = 1018;
    public static final int KEY_SELECT = 1015;

    /**
     * Three M keys reuse other values here: KEY_M2 equals KEY_C (1020), KEY_M3 equals KEY_D (1021)
     * and KEY_M4 equals KEY_Z (1022). The two keys in each pair cannot both be case labels in one
     * switch, and the number alone does not tell which key is meant.
     */
    public static final int KEY_M1 = 1019;
    public static final int KEY_M2 = 1020;
    public static final int KEY_M3 = 1021;
    public static final int KEY_M4 = 1022;
    public static final int KEY_D = 1021;
    public static final int KEY_ATTACK = 1023;
}
