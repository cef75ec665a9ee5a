/*
 * Immutable pair of container and content colours packed as longs, with value equality over both
 * through ColorMath.colorEquals.
 */
package ui.theme.values;

import graphics.ColorMath;
import logging.StringUtils;

public final class ButtonTokens {
    public final long containerColor;
    public final long contentColor;

    public ButtonTokens(long containerColor, long contentColor) {
        this.containerColor = containerColor;
        this.contentColor = contentColor;
    }

    /**
     * The container colour is checked first, and a mismatch returns false before the content
     * colour is read; null fails the instanceof test.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean sameType = obj instanceof ButtonTokens;
        if (!sameType) {
            return false;
        }
        ButtonTokens buttonTokens = (ButtonTokens) obj;
        if (!ColorMath.colorEquals(this.containerColor, buttonTokens.containerColor)) {
            return false;
        }
        return ColorMath.colorEquals(this.contentColor, buttonTokens.contentColor);
    }

    public final int hashCode() {
        // The shared color field is read, its value is not needed for the hash.
        int stability = ColorMath.stability;
        // For example, containerColor 1 and contentColor 2 give 1 * 31 + 2 = 33, since
        // Long.hashCode of a small non-negative long is the value itself.
        return Long.hashCode(this.contentColor) + (Long.hashCode(this.containerColor) * 31);
    }

    public final String toString() {
        return StringUtils.concat("SeslButtonTokens(containerColor=", ColorMath.colorToString(this.containerColor), ", contentColor=", ColorMath.colorToString(this.contentColor), ")");
    }
}
