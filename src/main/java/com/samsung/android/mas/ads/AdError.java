/*
 * Integer error codes for ad requests and ad loads, with two lookups that turn a code into text.
 * Codes in the 100s come from request checks and are described by getErrorMessage. Codes in the
 * 200s come from loading and are described by toString, which also covers 103. isError treats only
 * AD_ERROR_NONE as success.
 */
package com.samsung.android.mas.ads;

public class AdError {
    public static final int AD_ERROR_NONE = 0;
    public static final int AD_LOAD_ERROR_ADMOB_COUNTRY = 209;
    public static final int AD_LOAD_ERROR_ADMOB_COUNTRY_CHILD = 210;
    public static final int AD_LOAD_ERROR_CONSENT_NEEDED = 208;
    public static final int AD_LOAD_ERROR_INITIALIZATION_FAILED = 205;
    public static final int AD_LOAD_ERROR_INTERNAL_ERROR = 203;
    public static final int AD_LOAD_ERROR_NETWORK_ERROR = 202;
    public static final int AD_LOAD_ERROR_NOT_AVAILABLE_COUNTRY = 207;
    public static final int AD_LOAD_ERROR_NOT_IN_AD_BUCKET = 201;
    public static final int AD_LOAD_ERROR_NO_AD_FROM_SERVER = 204;
    public static final int AD_REQUEST_ERROR_INVALID_LISTENER = 102;
    public static final int AD_REQUEST_ERROR_INVALID_REQUEST_INFO = 101;
    public static final int AD_REQUEST_ERROR_NOT_INITIALIZED = 103;
    public static final int AD_REQUEST_ERROR_REQUEST_RUNNING = 104;

    /**
     * Maps only the four request codes 101 to 104; any other value, including 0 and every
     * 200-range load code, yields "UnKnown Exception". For example, 104 passes the first three
     * checks and returns the already-running message.
     */
    public static String getErrorMessage(int i) {
        if (i != 101) {
            if (i != 102) {
                if (i != 103) {
                    return i != 104 ? "UnKnown Exception" : "Ad request is already running";
                }
                return "Ad Service is not initialized";
            }
            return "AdListener not valid";
        }
        return "Invalid AdRequest Info";
    }

    /**
     * Only 0 counts as success; any other value, including negative or unlisted ones, is reported
     * as an error.
     */
    public static boolean isError(int i) {
        return i != 0;
    }

    /**
     * Describes 103 and the load codes 201, 202, 204, 205, 207, 208, 209 and 210. The
     * internal-error code 203, the request codes 101, 102 and 104, and any other value all return
     * "Unknown".
     */
    public static String toString(int i) {
        if (i != 103) {
            if (i != 201) {
                if (i != 202) {
                    if (i == 204) {
                        return "No ad from server";
                    }
                    if (i == 205) {
                        return "Failed to load ad configuration";
                    }
                    if (i == 207) {
                        return "Not available country";
                    }
                    if (i == 208) {
                        return "Consent needed";
                    }
                    if (i != 209) {
                        return i != 210 ? "Unknown" : "No ad request for child in admob country";
                    }
                    return "Admob country";
                }
                return "Check your network connection";
            }
            return "Ad is not supported for this app or device";
        }
        return "Call initialize";
    }
}
