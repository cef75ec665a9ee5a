package com.samsung.android.stella.sdk.model.push;

import enums.EnumEntryList;

import app.annotation.AlternateNames;

import kotlin.enums.a_2;

/**
 * Each alternate name equals the constant's own name. Keep the two in step when renaming a
 * constant.
 */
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

    public static final EnumEntryList getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntryList $ENTRIES = a_2.a(values());
}
