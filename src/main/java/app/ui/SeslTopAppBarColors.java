package app.ui;

import format.StringFormatter;
import graphics.ColorMath;
import strings.StringUtils;

/**
 * Six immutable top app bar colors. Equality, hash and the text form each cover every field.
 */
public final class SeslTopAppBarColors {
    public final long actionIconContentColor;
    public final long containerColor;
    public final long navigationIconContentColor;
    public final long scrolledContainerColor;
    public final long subtitleContentColor;
    public final long titleContentColor;

    public SeslTopAppBarColors(final long containerColor, final long scrolledContainerColor, final long navigationIconContentColor, final long titleContentColor, final long actionIconContentColor, final long subtitleContentColor) {
        this.containerColor = containerColor;
        this.scrolledContainerColor = scrolledContainerColor;
        this.navigationIconContentColor = navigationIconContentColor;
        this.titleContentColor = titleContentColor;
        this.actionIconContentColor = actionIconContentColor;
        this.subtitleContentColor = subtitleContentColor;
    }

    /**
     * The instanceof check also rejects null, so no separate null test is needed.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SeslTopAppBarColors)) {
            return false;
        }
        final SeslTopAppBarColors seslTopAppBarColors = (SeslTopAppBarColors)o;
        return ColorMath.equalColors(this.containerColor, seslTopAppBarColors.containerColor) && ColorMath.equalColors(this.scrolledContainerColor, seslTopAppBarColors.scrolledContainerColor) && ColorMath.equalColors(this.navigationIconContentColor, seslTopAppBarColors.navigationIconContentColor) && ColorMath.equalColors(this.titleContentColor, seslTopAppBarColors.titleContentColor) && ColorMath.equalColors(this.actionIconContentColor, seslTopAppBarColors.actionIconContentColor) && ColorMath.equalColors(this.subtitleContentColor, seslTopAppBarColors.subtitleContentColor);
    }

    /**
     * Starts from containerColor and folds the rest in constructor order with multiplier 31. Equal
     * objects must keep giving equal hashes.
     */
    @Override
    public final int hashCode() {
        final int seed = ColorMath.HASH_SEED;
        return Long.hashCode(this.subtitleContentColor) + com.google.android.gms.internal.ads.c_2.c(this.actionIconContentColor, com.google.android.gms.internal.ads.c_2.c(this.titleContentColor, com.google.android.gms.internal.ads.c_2.c(this.navigationIconContentColor, com.google.android.gms.internal.ads.c_2.c(this.scrolledContainerColor, Long.hashCode(this.containerColor) * 31, 31), 31), 31), 31);
    }

    /**
     * Built in three pieces, and each label must precede its own value. The output reads like
     * "SeslTopAppBarColors(containerColor=..., ..., subtitleContentColor=...)".
     */
    @Override
    public final String toString() {
        final String colorToString = ColorMath.colorToString(this.containerColor);
        final String colorToString2 = ColorMath.colorToString(this.scrolledContainerColor);
        final String colorToString3 = ColorMath.colorToString(this.navigationIconContentColor);
        final String colorToString4 = ColorMath.colorToString(this.titleContentColor);
        final String colorToString5 = ColorMath.colorToString(this.actionIconContentColor);
        final String colorToString6 = ColorMath.colorToString(this.subtitleContentColor);
        final StringBuilder start = StringFormatter.start("SeslTopAppBarColors(containerColor=", colorToString, ", scrolledContainerColor=", colorToString2, ", navigationIconContentColor=");
        StringUtils.append(start, colorToString3, ", titleContentColor=", colorToString4, ", actionIconContentColor=");
        return StringUtils.finish(start, colorToString5, ", subtitleContentColor=", colorToString6, ")");
    }
}
