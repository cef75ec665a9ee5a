package ui.theme.values;

import kotlin.a_2;
import lazy.Lazy;

public abstract class TokenLookupL {
    /**
     * Two Lazy holders built from TokenFactory cases 18 and 19.
     */
    public static final Lazy firstLazy = a_2.b(new TokenFactory(18));
    public static final Lazy secondLazy = a_2.b(new TokenFactory(19));
}
