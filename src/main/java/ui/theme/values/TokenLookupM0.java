package ui.theme.values;

import kotlin.a_2;
import lazy.Lazy;

public abstract class TokenLookupM0 {
    /**
     * Two Lazy holders built from TokenFactory cases 28 and 29.
     */
    public static final Lazy firstLazy = a_2.b(new TokenFactory(28));
    public static final Lazy secondLazy = a_2.b(new TokenFactory(29));
}
