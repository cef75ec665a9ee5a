/*
 * Holds a scrollbar's active and inactive colors. Equality compares both fields with
 * ColorMath.colorEquals, and the hash combines them as 31 * hash(active) + hash(inactive).
 */
package app.ui;

import graphics.ColorMath;

public final class SeslScrollbarColors {
    public final long activateColor;
    public final long inactiveColor;

    public SeslScrollbarColors(long activateColor, long inactiveColor) {
        this.activateColor = activateColor;
        this.inactiveColor = inactiveColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SeslScrollbarColors)) return false;
        SeslScrollbarColors that = (SeslScrollbarColors) other;
        if (!ColorMath.colorEquals(this.activateColor, that.activateColor)) return false;
        return ColorMath.colorEquals(this.inactiveColor, that.inactiveColor);
    }

    @Override
    public final int hashCode() {
        // Example: active 1 and inactive 2 give 31 * 1 + 2 = 33, since Long.hashCode of a small
        // non-negative long is the value itself.
        return Long.hashCode(this.inactiveColor)
                + (Long.hashCode(this.activateColor) * 31);
    }

    @Override
    public final String toString() {
        // Both colors are printed through ColorMath.colorToString rather than as raw longs.
        return ("SeslScrollbarColors(activateColor=" + ColorMath.colorToString(this.activateColor) + ", inactiveColor=" + ColorMath.colorToString(this.inactiveColor) + ")");
    }
}
