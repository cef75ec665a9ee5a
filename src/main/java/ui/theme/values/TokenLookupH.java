/*
 * Two Kotlin lazies built from TokenFactory(10) and TokenFactory(11), each computed once on first
 * read.
 */
package ui.theme.values;

import kotlin.LazyKt;
import kotlin.Lazy;

public abstract class TokenLookupH {
    public static final Lazy firstLazy = LazyKt.lazy(new TokenFactory(10));
    public static final Lazy secondLazy = LazyKt.lazy(new TokenFactory(11));
}
