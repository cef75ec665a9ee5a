/*
 * Holds values shared by the whole process as public static strings in two nested groups, initData
 * and signinData, so every reader and writer in the process sees the same copies. Every field
 * starts as an empty string, so reading one before anything assigns it gives an empty string, not
 * null.
 */
package com.samsung.android.sdk.gmp.data;

/**
 * This class includes data used commonly in GMP
 */
public class GmpData {
    private static final String TAG = GmpData.class.getSimpleName();

    public static class initData{
        public static String mcc = "";
        public static String mnc = "";
        public static String salesCode = "";
        public static String language = "";
        public static String deviceModel = "";
        public static String prodId = "";
        public static String version = "";
        public static String cc2 = "";
        public static String joinDate = "";
        public static String imei = "";
        public static String serialNumber = "";
    }

    public static class signinData {
        public static String encmail = "";
        public static String encAge = "";
        public static String masterId = "";
        public static String deviceMasterId = "";
        public static String nameCheckYn = "";
        public static String sdkPolicy = "";
        public static String accessToken = "";
        public static String partnerAccessToken = "";
        public static String encSerialNumber = "";
        public static String eventAuth = "";
        public static String phyAddressId = "";
        public static String marketingConsent = "";
        public static String alarmConsent = "";
        public static String accMarketingConsent = "";
        public static String push = "";

        /**
         * The parameter shadows the static field, so the target is qualified with the class name;
         * an unqualified assignment would only reassign the parameter.
         */
        public static void setMarketingConsent(String marketingConsent) {
            signinData.marketingConsent = marketingConsent;
        }

        /**
         * Same shadowing rule as setMarketingConsent; these two consent fields are the only ones
         * here with setters.
         */
        public static void setAlarmConsent(String alarmConsent) {
            signinData.alarmConsent = alarmConsent;
        }

    }

}
