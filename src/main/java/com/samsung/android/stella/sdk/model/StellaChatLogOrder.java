package com.samsung.android.stella.sdk.model;

import enums.EnumEntryList;

import kotlin.enums.a_2;

/**
 * The constants carry no value string, unlike the other model enums here.
 */
public enum StellaChatLogOrder {
    ASC,
    DESC;

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntryList $ENTRIES = a_2.a(values());
}
