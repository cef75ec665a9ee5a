/*
 * Stores consent state in the private "cmpConsentPreference" SharedPreferences file through static
 * getter and setter pairs. Each value has a private key builder, so the same fields can be kept
 * side by side for different prefixes. The user id is the one exception: it uses the fixed key
 * "cmpUserId", so it is shared by every prefix. Each setter opens its own editor and calls
 * apply(), which updates the in-memory values at once and writes to disk in the background.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;
import android.content.SharedPreferences;


/**
 * Keys are built from a prefix and a constant suffix.
 */
public class CmpPreferences {

    /**
     * Returns -1 when no time was ever saved under this prefix, which callers can use to tell
     * "never consented" from a real timestamp.
     */
    public static long getConsentTime(Context context, String prefix) {
        return getPrefs(context).getLong(consentTimeKey(prefix), -1L);
    }

    /**
     * Each call commits a separate edit, so setting several values in a row gives several
     * background writes rather than one batch.
     */
    public static void setConsentTime(Context context, long value, String prefix) {
        editPrefs(context).putLong(consentTimeKey(prefix), value).apply();
    }

    private static String consentTimeKey(String prefix) {
        // With the prefix "eu", this key becomes "euConsentTime".
        return prefix + "ConsentTime";
    }

    public static String getConsentUpdateBody(Context context, String prefix) {
        return getPrefs(context).getString(updateBodyKey(prefix), "");
    }

    public static void setConsentUpdateBody(Context context, String value, String prefix) {
        editPrefs(context).putString(updateBodyKey(prefix), value).apply();
    }

    private static String updateBodyKey(String prefix) {
        return prefix + "ConsentUpdateBody";
    }

    /**
     * When nothing is stored, this returns "1.0" rather than an empty string.
     */
    public static String getConsentPnVersion(Context context, String prefix) {
        return getPrefs(context).getString(pnVersionKey(prefix), "1.0");
    }

    public static void setConsentPnVersion(Context context, String value, String prefix) {
        editPrefs(context).putString(pnVersionKey(prefix), value).apply();
    }

    private static String pnVersionKey(String prefix) {
        return prefix + "ConsentPnVersion";
    }

    public static String getOtConsentString(Context context, String prefix) {
        return getPrefs(context).getString(otConsentKey(prefix), "");
    }

    public static void setOtConsentString(Context context, String value, String prefix) {
        editPrefs(context).putString(otConsentKey(prefix), value).apply();
    }

    private static String otConsentKey(String prefix) {
        return prefix + "OtConsentString";
    }

    /**
     * Both boolean flags read as false until they are first written.
     */
    public static boolean getPaFlag(Context context, String prefix) {
        return getPrefs(context).getBoolean(paKey(prefix), false);
    }

    public static void setPaFlag(Context context, boolean value, String prefix) {
        editPrefs(context).putBoolean(paKey(prefix), value).apply();
    }

    private static String paKey(String prefix) {
        return prefix + "Pa";
    }

    public static boolean getTpFlag(Context context, String prefix) {
        return getPrefs(context).getBoolean(tpKey(prefix), false);
    }

    public static void setTpFlag(Context context, boolean value, String prefix) {
        editPrefs(context).putBoolean(tpKey(prefix), value).apply();
    }

    private static String tpKey(String prefix) {
        return prefix + "Tp";
    }

    /**
     * Returns an empty string when unset, which CmpUserIdMigrationJob checks to decide whether to
     * create an id.
     */
    public static String getCmpUserId(Context context) {
        return getPrefs(context).getString("cmpUserId", "");
    }

    public static void setCmpUserId(Context context, String value) {
        editPrefs(context).putString("cmpUserId", value).apply();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("cmpConsentPreference", Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor editPrefs(Context context) {
        return getPrefs(context).edit();
    }
}
