/*
 * Lists the three server environments TEST, SANDBOX and PROD, and getEntries returns them in that
 * order.
 */
package com.samsung.android.stella.sdk.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum StellaServerEnvironment {
    TEST,
    SANDBOX,
    PROD;

    public static final EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
