package com.samsung.android.sdk.spage.card;

import android.content.Intent;

/** Stand-in (see CardProvider): a text field of a card, optionally opening an intent. */
public class TextData {

    private String text;
    private Intent intent;

    public TextData setText(String text) {
        this.text = text;
        return this;
    }

    public TextData setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }
}
