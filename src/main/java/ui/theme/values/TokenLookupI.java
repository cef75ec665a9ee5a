/*
 * Holds two Kotlin lazies whose TokenFactory(12) and TokenFactory(13) results are computed once,
 * when first read.
 */
package ui.theme.values;

import kotlin.LazyKt;
import kotlin.Lazy;

public abstract class TokenLookupI {
    public static final Lazy firstLazy = LazyKt.lazy(new TokenFactory(12));
    public static final Lazy secondLazy = LazyKt.lazy(new TokenFactory(13));
}
