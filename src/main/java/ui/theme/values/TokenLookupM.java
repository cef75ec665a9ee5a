/*
 * Holds two Kotlin lazies whose TokenFactory(20) and TokenFactory(21) results are computed once,
 * when first read.
 */
package ui.theme.values;

import kotlin.LazyKt;
import kotlin.Lazy;

public abstract class TokenLookupM {
    public static final Lazy firstLazy = LazyKt.lazy(new TokenFactory(20));
    public static final Lazy secondLazy = LazyKt.lazy(new TokenFactory(21));
}
