package ui.theme.values;

import kotlin.a_2;
import lazy.Lazy;

public abstract class TokenLookupH {
    /**
     * Two Lazy holders built from TokenFactory cases 10 and 11.
     */
    public static final Lazy firstLazy = a_2.b(new TokenFactory(10));
    public static final Lazy secondLazy = a_2.b(new TokenFactory(11));
}
