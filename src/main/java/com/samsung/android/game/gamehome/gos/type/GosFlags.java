/*
 * Static checks over two long bit masks that callers assign directly. Each check reads the masks'
 * current values at the time of the call. The pair checks combine the primary and secondary
 * single-bit checks for bits 0, 1, 8 and 33.
 */
package com.samsung.android.game.gamehome.gos.type;

/**
 * Bit flags held in two masks. A pair check is true only when the bit is set
 * in both the primary and the secondary flags.
 */

public abstract class GosFlags {
    /**
     * Both masks start at 0 as static longs, so every check returns false until a caller assigns
     * them.
     */
    public static long primaryFlags;
    public static long secondaryFlags;

    public static boolean isFlag2Enabled() {
        return (isPrimaryFlag2() && isSecondaryFlag2());
    }

    public static boolean isFlag1Enabled() {
        return (isPrimaryFlag1() && isSecondaryFlag1());
    }

    public static boolean isFlag100Enabled() {
        return (isPrimaryFlag100() && isSecondaryFlag100());
    }

    public static boolean isPrimaryFlag2() {
        return (primaryFlags & 2) != 0;
    }

    public static boolean isPrimaryFlag1() {
        return (primaryFlags & 1) != 0;
    }

    public static boolean isPrimaryFlag100() {
        // 256 is 0x100, bit 8, matching the hex in the method name.
        return (primaryFlags & 256) != 0;
    }

    public static boolean isPrimaryFlag200000000() {
        // 8589934592L is 0x200000000, bit 33; the L suffix is required because the value does not
        // fit in an int.
        return (primaryFlags & 8589934592L) != 0;
    }

    public static boolean isFlag200000000Enabled() {
        return (isPrimaryFlag200000000() && isSecondaryFlag200000000());
    }

    public static boolean isSecondaryFlag2() {
        return (secondaryFlags & 2) != 0;
    }

    public static boolean isSecondaryFlag1() {
        return (secondaryFlags & 1) != 0;
    }

    public static boolean isSecondaryFlag100() {
        return (secondaryFlags & 256) != 0;
    }

    public static boolean isSecondaryFlag200000000() {
        return (secondaryFlags & 8589934592L) != 0;
    }
}
