package ui.theme.values;

import kotlin.a_2;
import lazy.Lazy;

public abstract class TokenLookupK0 {
    /**
     * Two Lazy holders built from TokenFactory cases 24 and 25.
     */
    public static final Lazy firstLazy = a_2.b(new TokenFactory(24));
    public static final Lazy secondLazy = a_2.b(new TokenFactory(25));
}
