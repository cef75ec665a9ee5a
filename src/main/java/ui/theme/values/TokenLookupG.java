/*
 * Two Kotlin lazies; TokenFactory(8) and TokenFactory(9) each run once, on first value read.
 */
package ui.theme.values;

import kotlin.LazyKt;
import kotlin.Lazy;

public abstract class TokenLookupG {
    public static final Lazy firstLazy = LazyKt.lazy(new TokenFactory(8));
    public static final Lazy secondLazy = LazyKt.lazy(new TokenFactory(9));
}
