package ui.theme.values;

import kotlin.a_2;
import lazy.Lazy;

public abstract class TokenLookupI {
    /**
     * Two Lazy holders built from TokenFactory cases 12 and 13.
     */
    public static final Lazy firstLazy = a_2.b(new TokenFactory(12));
    public static final Lazy secondLazy = a_2.b(new TokenFactory(13));
}
