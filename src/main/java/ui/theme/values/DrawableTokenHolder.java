package ui.theme.values;

import kotlin.Lazy;

public abstract class DrawableTokenHolder {
    /**
     * Indices 6 and 7 build CheckBoxDrawables backed by the shared empty drawable.
     */
    public static final Lazy drawableDefaultTokens = kotlin.a_2.b(new TokenFactory(6));
    public static final Lazy drawableAltTokens = kotlin.a_2.b(new TokenFactory(7));
}
