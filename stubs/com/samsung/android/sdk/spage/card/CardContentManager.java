package com.samsung.android.sdk.spage.card;

import android.content.Context;

/**
 * Stand-in (see CardProvider): hands a card's content to the card host. The host is not on this
 * machine, so the content goes nowhere.
 */
public class CardContentManager {

    private static final CardContentManager INSTANCE = new CardContentManager();

    public static CardContentManager getInstance() {
        return INSTANCE;
    }

    public void updateCardContent(Context context, CardContent content) {
    }
}
