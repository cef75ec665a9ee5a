/*
 * Two Kotlin lazies; TokenFactory(28) and TokenFactory(29) each produce their value once, on first
 * access.
 */
package ui.theme.values;

import kotlin.LazyKt;
import kotlin.Lazy;

public abstract class TokenLookupM0 {
    public static final Lazy firstLazy = LazyKt.lazy(new TokenFactory(28));
    public static final Lazy secondLazy = LazyKt.lazy(new TokenFactory(29));
}
