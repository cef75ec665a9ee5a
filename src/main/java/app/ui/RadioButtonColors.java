package app.ui;

public final class RadioButtonColors {

    public final long disabledSelectedColor;
    public final long disabledUnselectedColor;
    public final long selectedColor;
    public final long unselectedColor;

    /**
     * Positional callers must follow this parameter order, which differs from the field order
     * above.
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
        // Colors are compared through t1.o_2.c, one field at a time.
        if (!t1.o_2.c(selectedColor, otherColors.selectedColor)) return false;
        if (!t1.o_2.c(unselectedColor, otherColors.unselectedColor)) return false;
        if (!t1.o_2.c(disabledSelectedColor, otherColors.disabledSelectedColor)) return false;
        if (!t1.o_2.c(disabledUnselectedColor, otherColors.disabledUnselectedColor)) return false;
		return true;
    }

	@Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares. Keep the two methods in step when
        // adding a field.
        int result = Long.hashCode(selectedColor) * 31;
        result = com.google.android.gms.internal.ads.c_2.c(unselectedColor, result, 31);
        result = com.google.android.gms.internal.ads.c_2.c(disabledSelectedColor, result, 31);
        return Long.hashCode(disabledUnselectedColor) + result;
    }

    @Override
    public final String toString() {
        String selected = t1.o_2.i(selectedColor);
        String unselected = t1.o_2.i(unselectedColor);
        String disabledSelected = t1.o_2.i(disabledSelectedColor);
        String disabledUnselected = t1.o_2.i(disabledUnselectedColor);
        // The printed name is SeslRadioButtonColors, not this class's name.
        return a4.f_2.p(i5.c_2.r("SeslRadioButtonColors(selectedColor=", selected, ", unselectedColor=", unselected, ", disabledSelectedColor="), disabledSelected, ", disabledUnselectedColor=", disabledUnselected, ")");
    }
}
