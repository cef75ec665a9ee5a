package ui.theme.values;

import kotlin.a_2;
import lazy.Lazy;

public abstract class TokenLookupL0 {
    /**
     * Two Lazy holders built from TokenFactory cases 26 and 27.
     */
    public static final Lazy firstLazy = a_2.b(new TokenFactory(26));
    public static final Lazy secondLazy = a_2.b(new TokenFactory(27));
}
