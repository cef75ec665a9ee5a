/*
 * Holds checkbox colors for the four combinations of enabled and checked, and picks one per call.
 * checkboxColor selects the matching long, wraps it in ColorMath and passes it with the Composer
 * to a runtime helper that returns a ComposeState. equals, hashCode and toString cover all four
 * fields.
 */
package app.ui;

import graphics.ColorMath;
import runtime.ComposeState;
import androidx.compose.runtime.Composer;

public final class SeslCheckboxColors {
    public final long checkedColor;
    public final long disabledCheckedColor;
    public final long disabledUncheckedColor;
    public final long uncheckedColor;

    /**
     * The argument order (checked, unchecked, disabled checked, disabled unchecked) differs from
     * the field declaration order, so callers must follow the parameter list.
     */
    public SeslCheckboxColors(final long checkedColor, final long uncheckedColor, final long disabledCheckedColor, final long disabledUncheckedColor) {
        this.checkedColor = checkedColor;
        this.uncheckedColor = uncheckedColor;
        this.disabledCheckedColor = disabledCheckedColor;
        this.disabledUncheckedColor = disabledUncheckedColor;
    }

    public final ComposeState checkboxColor(final boolean enabled, final boolean checked, final Composer composer) {
        // Selection: enabled and checked gives checkedColor, enabled only gives uncheckedColor,
        // checked only gives disabledCheckedColor, and neither gives disabledUncheckedColor.
        final long color = enabled && checked ? this.checkedColor : enabled && !checked ? this.uncheckedColor : !enabled && checked ? this.disabledCheckedColor : this.disabledUncheckedColor;
        return androidx.compose.runtime.h_2.h(new ColorMath(color), composer);
    }

    @Override
    public final boolean equals(final Object o) {
        // null and other types fail the instanceof test; otherwise each color pair is compared
        // through ColorMath.equalColors.
        return this == o || (o instanceof SeslCheckboxColors && ColorMath.equalColors(this.checkedColor, ((SeslCheckboxColors)o).checkedColor) && ColorMath.equalColors(this.uncheckedColor, ((SeslCheckboxColors)o).uncheckedColor) && ColorMath.equalColors(this.disabledCheckedColor, ((SeslCheckboxColors)o).disabledCheckedColor) && ColorMath.equalColors(this.disabledUncheckedColor, ((SeslCheckboxColors)o).disabledUncheckedColor));
    }

    @Override
    public final int hashCode() {
        // A 31-based fold over checked, unchecked and disabled checked, with the disabled
        // unchecked hash added last.
        return Long.hashCode(this.disabledUncheckedColor) + ((Long.hashCode(this.checkedColor) * 31 + Long.hashCode(this.uncheckedColor)) * 31 + Long.hashCode(this.disabledCheckedColor)) * 31;
    }

    @Override
    public final String toString() {
        // Each color is formatted with ColorMath.colorToString, then joined in constructor order.
        final String colorToString = ColorMath.colorToString(this.checkedColor);
        final String colorToString2 = ColorMath.colorToString(this.uncheckedColor);
        final String colorToString3 = ColorMath.colorToString(this.disabledCheckedColor);
        final String colorToString4 = ColorMath.colorToString(this.disabledUncheckedColor);
        final StringBuilder start = new StringBuilder().append("SeslCheckboxColors(checkedColor=").append(colorToString).append(", uncheckedColor=").append(colorToString2).append(", disabledCheckedColor=");
        return start.append(colorToString3).append(", disabledUncheckedColor=").append(colorToString4).append(")").toString();
    }
}
