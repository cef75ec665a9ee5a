/*
 * Immutable set of seven shared theme colours packed as longs: primary, window background, ripple,
 * rounded corner and three text colours. The constructor takes them in that order, and equals,
 * hashCode and toString walk them in the same order. Adding a field therefore means updating all
 * four places together.
 */
package ui.theme.values;

import graphics.ColorMath;
import logging.StringUtils;

public final class CommonTokens {
    public final long primaryColor;
    public final long windowBackgroundColor;
    public final long rippleColor;
    public final long roundedCornerColor;
    public final long mainTextColor;
    public final long subTextColor;
    public final long pointTextColor;

    public CommonTokens(long primaryColor, long windowBackgroundColor, long rippleColor, long roundedCornerColor, long mainTextColor, long subTextColor, long pointTextColor) {
        this.primaryColor = primaryColor;
        this.windowBackgroundColor = windowBackgroundColor;
        this.rippleColor = rippleColor;
        this.roundedCornerColor = roundedCornerColor;
        this.mainTextColor = mainTextColor;
        this.subTextColor = subTextColor;
        this.pointTextColor = pointTextColor;
    }

    /**
     * Compares the seven colours one after another with ColorMath.colorEquals and returns false at
     * the first mismatch, so later fields are not read once one differs. A null or
     * non-CommonTokens argument also returns false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean sameType = obj instanceof CommonTokens;
        if (!sameType) {
            return false;
        }
        CommonTokens commonTokens = (CommonTokens) obj;
        if (!ColorMath.colorEquals(this.primaryColor, commonTokens.primaryColor)) {
            return false;
        }
        if (!ColorMath.colorEquals(this.windowBackgroundColor, commonTokens.windowBackgroundColor)) {
            return false;
        }
        if (!ColorMath.colorEquals(this.rippleColor, commonTokens.rippleColor)) {
            return false;
        }
        if (!ColorMath.colorEquals(this.roundedCornerColor, commonTokens.roundedCornerColor)) {
            return false;
        }
        if (!ColorMath.colorEquals(this.mainTextColor, commonTokens.mainTextColor)) {
            return false;
        }
        if (!ColorMath.colorEquals(this.subTextColor, commonTokens.subTextColor)) {
            return false;
        }
        return ColorMath.colorEquals(this.pointTextColor, commonTokens.pointTextColor);
    }

    public final int hashCode() {
        // The shared color field is read, its value is not needed for the hash.
        int stability = ColorMath.stability;
        // The primary colour's hash times 31 is the innermost seed. Each enclosing hashLong call
        // takes the next colour outward (window background, ripple, rounded corner, main text,
        // then sub text), each with multiplier 31. The point text colour's Long.hashCode is added
        // at the end, unmultiplied.
        return Long.hashCode(this.pointTextColor) + StringUtils.hashLong(this.subTextColor, StringUtils.hashLong(this.mainTextColor, StringUtils.hashLong(this.roundedCornerColor, StringUtils.hashLong(this.rippleColor, StringUtils.hashLong(this.windowBackgroundColor, Long.hashCode(this.primaryColor) * 31, 31), 31), 31), 31), 31);
    }

    public final String toString() {
        String primaryText = ColorMath.colorToString(this.primaryColor);
        String windowBackgroundText = ColorMath.colorToString(this.windowBackgroundColor);
        String rippleText = ColorMath.colorToString(this.rippleColor);
        String roundedCornerText = ColorMath.colorToString(this.roundedCornerColor);
        String mainText = ColorMath.colorToString(this.mainTextColor);
        String subText = ColorMath.colorToString(this.subTextColor);
        String pointText = ColorMath.colorToString(this.pointTextColor);
        // The text is assembled in four steps, with startBuilder, two appendParts calls and
        // finishString. Each middle call is handed a value, a label, a value and the label after
        // it, so labels and values alternate across the calls, and finishString receives the last
        // value and the closing parenthesis.
        StringBuilder builder = StringUtils.startBuilder("SeslCommonTokens(primaryColor=", primaryText, ", windowBackgroundColor=", windowBackgroundText, ", rippleColor=");
        StringUtils.appendParts(builder, rippleText, ", roundedCornerColor=", roundedCornerText, ", mainTextColor=");
        StringUtils.appendParts(builder, mainText, ", subTextColor=", subText, ", pointTextColor=");
        return StringUtils.finishString(builder, pointText, ")");
    }
}
