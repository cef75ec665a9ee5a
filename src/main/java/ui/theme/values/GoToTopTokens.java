/*
 * An immutable value of three colours held as longs, built by TokenFactory indexes 14 and 15.
 * equals compares each colour with ColorMath.equalsColor, hashCode folds the three together, and
 * toString prints each through ColorMath.colorToString under the text "SeslGoToTopTokens(".
 */
package ui.theme.values;

import logging.StringUtils;
import graphics.ColorMath;

public final class GoToTopTokens {
    public final long arrowTopColor;
    public final long arrowBottomColor;
    public final long background;

    public GoToTopTokens(long arrowTopColor, long arrowBottomColor, long background) {
        this.arrowTopColor = arrowTopColor;
        this.arrowBottomColor = arrowBottomColor;
        this.background = background;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoToTopTokens)) {
            return false;
        }
        GoToTopTokens goToTopTokens = (GoToTopTokens) obj;
        return ColorMath.equalsColor(this.arrowTopColor, goToTopTokens.arrowTopColor) && ColorMath.equalsColor(this.arrowBottomColor, goToTopTokens.arrowBottomColor) && ColorMath.equalsColor(this.background, goToTopTokens.background);
    }

    /**
     * The seed is Long.hashCode(arrowTopColor) times 31, arrowBottomColor is folded in by
     * StringUtils.hashLong, and background is added last without a further fold.
     */
    public final int hashCode() {
        return Long.hashCode(this.background) + StringUtils.hashLong(this.arrowBottomColor, Long.hashCode(this.arrowTopColor) * 31, 31);
    }

    public final String toString() {
        return StringUtils.finishString(StringUtils.startBuilder("SeslGoToTopTokens(arrowTopColor=", ColorMath.colorToString(this.arrowTopColor), ", arrowBottomColor=", ColorMath.colorToString(this.arrowBottomColor), ", background="), ColorMath.colorToString(this.background), ")");
    }
}
