/*
 * Two AlertDialogTokens sets, from TokenFactory indexes 0 and 1, each built on first access.
 */
package ui.theme.values;

import kotlin.Lazy;

public abstract class ColorSchemes {
    public static final Lazy defaultColors = kotlin.LazyKt.lazy(new TokenFactory(0));
    public static final Lazy alternateColors = kotlin.LazyKt.lazy(new TokenFactory(1));
}
