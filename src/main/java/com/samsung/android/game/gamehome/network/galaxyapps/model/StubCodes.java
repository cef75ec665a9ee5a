/*
 * Lists the string result codes used by update-check and download-URI stub replies, with each
 * entry exposing its code through getCode. The same string appears in more than one group, for
 * example "0" and "1", so callers compare against a specific constant.
 */
package com.samsung.android.game.gamehome.network.galaxyapps.model;

import kotlin.enums.a_2;

public enum StubCodes {
    STUB_UPDATE_CHECK_CALL_REJECTED("-1"),
    STUB_UPDATE_CHECK_NO_MATCHING_APPLICATION("0"),
    STUB_UPDATE_CHECK_UPDATE_NOT_NECESSARY("1"),
    STUB_UPDATE_CHECK_UPDATE_AVAILABLE("2"),
    STUB_DOWNLOAD_URI_NOT_AVAILABLE("0"),
    STUB_DOWNLOAD_URI_AVAILABLE("1"),
    STUB_CHECK_NO_MANDATORY_PARAM_OR_WRONG_FORMAT("1000"),
    STUB_CHECK_NOT_SUPPORTED_COUNTRY("1002"),
    STUB_CHECK_SERVICE_ERROR("2000"),
    STUB_CHECK_EXCESSIVE_TRAFFIC_OR_MAINTENANCE("8800");

    /**
     * Built once from values() when the enum loads; getEntries returns this same object each time.
     */
    private static final oy.a_2 $ENTRIES = a_2.a(values());
    private final String code;

    private StubCodes(String str) {
        this.code = str;
    }

    public static oy.a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getCode() {
        return this.code;
    }
}
