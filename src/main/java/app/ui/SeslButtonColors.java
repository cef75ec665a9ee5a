/*
 * Immutable holder for four button colors (container and content, each in an enabled and a
 * disabled form), stored as longs with value-based equality.
 */
package app.ui;

import graphics.ColorMath;

public final class SeslButtonColors {
    public final long containerColor;
    public final long contentColor;
    public final long disabledContainerColor;
    public final long disabledContentColor;

    public SeslButtonColors(final long containerColor, final long contentColor, final long disabledContainerColor, final long disabledContentColor) {
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.disabledContainerColor = disabledContainerColor;
        this.disabledContentColor = disabledContentColor;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // null is rejected here, ahead of the type check.
        if (o == null) {
            return false;
        }
        if (!(o instanceof SeslButtonColors)) {
            return false;
        }
        final SeslButtonColors seslButtonColors = (SeslButtonColors)o;
        // Compares the colors field by field through ColorMath.equalColors and stops at the first
        // mismatch.
        return ColorMath.equalColors(this.containerColor, seslButtonColors.containerColor) && ColorMath.equalColors(this.contentColor, seslButtonColors.contentColor) && ColorMath.equalColors(this.disabledContainerColor, seslButtonColors.disabledContainerColor) && ColorMath.equalColors(this.disabledContentColor, seslButtonColors.disabledContentColor);
    }

    @Override
    public final int hashCode() {
        // Folds the Long hashes with multiplier 31 in the order container, content, disabled
        // container, then adds the disabled content hash last. Keep this order aligned with equals
        // when fields change.
        return Long.hashCode(this.disabledContentColor) + ((Long.hashCode(this.containerColor) * 31 + Long.hashCode(this.contentColor)) * 31 + Long.hashCode(this.disabledContainerColor)) * 31;
    }
}
