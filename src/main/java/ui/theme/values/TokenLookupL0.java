/*
 * Two Kotlin lazies built from TokenFactory(26) and TokenFactory(27), each computed once on first
 * read.
 */
package ui.theme.values;

import kotlin.LazyKt;
import kotlin.Lazy;

public abstract class TokenLookupL0 {
    public static final Lazy firstLazy = LazyKt.lazy(new TokenFactory(26));
    public static final Lazy secondLazy = LazyKt.lazy(new TokenFactory(27));
}
