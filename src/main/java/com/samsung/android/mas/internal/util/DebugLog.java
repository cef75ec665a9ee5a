package com.samsung.android.mas.internal.util;

/**
 * Handy methods which can be used for debugging. These methods gate debug logs based on the device's
 * debug_level property. Logs are enabled only when the property is not 0x4F4C.
 */
public final class DebugLog {

    /**
     * Stays false unless the property parses and differs, so any read or parse failure leaves
     * debug logs off.
     */
    private static boolean debugEnabled;

    static {

        try {
            //getting debug_level property to decide whether debug logs are enabled
            String val = SystemPropertyReader.getSystemProperty("ro.debug_level");
            // The first two characters are skipped as a prefix: "0x4F4C" parses to 0x4F4C = 20300,
            // which keeps logs disabled.
            if (val != null && !"".equals(val) && ((Integer.parseInt(val.substring(2), 16)) != 20300)) {
                debugEnabled = true;
            }

        } catch (Exception e) {
            Logger.logException("LogS", e);
        }
    }

    /**
     * Logs the given message at debug level only when debug logs are enabled
     *
     * @param tag     is passed to the logger.debug method
     * @param message is passed to the logger.debug method
     */
    public static void debugLog(String tag, String message) {
        if (debugEnabled) {
            Logger.debug(tag, message);
        }
    }

    public static void infoLog(String tag, String message) {
        if (debugEnabled) {
            Logger.info(tag, message);
        }
    }
}
