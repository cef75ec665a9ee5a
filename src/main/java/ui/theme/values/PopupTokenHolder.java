/*
 * Two ActionBarStyle sets, from TokenFactory indexes 2 and 3, each built on first access.
 */
package ui.theme.values;

import kotlin.Lazy;

public abstract class PopupTokenHolder {
    public static final Lazy defaultTokens = kotlin.LazyKt.lazy(new TokenFactory(2));
    public static final Lazy activeTokens = kotlin.LazyKt.lazy(new TokenFactory(3));
}
