/*
 * Value type for the eight colours of one theme scheme, each a packed Compose Color long. equals
 * compares the colours one by one through ColorMath.equalsColor. hashCode mixes their Long hashes,
 * and toString prints each through ColorMath.describe. The mutable shapeOverrides field is
 * excluded from all three, so changing it never changes equality, hash or text.
 */
package app.theme3;



import app.ui.SeslTopAppBarColors;

import graphics.ColorMath;

public final class SeslColorScheme {
    /**
     * Not set by the constructor, so it starts null. It is the only non-final field.
     */
    public SeslTopAppBarColors shapeOverrides;
    public final long primary;
    public final long mainText;
    public final long subText;
    public final long pointText;
    public final long background;
    public final long roundedCorner;
    public final long ripple;
    public final long controlNormal;

    /**
     * The parameter order is the positional order every caller must follow. All eight values are
     * stored as given, without validation.
     */
    public SeslColorScheme(long primary, long mainText, long subText, long pointText, long background, long roundedCorner, long ripple, long controlNormal) {
        long ripple2 = ripple;
        long background2 = background;
        long mainText2 = mainText;
        this.primary = primary;
        this.mainText = mainText2;
        this.subText = subText;
        this.pointText = pointText;
        this.background = background2;
        this.roundedCorner = roundedCorner;
        this.ripple = ripple2;
        this.controlNormal = controlNormal;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SeslColorScheme)) {
            return false;
        }
        SeslColorScheme schemeColors = (SeslColorScheme) other;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!ColorMath.equalsColor(this.primary, schemeColors.primary)) {
            return false;
        }
        if (!ColorMath.equalsColor(this.mainText, schemeColors.mainText)) {
            return false;
        }
        if (!ColorMath.equalsColor(this.subText, schemeColors.subText)) {
            return false;
        }
        if (!ColorMath.equalsColor(this.pointText, schemeColors.pointText)) {
            return false;
        }
        if (!ColorMath.equalsColor(this.background, schemeColors.background)) {
            return false;
        }
        if (!ColorMath.equalsColor(this.roundedCorner, schemeColors.roundedCorner)) {
            return false;
        }
        if (!ColorMath.equalsColor(this.ripple, schemeColors.ripple)) {
            return false;
        }
        if (!ColorMath.equalsColor(this.controlNormal, schemeColors.controlNormal)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Weights each colour's hash by a power of 31, from 31^7 for primary down to 1 for
        // controlNormal, with int overflow wrapping silently. For example, if only controlNormal
        // hashes to 5 and the others to 0, the result is 5. If only ripple hashes to 1, the result
        // is 31.
        int hash = Long.hashCode(this.primary) * 31;
        hash = (hash + Long.hashCode(this.mainText)) * 31;
        hash = (hash + Long.hashCode(this.subText)) * 31;
        hash = (hash + Long.hashCode(this.pointText)) * 31;
        hash = (hash + Long.hashCode(this.background)) * 31;
        hash = (hash + Long.hashCode(this.roundedCorner)) * 31;
        hash = (hash + Long.hashCode(this.ripple)) * 31;
        return Long.hashCode(this.controlNormal) + hash;
    }

    @Override
    public final String toString() {
        // Each colour is formatted before building, giving text of the form
        // SeslColorScheme(primary=..., ..., controlNormal=...).
        String primaryText = ColorMath.describe(this.primary);
        String mainTextText = ColorMath.describe(this.mainText);
        String subTextText = ColorMath.describe(this.subText);
        String pointTextText = ColorMath.describe(this.pointText);
        String backgroundText = ColorMath.describe(this.background);
        String roundedCornerText = ColorMath.describe(this.roundedCorner);
        String rippleText = ColorMath.describe(this.ripple);
        String controlNormalText = ColorMath.describe(this.controlNormal);
        StringBuilder builder = new StringBuilder().append("SeslColorScheme(primary=").append(primaryText).append(", mainText=").append(mainTextText).append(", subText=");
        builder.append(subTextText).append(", pointText=").append(pointTextText).append(", background=");
        builder.append(backgroundText).append(", roundedCorner=").append(roundedCornerText).append(", ripple=");
        return builder.append(rippleText).append(", controlNormal=").append(controlNormalText).append(")").toString();
    }
}
