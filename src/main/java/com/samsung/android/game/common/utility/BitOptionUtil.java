/*
 * Tests whether an int has every bit of each given mask set; with no masks it returns true.
 */
package com.samsung.android.game.common.utility;

public class BitOptionUtil {

    private BitOptionUtil() {
        // do nothing
    }

    public static boolean isEnabled(int value, int... options) {
        int opt;
        for (int option : options) {
            opt = option;
            if ((value & option) != opt) {
                return false;
            }
        }
        return true;
    }
}
