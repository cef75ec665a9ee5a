package ui.theme.values;

import kotlin.a_2;
import lazy.Lazy;

public abstract class TokenLookupM {
    /**
     * Two Lazy holders built from TokenFactory cases 20 and 21.
     */
    public static final Lazy firstLazy = a_2.b(new TokenFactory(20));
    public static final Lazy secondLazy = a_2.b(new TokenFactory(21));
}
