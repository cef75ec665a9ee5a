/*
 * Two Kotlin lazies built from TokenFactory(22) and TokenFactory(23), each computed once on first
 * access.
 */
package ui.theme.values;

import kotlin.LazyKt;
import kotlin.Lazy;

public abstract class TokenLookupJ0 {
    public static final Lazy firstLazy = LazyKt.lazy(new TokenFactory(22));
    public static final Lazy secondLazy = LazyKt.lazy(new TokenFactory(23));
}
