/*
 * Provides raw-typed compareTo helpers and an exclusive range test, with clamp built as
 * min(max(value, low), high). For example, clamp(15, 0, 10) gives max 15, then min 10. When low
 * exceeds high, the result is high, and a non-Number result throws ClassCastException.
 */
package com.samsung.android.game.gamehome.utility;

public abstract class MathUtils {
    public static boolean isWithinExclusive(int start, int end, int target) {
        return start < target && target < end;
    }

    public static Comparable max(Comparable comparable, Comparable comparable2) {
        // When the two values compare equal, the first argument is returned, and min does the
        // same.
        return comparable.compareTo(comparable2) >= 0 ? comparable : comparable2;
    }

    public static Comparable min(Comparable comparable, Comparable comparable2) {
        return comparable.compareTo(comparable2) <= 0 ? comparable : comparable2;
    }

    public static Number clamp(Comparable comparable, Comparable comparable2, Comparable comparable3) {
        return (Number) min(max(comparable, comparable2), comparable3);
    }
}
