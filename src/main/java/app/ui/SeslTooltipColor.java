/*
 * Holds a tooltip's container and content colors. Equality compares both fields with
 * ColorMath.colorEquals, and the hash combines them as 31 * hash(container) + hash(content).
 */
package app.ui;

import graphics.ColorMath;

public final class SeslTooltipColor {
    public final long containerColor;
    public final long contentColor;

    public SeslTooltipColor(long containerColor, long contentColor) {
        this.containerColor = containerColor;
        this.contentColor = contentColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SeslTooltipColor)) return false;
        SeslTooltipColor that = (SeslTooltipColor) other;
        if (!ColorMath.colorEquals(this.containerColor, that.containerColor)) return false;
        return ColorMath.colorEquals(this.contentColor, that.contentColor);
    }

    @Override
    public final int hashCode() {
        // Example: container 3 and content 4 give 31 * 3 + 4 = 97, since Long.hashCode of a small
        // non-negative long equals that long.
        return Long.hashCode(this.contentColor)
                + (Long.hashCode(this.containerColor) * 31);
    }

    @Override
    public final String toString() {
        return ("SeslTooltipColor(containerColor=" + ColorMath.colorToString(this.containerColor) + ", contentColor=" + ColorMath.colorToString(this.contentColor) + ")");
    }
}
