/*
 * Immutable bundle of nine tab colours packed as longs, covering normal and selected text for main
 * tabs, single-line sub tabs and two-line sub tabs with their sub text, plus the sub tab indicator
 * background. The nine values are passed to the constructor, compared, hashed and printed in the
 * same order. That order matters because hashCode nests its calls by it. equals goes through
 * ColorMath.colorEquals, while hashCode reads the raw longs.
 */
package ui.theme.values;

import graphics.ColorMath;
import logging.StringUtils;

public final class TabTokens {
    public final long textColor;
    public final long selectedTextColor;
    public final long subTabTextColor;
    public final long subTabSelectedTextColor;
    public final long subTabTwoLineTextColor;
    public final long subTabTwoLineSelectedTextColor;
    public final long subTabTwoLineSubTextColor;
    public final long subTabTwoLineSubSelectedTextColor;
    public final long subTabIndicatorBackgroundColor;

    /**
     * All nine parameters are positional and typed long, so two colours passed in the wrong order
     * still compile; callers must follow the field order above.
     */
    public TabTokens(long textColor, long selectedTextColor, long subTabTextColor, long subTabSelectedTextColor, long subTabTwoLineTextColor, long subTabTwoLineSelectedTextColor, long subTabTwoLineSubTextColor, long subTabTwoLineSubSelectedTextColor, long subTabIndicatorBackgroundColor) {
        this.textColor = textColor;
        this.selectedTextColor = selectedTextColor;
        this.subTabTextColor = subTabTextColor;
        this.subTabSelectedTextColor = subTabSelectedTextColor;
        this.subTabTwoLineTextColor = subTabTwoLineTextColor;
        this.subTabTwoLineSelectedTextColor = subTabTwoLineSelectedTextColor;
        this.subTabTwoLineSubTextColor = subTabTwoLineSubTextColor;
        this.subTabTwoLineSubSelectedTextColor = subTabTwoLineSubSelectedTextColor;
        this.subTabIndicatorBackgroundColor = subTabIndicatorBackgroundColor;
    }

    /**
     * Walks the nine fields in declaration order and returns false at the first mismatch, so a
     * difference in textColor ends the check before any sub tab colour is read. A null or
     * non-TabTokens argument returns false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean sameType = obj instanceof TabTokens;
        if (!sameType) {
            return false;
        }
        TabTokens tabTokens = (TabTokens) obj;
        if (!ColorMath.colorEquals(this.textColor, tabTokens.textColor)) {
            return false;
        }
        if (!ColorMath.colorEquals(this.selectedTextColor, tabTokens.selectedTextColor)) {
            return false;
        }
        if (!ColorMath.colorEquals(this.subTabTextColor, tabTokens.subTabTextColor)) {
            return false;
        }
        if (!ColorMath.colorEquals(this.subTabSelectedTextColor, tabTokens.subTabSelectedTextColor)) {
            return false;
        }
        if (!ColorMath.colorEquals(this.subTabTwoLineTextColor, tabTokens.subTabTwoLineTextColor)) {
            return false;
        }
        if (!ColorMath.colorEquals(this.subTabTwoLineSelectedTextColor, tabTokens.subTabTwoLineSelectedTextColor)) {
            return false;
        }
        if (!ColorMath.colorEquals(this.subTabTwoLineSubTextColor, tabTokens.subTabTwoLineSubTextColor)) {
            return false;
        }
        if (!ColorMath.colorEquals(this.subTabTwoLineSubSelectedTextColor, tabTokens.subTabTwoLineSubSelectedTextColor)) {
            return false;
        }
        return ColorMath.colorEquals(this.subTabIndicatorBackgroundColor, tabTokens.subTabIndicatorBackgroundColor);
    }

    public final int hashCode() {
        // The shared color field is read, its value is not needed for the hash.
        int stability = ColorMath.stability;
        // textColor's hash times 31 is the innermost seed. Each of the seven enclosing hashLong
        // calls takes the next field outward, from selectedTextColor to
        // subTabTwoLineSubSelectedTextColor, with multiplier 31. subTabIndicatorBackgroundColor's
        // Long.hashCode is added at the outermost level, unmultiplied.
        return Long.hashCode(this.subTabIndicatorBackgroundColor) + StringUtils.hashLong(this.subTabTwoLineSubSelectedTextColor, StringUtils.hashLong(this.subTabTwoLineSubTextColor, StringUtils.hashLong(this.subTabTwoLineSelectedTextColor, StringUtils.hashLong(this.subTabTwoLineTextColor, StringUtils.hashLong(this.subTabSelectedTextColor, StringUtils.hashLong(this.subTabTextColor, StringUtils.hashLong(this.selectedTextColor, Long.hashCode(this.textColor) * 31, 31), 31), 31), 31), 31), 31), 31);
    }

    public final String toString() {
        // Every colour is turned into text by ColorMath.colorToString before any building starts.
        String textColorText = ColorMath.colorToString(this.textColor);
        String selectedTextColorText = ColorMath.colorToString(this.selectedTextColor);
        String subTabTextColorText = ColorMath.colorToString(this.subTabTextColor);
        String subTabSelectedTextColorText = ColorMath.colorToString(this.subTabSelectedTextColor);
        String subTabTwoLineTextColorText = ColorMath.colorToString(this.subTabTwoLineTextColor);
        String subTabTwoLineSelectedTextColorText = ColorMath.colorToString(this.subTabTwoLineSelectedTextColor);
        String subTabTwoLineSubTextColorText = ColorMath.colorToString(this.subTabTwoLineSubTextColor);
        String subTabTwoLineSubSelectedTextColorText = ColorMath.colorToString(this.subTabTwoLineSubSelectedTextColor);
        String subTabIndicatorBackgroundColorText = ColorMath.colorToString(this.subTabIndicatorBackgroundColor);
        // Labels and values alternate across startBuilder, three appendParts calls and
        // finishString. Each call ends on the label of the value the next call receives first, so
        // the nine values appear in declaration order.
        StringBuilder builder = StringUtils.startBuilder("SeslTabTokens(textColor=", textColorText, ", selectedTextColor=", selectedTextColorText, ", subTabTextColor=");
        StringUtils.appendParts(builder, subTabTextColorText, ", subTabSelectedTextColor=", subTabSelectedTextColorText, ", subTabTwoLineTextColor=");
        StringUtils.appendParts(builder, subTabTwoLineTextColorText, ", subTabTwoLineSelectedTextColor=", subTabTwoLineSelectedTextColorText, ", subTabTwoLineSubTextColor=");
        StringUtils.appendParts(builder, subTabTwoLineSubTextColorText, ", subTabTwoLineSubSelectedTextColor=", subTabTwoLineSubSelectedTextColorText, ", subTabIndicatorBackgroundColor=");
        return StringUtils.finishString(builder, subTabIndicatorBackgroundColorText, ")");
    }
}
