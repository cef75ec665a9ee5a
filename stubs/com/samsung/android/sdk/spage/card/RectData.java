package com.samsung.android.sdk.spage.card;

import android.content.Intent;

/** Stand-in (see CardProvider): a touch area of a card that opens an intent. */
public class RectData {

    private Intent intent;

    public RectData setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }
}
