package styleable;

import com.samsung.android.game.gamehome.R;

/**
 * The attribute sets the CN views read from their layouts (the R8 form of their R.styleable arrays):
 * CustomSwitch's off colour, off text, on colour and on text; DropdownLayout's drop speed.
 */
public final class StyleableAttrs {
    public static final int[] switchAttrs = R.styleable.CustomSwitch;
    public static final int[] dropdownLayoutAttrs = R.styleable.DropdownLayout;

    private StyleableAttrs() {
    }
}
