package ui.theme.values;

import kotlin.Lazy;

public abstract class PopupTokenHolder {
    /**
     * Indices 2 and 3 select the compact and standard ActionBarStyle sets.
     */
    public static final Lazy defaultTokens = kotlin.a_2.b(new TokenFactory(2));
    public static final Lazy activeTokens = kotlin.a_2.b(new TokenFactory(3));
}
