/*
 * Enumerates push message kinds; each constant carries an AlternateNames annotation holding its
 * own exact uppercase name, and getEntries returns the constants in declaration order.
 */
package com.samsung.android.stella.sdk.model.push;

import kotlin.enums.EnumEntries;

import app.annotation.AlternateNames;

import kotlin.enums.EnumEntriesKt;

public enum PushType {

    @AlternateNames("DM")
    DM,

    @AlternateNames("GUILD")
    GUILD,

    @AlternateNames("CALENDAR_EVENT")
    CALENDAR_EVENT,

    @AlternateNames("CHAT_NOTICE")
    CHAT_NOTICE,

    @AlternateNames("CHAT_ONBOARDING_MESSAGE")
    CHAT_ONBOARDING_MESSAGE;

    public static final EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
