/*
 * Defines string constants naming gamepad keys in several sets: plain key identifiers, numbered
 * multi variants, short labels, arrow symbols, alternative shoulder labels, rocker names and
 * shoulder-plus-face groups. Nothing here links one set to another or to the numeric codes in
 * Keys, Keycodes or DeviceInfo, so any mapping between them must be built elsewhere.
 */
package com.selvato.sdk.ble.bean;

/**
 * 键值名
 */

public class KeyNames {

    /**
     * Every value in this block is the constant's own name as a string, so a name read back from
     * storage matches the constant directly.
     */
    public static final String KEY_A = "KEY_A";
    public static final String KEY_B = "KEY_B";
    public static final String KEY_X = "KEY_X";
    public static final String KEY_Y = "KEY_Y";
    public static final String KEY_C = "KEY_C";
    public static final String KEY_Z = "KEY_Z";
    public static final String KEY_L1 = "KEY_L1";
    public static final String KEY_L2 = "KEY_L2";
    public static final String KEY_R1 = "KEY_R1";
    public static final String KEY_R2 = "KEY_R2";
    public static final String KEY_LEFT = "KEY_LEFT";
    public static final String KEY_RIGHT = "KEY_RIGHT";
    public static final String KEY_UP = "KEY_UP";
    public static final String KEY_DOWN = "KEY_DOWN";
    public static final String KEY_START = "KEY_START";
    public static final String KEY_SELECT = "KEY_SELECT";
    public static final String KEY_ATTACK = "KEY_ATTACK";
    /**
     * Keycodes has constants with these same two names and also has separate KEY_L3 and KEY_R3,
     * while this class has no KEY_L3 or KEY_R3.
     */
    public static final String KEY_THUMB_L = "KEY_THUMB_L";
    public static final String KEY_THUMB_R = "KEY_THUMB_R";


    public final static String KEY_D = "KEY_D";


    /**
     * KEY_BACK has the short counterpart BACK below, but no numeric constant in Keys, Keycodes or
     * DeviceInfo.
     */
    public final static String KEY_BACK = "KEY_BACK";

    /**
     * Numbered variants exist only for A, B, X, Y, L1, L2, R1 and R2, at levels 2 to 5. The value
     * inserts MULTI into the name, so KEY_A_2 holds KEY_A_MULTI_2 and KEY_R2_5 holds
     * KEY_R2_MULTI_5.
     */
    public static final String KEY_A_2 = "KEY_A_MULTI_2";
    public static final String KEY_B_2 = "KEY_B_MULTI_2";
    public static final String KEY_X_2 = "KEY_X_MULTI_2";
    public static final String KEY_Y_2 = "KEY_Y_MULTI_2";
    public static final String KEY_L1_2 = "KEY_L1_MULTI_2";
    public static final String KEY_L2_2 = "KEY_L2_MULTI_2";
    public static final String KEY_R1_2 = "KEY_R1_MULTI_2";
    public static final String KEY_R2_2 = "KEY_R2_MULTI_2";

    public static final String KEY_A_3 = "KEY_A_MULTI_3";
    public static final String KEY_B_3 = "KEY_B_MULTI_3";
    public static final String KEY_X_3 = "KEY_X_MULTI_3";
    public static final String KEY_Y_3 = "KEY_Y_MULTI_3";
    public static final String KEY_L1_3 = "KEY_L1_MULTI_3";
    public static final String KEY_L2_3 = "KEY_L2_MULTI_3";
    public static final String KEY_R1_3 = "KEY_R1_MULTI_3";
    public static final String KEY_R2_3 = "KEY_R2_MULTI_3";

    public static final String KEY_A_4 = "KEY_A_MULTI_4";
    public static final String KEY_B_4 = "KEY_B_MULTI_4";
    public static final String KEY_X_4 = "KEY_X_MULTI_4";
    public static final String KEY_Y_4 = "KEY_Y_MULTI_4";
    public static final String KEY_L1_4 = "KEY_L1_MULTI_4";
    public static final String KEY_L2_4 = "KEY_L2_MULTI_4";
    public static final String KEY_R1_4 = "KEY_R1_MULTI_4";
    public static final String KEY_R2_4 = "KEY_R2_MULTI_4";

