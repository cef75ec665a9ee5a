package ui.theme.values;

import kotlin.a_2;
import lazy.Lazy;

public abstract class TokenLookupG {
    /**
     * Two Lazy holders built from TokenFactory cases 8 and 9.
     */
    public static final Lazy firstLazy = a_2.b(new TokenFactory(8));
    public static final Lazy secondLazy = a_2.b(new TokenFactory(9));
}
