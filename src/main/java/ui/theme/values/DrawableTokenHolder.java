/*
 * Two CheckBoxDrawables sets, from TokenFactory indexes 6 and 7, each filled with the shared empty
 * drawable.
 */
package ui.theme.values;

import kotlin.Lazy;

public abstract class DrawableTokenHolder {
    public static final Lazy drawableDefaultTokens = kotlin.LazyKt.lazy(new TokenFactory(6));
    public static final Lazy drawableAltTokens = kotlin.LazyKt.lazy(new TokenFactory(7));
}
