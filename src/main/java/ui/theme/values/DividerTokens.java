/*
 * Immutable pair of horizontal and vertical divider colours packed as longs, with value equality
 * through ColorMath.colorEquals and matching hashCode and toString.
 */
package ui.theme.values;

import graphics.ColorMath;
import logging.StringUtils;

public final class DividerTokens {
    public final long horizontalDividerColor;
    public final long verticalDividerColor;

    public DividerTokens(long horizontalDividerColor, long verticalDividerColor) {
        this.horizontalDividerColor = horizontalDividerColor;
        this.verticalDividerColor = verticalDividerColor;
    }

    /**
     * The horizontal colour is compared first, and a mismatch there returns false without checking
     * the vertical one; null fails the instanceof test.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean sameType = obj instanceof DividerTokens;
        if (!sameType) {
            return false;
        }
        DividerTokens dividerTokens = (DividerTokens) obj;
        if (!ColorMath.colorEquals(this.horizontalDividerColor, dividerTokens.horizontalDividerColor)) {
            return false;
        }
        return ColorMath.colorEquals(this.verticalDividerColor, dividerTokens.verticalDividerColor);
    }

    public final int hashCode() {
        // The shared color field is read, its value is not needed for the hash.
        int stability = ColorMath.stability;
        // Computes horizontal hash times 31 plus vertical hash, so swapping the two colours
        // usually changes the result: 1 and 2 give 33, while 2 and 1 give 63.
        return Long.hashCode(this.verticalDividerColor) + (Long.hashCode(this.horizontalDividerColor) * 31);
    }

    public final String toString() {
        return StringUtils.concat("SeslDividerTokens(horizontalDividerColor=", ColorMath.colorToString(this.horizontalDividerColor), ", verticalDividerColor=", ColorMath.colorToString(this.verticalDividerColor), ")");
    }
}
