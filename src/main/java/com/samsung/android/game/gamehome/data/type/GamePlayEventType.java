/*
 * Translates usage event codes into game play states: each constant stores its code, a static
 * code-to-constant map is built once at class load, and fromUsageEventType looks codes up there
 * with NONE as the fallback.
 */
package com.samsung.android.game.gamehome.data.type;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GamePlayEventType {
    NONE(0),
    RESUME(1),
    PAUSE(2),
    STOP(23);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private static final Map<Integer, GamePlayEventType> valueMap;
    static {
        Iterable entries = $ENTRIES;
        // $ENTRIES is a collection, so its size of 4 is used instead of the default of 10; the
        // result is then raised to at least 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
        if (capacity < 16) {
            capacity = 16;
        }

        Map map = new LinkedHashMap(capacity);
        for (Object element : entries) {
            GamePlayEventType type = (GamePlayEventType) element;
            map.put(type.value, element);
        }

        valueMap = map;
    }

    private final int value;

    GamePlayEventType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * The type of a UsageEvents event type (RESUME 1, PAUSE 2 and STOP 23 are the activity event
     * constants); any other event gives NONE.
     */
    public static GamePlayEventType fromUsageEventType(int eventType) {
        GamePlayEventType type = valueMap.get(eventType);
        // Never returns null: fromUsageEventType(23) gives STOP, an unmapped code such as 7 gives
        // NONE, and code 0 also gives NONE through its own entry.
        return type != null ? type : NONE;
    }
}
