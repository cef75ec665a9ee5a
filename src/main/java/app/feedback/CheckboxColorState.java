/*
 * Immutable value holding a checkbox's checked flag together with its check color and
 * circle-stroke color as packed long color values. Equality and hashing cover all three fields,
 * and colors are compared through ColorMath.areEqual. toString prints the colors through
 * ColorMath.format rather than as raw longs.
 */
package app.feedback;

import graphics.ColorMath;

public final class CheckboxColorState {
    public final boolean checked;
    public final long checkColor;
    public final long circleStrokeColor;

    /**
     * Arguments come colors first and flag last, which differs from the field order: (checkColor,
     * circleStrokeColor, checked).
     */
    public CheckboxColorState(long j, long j2, boolean z) {
        this.checked = z;
        this.checkColor = j;
        this.circleStrokeColor = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckboxColorState)) {
            return false;
        }
        CheckboxColorState checkboxColorState = (CheckboxColorState) obj;
        if (this.checked != checkboxColorState.checked) {
            return false;
        }
        if (!ColorMath.areEqual(this.checkColor, checkboxColorState.checkColor)) {
            return false;
        }
        return ColorMath.areEqual(this.circleStrokeColor, checkboxColorState.circleStrokeColor);
    }

    @Override
    public final int hashCode() {
        // The hash is (h(checked)*31 + h(checkColor))*31 + h(circleStrokeColor). For checked=true
        // the first term is Boolean.hashCode(true)=1231, so it starts at 38161 before the colors
        // are added.
        int checkedHash = Boolean.hashCode(this.checked) * 31;
        int combined = (checkedHash + Long.hashCode(this.checkColor)) * 31;
        return Long.hashCode(this.circleStrokeColor) + combined;
    }

    @Override
    public final String toString() {
        String strI = ColorMath.format(this.checkColor);
        String strI2 = ColorMath.format(this.circleStrokeColor);
        StringBuilder sb = new StringBuilder("CheckboxColorState(checked=");
        sb.append(this.checked);
        sb.append(", checkColor=");
        sb.append(strI);
        sb.append(", circleStrokeColor=");
        return sb.append(strI2).append(")").toString();
    }
}
