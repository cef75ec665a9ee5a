package ui.theme.values;

import kotlin.a_2;
import lazy.Lazy;

public abstract class TokenLookupJ0 {
    /**
     * Two Lazy holders built from TokenFactory cases 22 and 23.
     */
    public static final Lazy firstLazy = a_2.b(new TokenFactory(22));
    public static final Lazy secondLazy = a_2.b(new TokenFactory(23));
}