    public static final String KEY_A_5 = "KEY_A_MULTI_5";
    public static final String KEY_B_5 = "KEY_B_MULTI_5";
    public static final String KEY_X_5 = "KEY_X_MULTI_5";
    public static final String KEY_Y_5 = "KEY_Y_MULTI_5";
    public static final String KEY_L1_5 = "KEY_L1_MULTI_5";
    public static final String KEY_L2_5 = "KEY_L2_MULTI_5";
    public static final String KEY_R1_5 = "KEY_R1_MULTI_5";
    public static final String KEY_R2_5 = "KEY_R2_MULTI_5";

    /**
     * The M keys have no numbered variants and, like the first block, each holds its own name.
     */
    public static final String KEY_M1 = "KEY_M1";
    public static final String KEY_M2 = "KEY_M2";
    public static final String KEY_M3 = "KEY_M3";
    public static final String KEY_M4 = "KEY_M4";


    // 方向符号
    public static final String ups = "▲";
    /**
     * With ups above, these four hold single arrow characters for display rather than key
     * identifiers.
     */
    public static final String downs = "▼";
    public static final String rights = "▶";
    public static final String Lefts = "◀";

    /**
     * Short labels carry no KEY_ prefix, so they never equal a value from the KEY_ blocks; for
     * example, comparing KEY_A with A gives false.
     */
    public static final String A = "A";
    public static final String B = "B";
    public static final String X = "X";
    public static final String Y = "Y";
    public static final String C = "C";
    public static final String Z = "Z";

    public static final String UP = "UP";
    public static final String DOWN = "DOWN";
    public static final String LEFT = "LEFT";
    public static final String RIGHT = "RIGHT";

    public static final String L1 = "L1";
    public static final String R1 = "R1";
    public static final String L2 = "L2";
    public static final String R2 = "R2";
    public static final String L3 = "L3";
    public static final String R3 = "R3";

    public static final String ATTACK = "ATTACK";
    public static final String D = "D";

    public static final String BACK = "BACK";


    /**
     * A second set of shoulder and stick labels, kept as strings separate from L1, R1, L2, R2, L3
     * and R3 above; nothing here maps one set onto the other.
     */
    public static final String LB = "LB";
    public static final String RB = "RB";
    public static final String LT = "LT";
    public static final String RT = "RT";
    public static final String LS = "LS";
    public static final String RS = "RS";

    /**
     * The stored strings are ROCKET_R and ROCKET_L, not the constant names, so comparisons must
     * use these constants rather than a literal spelled like the names.
     */
    public static final String ROCKER_RIGHT = "ROCKET_R";
    public static final String ROCKER_LEFT = "ROCKET_L";

    /**
     * Sixteen group names, one for each pairing of a shoulder key (L1, L2, R1, R2) with a face key
     * (A, B, X, Y), each formed as GROUP_ plus shoulder, underscore and face key, for example
     * GROUP_R2_Y.
     */
    public static final String GROUP_L1_A = "GROUP_L1_A";
    public static final String GROUP_L1_B = "GROUP_L1_B";
    public static final String GROUP_L1_X = "GROUP_L1_X";
    public static final String GROUP_L1_Y = "GROUP_L1_Y";

    public static final String GROUP_L2_A = "GROUP_L2_A";
    public static final String GROUP_L2_B = "GROUP_L2_B";
    public static final String GROUP_L2_X = "GROUP_L2_X";
    public static final String GROUP_L2_Y = "GROUP_L2_Y";

    public static final String GROUP_R1_A = "GROUP_R1_A";
    public static final String GROUP_R1_B = "GROUP_R1_B";
    public static final String GROUP_R1_X = "GROUP_R1_X";
    public static final String GROUP_R1_Y = "GROUP_R1_Y";

    public static final String GROUP_R2_A = "GROUP_R2_A";
    public static final String GROUP_R2_B = "GROUP_R2_B";
    public static final String GROUP_R2_X = "GROUP_R2_X";
    public static final String GROUP_R2_Y = "GROUP_R2_Y";
}
