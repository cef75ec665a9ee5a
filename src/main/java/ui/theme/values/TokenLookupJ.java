package ui.theme.values;

import kotlin.a_2;
import lazy.Lazy;

public abstract class TokenLookupJ {
    /**
     * Two Lazy holders built from TokenFactory cases 14 and 15.
     */
    public static final Lazy firstLazy = a_2.b(new TokenFactory(14));
    public static final Lazy secondLazy = a_2.b(new TokenFactory(15));
}
