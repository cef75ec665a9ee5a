package com.samsung.android.game.common.stub;

/**
 * Codes are strings that overlap between groups: "1" means no update needed or URL available,
 * depending on the request.
 */
public class StubCodes {
    public static final String STUB_UPDATE_CHECK_UPDATE_NOT_NECESSARY = "1"; /* Update not necessary */
    public static final String STUB_UPDATE_CHECK_NO_MATCHING_APPLICATION = "0"; /* No matching application */

    /* DownloadUrl */
    public static final String STUB_DOWNLOAD_URI_NOT_AVAILABLE = "0";  /* DownloadUrl is not available */

    /* UpdateCheckResult */
    public static final String STUB_UPDATE_CHECK_UPDATE_AVAILABLE = "2";
    public static final String STUB_DOWNLOAD_URI_AVAILABLE = "1"; /* DownloadUrl is available */
}
