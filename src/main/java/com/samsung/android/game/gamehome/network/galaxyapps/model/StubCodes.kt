/*
 * String status codes whose values are not unique: "0" and "1" each belong to both an update-check
 * constant and a download constant, so a lookup by code alone can match two entries.
 */
package com.samsung.android.game.gamehome.network.galaxyapps.model

enum class StubCodes(val code: String) {
    STUB_UPDATE_CHECK_CALL_REJECTED("-1"),
    STUB_UPDATE_CHECK_NO_MATCHING_APPLICATION("0"),
    STUB_UPDATE_CHECK_UPDATE_NOT_NECESSARY("1"),
    STUB_UPDATE_CHECK_UPDATE_AVAILABLE("2"),
    STUB_DOWNLOAD_URI_NOT_AVAILABLE("0"),
    STUB_DOWNLOAD_URI_AVAILABLE("1"),
    STUB_CHECK_NO_MANDATORY_PARAM_OR_WRONG_FORMAT("1000"),
    STUB_CHECK_NOT_SUPPORTED_COUNTRY("1002"),
    STUB_CHECK_SERVICE_ERROR("2000"),
    STUB_CHECK_EXCESSIVE_TRAFFIC_OR_MAINTENANCE("8800"),
}
