/*
 * Holds two Kotlin lazies whose TokenFactory(24) and TokenFactory(25) results are computed once,
 * when first read.
 */
package ui.theme.values;

import kotlin.LazyKt;
import kotlin.Lazy;

public abstract class TokenLookupK0 {
    public static final Lazy firstLazy = LazyKt.lazy(new TokenFactory(24));
    public static final Lazy secondLazy = LazyKt.lazy(new TokenFactory(25));
}
