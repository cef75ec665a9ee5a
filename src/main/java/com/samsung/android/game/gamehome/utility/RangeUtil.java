/*
 * Range helpers: a generic clamp built from private min and max, and int tests for whether i lies
 * inside or outside leftEnd to rightEnd, each end included or excluded as the name says.
 */
package com.samsung.android.game.gamehome.utility;

public class RangeUtil {

    private RangeUtil() {
    }

    // 주어진 범위로 자르는 함수
    public static <V extends Number> V clamp(Comparable<V> num3, Comparable<V> num1,
                                             Comparable<V> num2) {

        V ret = null;

        // num3 is the value and num1, num2 the bounds: clamp(15, 0, 10) gives 15 then 10, and if
        // num1 exceeds num2 the upper bound wins, so clamp(5, 8, 2) returns 2.
        Comparable<V> maxValue = RangeUtil.max(num3, num1);
        ret = (V) RangeUtil.min(maxValue, num2);

        return ret;
    }

    private static <V extends Number, T extends Comparable<V>> T min(Comparable<V> first,
                                                                     Comparable<V> second) {
        // On a tie both min and max return the first argument.
        return ((first.compareTo((V) second) <= 0) ? (T) first : (T) second);
    }

    private static <V extends Number, T extends Comparable<V>> T max(Comparable<V> first,
                                                                     Comparable<V> second) {
        return ((first.compareTo((V) second) >= 0) ? (T) first : (T) second);
    }

    /**
     * Each exterior variant is the exact negation of the interior variant with the same open ends.
     */
    public static boolean exterior(int leftEnd, int rightEnd, int i) {
        return i < leftEnd || i > rightEnd;
    }

    public static boolean exteriorWithL(int leftEnd, int rightEnd, int i) {
        return i <= leftEnd || i > rightEnd;
    }

    public static boolean exteriorWithLR(int leftEnd, int rightEnd, int i) {
        return i <= leftEnd || i >= rightEnd;
    }

    public static boolean exteriorWithR(int leftEnd, int rightEnd, int i) {
        return i < leftEnd || i >= rightEnd;
    }

    /**
     * Closed range: interior(0, 5, 5) is true, while interiorWithoutR(0, 5, 5) is false.
     */
    public static boolean interior(int leftEnd, int rightEnd, int i) {
        return i >= leftEnd && i <= rightEnd;
    }

    public static boolean interiorWithoutL(int leftEnd, int rightEnd, int i) {
        return i > leftEnd && i <= rightEnd;
    }

    public static boolean interiorWithoutLR(int leftEnd, int rightEnd, int i) {
        return i > leftEnd && i < rightEnd;
    }

    public static boolean interiorWithoutR(int leftEnd, int rightEnd, int i) {
        return i >= leftEnd && i < rightEnd;
    }
}
