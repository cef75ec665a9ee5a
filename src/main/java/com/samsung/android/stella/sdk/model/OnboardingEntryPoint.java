/*
 * Enumerates onboarding entry points, each tied to a short code string returned by getValue.
 */
package com.samsung.android.stella.sdk.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum OnboardingEntryPoint {
    /**
     * Codes are either two numbers joined by a dash, such as 2-3, or a single number, such as 3;
     * they are strings, so compare them as text.
     */
    GAMING_HOME_SLOT("1-1"),
    GAMING_HOME_MORE("1-2"),
    MABINOGI("2-1"),
    MABINOGI_MOBILE("2-2"),
    MAPLESTORY("2-3"),
    MAPLESTORY_M("2-4"),
    SUDDEN_ATTACK("2-5"),
    ARC_RAIDERS("2-6"),
    SAMSUNG_PROMOTION("3"),
    NEXON_PROMOTION("4"),
    EXTERNAL_PROMOTION("5"),
    OTHER("6");

    private final String value;

    OnboardingEntryPoint(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public static final EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values(), so getEntries keeps declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
