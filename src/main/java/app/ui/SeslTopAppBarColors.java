/*
 * Immutable value class holding six top app bar colors: the container, its scrolled variant, and
 * content colors for the navigation icon, title, action icons and subtitle. equals compares them
 * through ColorMath.equalColors, hashCode folds their Long hashes, and toString prints each
 * through ColorMath.colorToString, all in constructor order.
 */
package app.ui;

import graphics.ColorMath;

public final class SeslTopAppBarColors {
    public final long actionIconContentColor;
    public final long containerColor;
    public final long navigationIconContentColor;
    public final long scrolledContainerColor;
    public final long subtitleContentColor;
    public final long titleContentColor;

    /**
     * Each argument maps to the field of the same name. The parameter order differs from the field
     * declaration order, so callers must follow the parameter list.
     */
    public SeslTopAppBarColors(final long containerColor, final long scrolledContainerColor, final long navigationIconContentColor, final long titleContentColor, final long actionIconContentColor, final long subtitleContentColor) {
        this.containerColor = containerColor;
        this.scrolledContainerColor = scrolledContainerColor;
        this.navigationIconContentColor = navigationIconContentColor;
        this.titleContentColor = titleContentColor;
        this.actionIconContentColor = actionIconContentColor;
        this.subtitleContentColor = subtitleContentColor;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, so no separate null check is needed.
        if (!(o instanceof SeslTopAppBarColors)) {
            return false;
        }
        final SeslTopAppBarColors seslTopAppBarColors = (SeslTopAppBarColors)o;
        // Stops at the first pair that ColorMath.equalColors reports as different, checking in
        // constructor order.
        return ColorMath.equalColors(this.containerColor, seslTopAppBarColors.containerColor) && ColorMath.equalColors(this.scrolledContainerColor, seslTopAppBarColors.scrolledContainerColor) && ColorMath.equalColors(this.navigationIconContentColor, seslTopAppBarColors.navigationIconContentColor) && ColorMath.equalColors(this.titleContentColor, seslTopAppBarColors.titleContentColor) && ColorMath.equalColors(this.actionIconContentColor, seslTopAppBarColors.actionIconContentColor) && ColorMath.equalColors(this.subtitleContentColor, seslTopAppBarColors.subtitleContentColor);
    }

    @Override
    public final int hashCode() {
        // With h1 to h6 as the Long hashes in constructor order, the result is
        // ((((h1*31+h2)*31+h3)*31+h4)*31+h5)*31+h6, with int overflow wrapping silently.
        return Long.hashCode(this.subtitleContentColor) + ((((Long.hashCode(this.containerColor) * 31 + Long.hashCode(this.scrolledContainerColor)) * 31 + Long.hashCode(this.navigationIconContentColor)) * 31 + Long.hashCode(this.titleContentColor)) * 31 + Long.hashCode(this.actionIconContentColor)) * 31;
    }

    @Override
    public final String toString() {
        // All six colors are formatted first, then appended in constructor order. Adding a field
        // means updating equals, hashCode and this string together.
        final String colorToString = ColorMath.colorToString(this.containerColor);
        final String colorToString2 = ColorMath.colorToString(this.scrolledContainerColor);
        final String colorToString3 = ColorMath.colorToString(this.navigationIconContentColor);
        final String colorToString4 = ColorMath.colorToString(this.titleContentColor);
        final String colorToString5 = ColorMath.colorToString(this.actionIconContentColor);
        final String colorToString6 = ColorMath.colorToString(this.subtitleContentColor);
        final StringBuilder start = new StringBuilder().append("SeslTopAppBarColors(containerColor=").append(colorToString).append(", scrolledContainerColor=").append(colorToString2).append(", navigationIconContentColor=");
        start.append(colorToString3).append(", titleContentColor=").append(colorToString4).append(", actionIconContentColor=");
        return start.append(colorToString5).append(", subtitleContentColor=").append(colorToString6).append(")").toString();
    }
}
