/*
 * Part of the stand-in for the missing pieces of the Galaxy marketing SDK (com.samsung.android.sdk.gmp:
 * its SMAX facade, data holders, telephony and service-name helpers and the GMP request manager); the
 * rest of the SDK stands in the tree. GMP/SMAX are marketing services: they are not rebuilt.
 */
package com.samsung.android.sdk.gmp.smaxdata;

/** SMAX values shared in the process, like GmpData: every field starts empty, never null. */
public class SmaxData {
    public static class initData {
        public static String mcc = "";
        public static String mnc = "";
        public static String salesCode = "";
        public static String language = "";
        public static String prodId = "";
        public static String version = "";
        public static String cc2 = "";
        public static String joinDate = "";
        public static String imei = "";
        public static String serialNumber = "";
    }

    public static class signinData {
        public static String accessToken = "";
        public static String masterId = "";
        public static String deviceMasterId = "";
        public static String push = "";
        public static String encmail = "";
        public static String nameCheckYn = "";
        public static String phyAddressId = "";
        public static String encSerialNumber = "";
        public static String encAge = "";
        public static String encFamilyName = "";
        public static String encGivenName = "";
        public static String encNickName = "";
        public static String encGender = "";
        public static String encBirthday = "";
        public static String marketingConsent = "";
        public static String signedSA = "";
        public static String eventAuth = "";

        public static void setMarketingConsent(String marketingConsent) {
            signinData.marketingConsent = marketingConsent;
        }
    }
}
