/*
 * Maps stored integer codes to bookmark kinds: each constant carries a code, and a static map
 * built once at class load lets fromValue turn a code back into its constant.
 */
package com.samsung.android.game.gamehome.data.type;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BookmarkType {
    WEB_URL(0),
    APP(1),
    IMAGE_URL(2);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private static final Map<Integer, BookmarkType> valueMap;
    static {
        BookmarkType[] dataSelectType = values();
        int capacity = MapsKt.mapCapacity(dataSelectType.length);
        // Capacity has a floor of 16; with only three constants the computed value is lower, so
        // the floor applies.
        if (capacity < 16) {
            capacity = 16;
        }

        Map newMap = new LinkedHashMap(capacity);
        for (BookmarkType type : dataSelectType) {
            newMap.put(type.value, type);
        }
        valueMap = newMap;
    }

    private final int value;

    BookmarkType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Returns the map instance itself, not a copy, so any write to it changes what fromValue
     * returns.
     */
    public static final Map access$getValueMap$cp() {
        return valueMap;
    }

    /** The type stored under value (the companion's lookup, called as BookmarkType.fromValue). */
    public static BookmarkType fromValue(int value) {
        // Unknown codes give null, not a default: fromValue(2) is IMAGE_URL, while fromValue(5) is
        // null and the caller must check for it.
        return valueMap.get(value);
    }
}
