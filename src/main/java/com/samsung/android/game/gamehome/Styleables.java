package com.samsung.android.game.gamehome;

/**
 * Attribute sets of the app's own views, in the index order the views read them
 * (obtainStyledAttributes(attrs, Styleables.X)).
 */
public final class Styleables {
    /** 0 back button colour, 1 back button shown, 2 divider shown, 3 title. */
    public static final int[] DexToolbarView = {
            R.attr.dexBackButtonColor, R.attr.dexBackButtonVisible, R.attr.dexDividerVisible, R.attr.dexTitle};

    /** 0 clip to outline, 1 background resource. */
    public static final int[] ClippableImageView = {R.attr.clipImageToOutline, R.attr.clipImageBackground};

    private Styleables() {
    }
}
