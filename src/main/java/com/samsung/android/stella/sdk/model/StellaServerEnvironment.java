package com.samsung.android.stella.sdk.model;

import enums.EnumEntryList;

import kotlin.enums.a_2;

/**
 * Declaration order fixes the ordinals, TEST 0, SANDBOX 1 and PROD 2, so reordering changes them.
 */
public enum StellaServerEnvironment {
    TEST,
    SANDBOX,
    PROD;

    public static final EnumEntryList getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntryList $ENTRIES = a_2.a(values());
}
