/*
 * Two ButtonTokens sets, from TokenFactory indexes 4 and 5, each built on first access.
 */
package ui.theme.values;

import kotlin.Lazy;

public abstract class TintTokenHolder {
    public static final Lazy tintDefaultTokens = kotlin.LazyKt.lazy(new TokenFactory(4));
    public static final Lazy tintActiveTokens = kotlin.LazyKt.lazy(new TokenFactory(5));
}
