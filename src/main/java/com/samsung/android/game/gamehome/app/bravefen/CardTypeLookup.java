/*
 * Maps a free-form name to a CardTypes constant, using Square3 whenever nothing matches.
 */
package com.samsung.android.game.gamehome.app.bravefen;

import java.util.Iterator;

import kotlin.text.StringsKt;

public abstract class CardTypeLookup {
    // Matches the trimmed name case-insensitively; blank or unknown names fall back to Square3.
    public static final CardTypes fromName(final String name) {
        if (name != null && !StringsKt.isBlank(name)) {
            Iterator iterator = CardTypes.getEntries().iterator();
            Object match;
            // Walks every entry in declaration order and stops at the first whose name equals the
            // trimmed input, ignoring case. For example, " square3 " trims to "square3" and
            // matches Square3.
            do {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }
                match = iterator.next();
            } while (!StringsKt.equals(((CardTypes) match).name(), StringsKt.trim((CharSequence) name).toString(), true));
            CardTypes type = (CardTypes) match;
            // The loop leaves null only when it ran out of entries.
            if (type == null) {
                return CardTypes.Square3;
            }
            return type;
        }
        return CardTypes.Square3;
    }
}
