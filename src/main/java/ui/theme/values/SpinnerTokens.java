/*
 * Immutable pair of spinner colours, normal item text and default icon, packed as longs with value
 * equality through ColorMath.colorEquals.
 */
package ui.theme.values;

import graphics.ColorMath;
import logging.StringUtils;

public final class SpinnerTokens {
    public final long itemTextColorNormal;
    public final long iconColorDefault;

    public SpinnerTokens(long itemTextColorNormal, long iconColorDefault) {
        this.itemTextColorNormal = itemTextColorNormal;
        this.iconColorDefault = iconColorDefault;
    }

    /**
     * Compares the item text colour, then the icon colour, and returns false at the first mismatch
     * or for a null or foreign argument.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean sameType = obj instanceof SpinnerTokens;
        if (!sameType) {
            return false;
        }
        SpinnerTokens spinnerTokens = (SpinnerTokens) obj;
        if (!ColorMath.colorEquals(this.itemTextColorNormal, spinnerTokens.itemTextColorNormal)) {
            return false;
        }
        return ColorMath.colorEquals(this.iconColorDefault, spinnerTokens.iconColorDefault);
    }

    public final int hashCode() {
        // The shared color field is read, its value is not needed for the hash.
        int stability = ColorMath.stability;
        // Computes item text hash times 31 plus icon hash; for item text 3 and icon 4 this is 3 *
        // 31 + 4 = 97.
        return Long.hashCode(this.iconColorDefault) + (Long.hashCode(this.itemTextColorNormal) * 31);
    }

    public final String toString() {
        return StringUtils.concat("SeslSpinnerTokens(itemTextColorNormal=", ColorMath.colorToString(this.itemTextColorNormal), ", iconColorDefault=", ColorMath.colorToString(this.iconColorDefault), ")");
    }
}
