/*
 * Two Kotlin lazies; TokenFactory(14) and TokenFactory(15) each produce their value once, on first
 * access.
 */
package ui.theme.values;

import kotlin.LazyKt;
import kotlin.Lazy;

public abstract class TokenLookupJ {
    public static final Lazy firstLazy = LazyKt.lazy(new TokenFactory(14));
    public static final Lazy secondLazy = LazyKt.lazy(new TokenFactory(15));
}
