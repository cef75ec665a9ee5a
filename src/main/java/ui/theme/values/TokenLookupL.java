/*
 * Two Kotlin lazies; TokenFactory(18) and TokenFactory(19) each run once, on first value read.
 */
package ui.theme.values;

import kotlin.LazyKt;
import kotlin.Lazy;

public abstract class TokenLookupL {
    public static final Lazy firstLazy = LazyKt.lazy(new TokenFactory(18));
    public static final Lazy secondLazy = LazyKt.lazy(new TokenFactory(19));
}
