package com.samsung.android.sdk.spage.card;

import java.util.HashMap;
import java.util.Map;

/** Stand-in (see CardProvider): one card's fields, each under the tag of its place in the layout. */
public class CardContent {

    private final int id;
    private final Map<String, Object> fields = new HashMap<>();

    public CardContent(int id) {
        this.id = id;
    }

    public CardContent put(String tag, Object data) {
        fields.put(tag, data);
        return this;
    }
}
