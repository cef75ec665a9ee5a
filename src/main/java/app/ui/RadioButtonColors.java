/*
 * Immutable holder of four color longs for a radio button: selected, unselected and their two
 * disabled forms. Equality compares each pair with ColorMath.colorEquals, hashCode folds the four
 * Long hashes with 31, and toString prints each through ColorMath.colorToString.
 */
package app.ui;

import graphics.ColorMath;

public final class RadioButtonColors {

    public final long disabledSelectedColor;
    public final long disabledUnselectedColor;
    public final long selectedColor;
    public final long unselectedColor;

    /**
     * Arguments are positional and all long, so swapping two is not caught by the compiler; the
     * order is selected, unselected, disabledSelected, disabledUnselected.
     */
    public RadioButtonColors(
        long selectedColor,
        long unselectedColor,
        long disabledSelectedColor,
        long disabledUnselectedColor
    ) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.disabledSelectedColor = disabledSelectedColor;
        this.disabledUnselectedColor = disabledUnselectedColor;
    }

	@Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RadioButtonColors)) return false;
        RadioButtonColors otherColors = (RadioButtonColors) other;
        if (!ColorMath.colorEquals(selectedColor, otherColors.selectedColor)) return false;
        if (!ColorMath.colorEquals(unselectedColor, otherColors.unselectedColor)) return false;
        if (!ColorMath.colorEquals(disabledSelectedColor, otherColors.disabledSelectedColor)) return false;
        if (!ColorMath.colorEquals(disabledUnselectedColor, otherColors.disabledUnselectedColor)) return false;
		return true;
    }

	@Override
    public final int hashCode() {
        // Computes ((h1 * 31 + h2) * 31 + h3) * 31 + h4 with int overflow wrapping; with hashes 1,
        // 2, 3 and 4 the result is 31810.
        int result = Long.hashCode(selectedColor) * 31;
        result = (result + Long.hashCode(unselectedColor)) * 31;
        result = (result + Long.hashCode(disabledSelectedColor)) * 31;
        return Long.hashCode(disabledUnselectedColor) + result;
    }

    @Override
    public final String toString() {
        String selected = ColorMath.colorToString(selectedColor);
        String unselected = ColorMath.colorToString(unselectedColor);
        String disabledSelected = ColorMath.colorToString(disabledSelectedColor);
        String disabledUnselected = ColorMath.colorToString(disabledUnselectedColor);
        return "SeslRadioButtonColors(selectedColor=" + selected + ", unselectedColor=" + unselected + ", disabledSelectedColor=" + disabledSelected + ", disabledUnselectedColor=" + disabledUnselected + ")";
    }
}
