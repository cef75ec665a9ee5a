/*
 * Two sort directions for chat logs, ascending and descending, which getEntries exposes in
 * declaration order.
 */
package com.samsung.android.stella.sdk.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum StellaChatLogOrder {
    ASC,
    DESC;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
