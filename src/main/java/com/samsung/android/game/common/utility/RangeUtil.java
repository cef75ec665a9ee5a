/*
 * Integer interval tests and a generic clamp. The interior variants either include both ends or
 * drop the left or right end. Each exterior variant is the exact complement of the matching
 * interior one.
 */
package com.samsung.android.game.common.utility;

public class RangeUtil {
    private RangeUtil() {
    }

    public static boolean interior(int l, int r, int x) {
        return l <= x && x <= r;
    }

    public static boolean interiorWithoutL(int l, int r, int x) {
        return l < x && x <= r;
    }

    public static boolean interiorWithoutR(int l, int r, int x) {
        return l <= x && x < r;
    }

    public static boolean exterior(int l, int r, int x) {
        return x < l || x > r;
    }

    public static boolean exteriorWithL(int l, int r, int x) {
        return x <= l || x > r;
    }

    public static boolean exteriorWithR(int l, int r, int x) {
        return x < l || x >= r;
    }

    public static <V extends Number> V clamp(Comparable<V> val, Comparable<V> min,
            Comparable<V> max) {
        // Raises val to min first, then lowers the result to max, so if min exceeds max the result
        // is max. Example: clamp(15, 0, 10) gives max(15, 0) = 15, then min(15, 10) = 10.
        return (V) RangeUtil.min(RangeUtil.max(val, min), max);
    }

    private static <V extends Number, T extends Comparable<V>> T max(Comparable<V> o1,
            Comparable<V> o2) {
        if (o1.compareTo((V) o2) < 0) {
            return (T) o2;
        } else {
            return (T) o1;
        }
    }

    private static <V extends Number, T extends Comparable<V>> T min(Comparable<V> o1,
            Comparable<V> o2) {
        if (o1.compareTo((V) o2) > 0) {
            return (T) o2;
        } else {
            return (T) o1;
        }
    }
}
