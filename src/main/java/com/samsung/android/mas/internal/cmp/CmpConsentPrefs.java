/*
 * Stores CMP consent state in the app-private SharedPreferences file named by PREFS_NAME, plus one
 * CMP user id that is not tied to a scope. Each scoped value has three parts: a key builder that
 * appends a fixed suffix to the scope, a saver that queues the write with apply(), and a getter
 * that returns a fixed default when the key is absent. A value can only be read back with the same
 * scope string it was saved under.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;
import android.content.SharedPreferences;

public class CmpConsentPrefs {
    private static final String PREFS_NAME = "cmpConsentPreference";
    private static final String PREFS_KEY_CMP_USER_ID = "cmpUserId";

    // ---- [1] Key Naming & Internal Helpers ----
    private static String consentTimeKey(String scope) {
        // The scope is prepended to the suffix, so scope "eu" gives the key "euConsentTime". A
        // null scope gives "nullConsentTime" by Java string concatenation.
        return scope + "ConsentTime";
    }

    private static String consentUpdateBodyKey(String scope) {
        return scope + "ConsentUpdateBody";
    }

    private static String otConsentKey(String scope) {
        return scope + "OtConsentString";
    }

    private static String paKey(String scope){
        return scope + "Pa";
    }

    private static String tpKey(String scope) {
        return scope + "Tp";
    }

    private static String pnVersionKey(String scope) {
        return scope + "ConsentPnVersion";
    }

    /**
     * MODE_PRIVATE keeps the file readable only by this app. Every method opens the store by the
     * same name, so all of them read and write one file.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context).edit();
    }

    // ---- [2] Consent Time ----
    public static void saveConsentTime(Context context, long time, String scope) {
        String key = consentTimeKey(scope);
        // apply() updates the in-memory map at once and writes to disk in the background. A read
        // later in the same process sees the new value, but the call gives no sign of a failed
        // disk write.
        getEditor(context)
                .putLong(key, time)
                .apply();
    }

    public static long getConsentTime(Context context, String scope) {
        String key = consentTimeKey(scope);
        // Returns 0L when no time was ever saved for this scope.
        return getPrefs(context).getLong(key, 0L);
    }

    // ---- [3] Consent UpdateBody ----
    public static void saveConsentUpdateBody(Context context, String body, String scope) {
        String key = consentUpdateBodyKey(scope);
        getEditor(context)
                .putString(key, body)
                .apply();
    }

    public static String getConsentUpdateBody(Context context, String scope) {
        String key = consentUpdateBodyKey(scope);
        // Returns an empty string, not null, when no body was saved for the scope.
        return getPrefs(context).getString(key, "");
    }

    // ---- [4] OT Consent String ----
    public static void saveOtConsentString(Context context, String otConsent, String scope) {
        String key = otConsentKey(scope);
        getEditor(context)
                .putString(key, otConsent)
                .apply();
    }

    public static String getOtConsentString(Context context, String scope) {
        String key = otConsentKey(scope);
        return getPrefs(context).getString(key, "");
    }

    // ---- [5] PA flag ----
    public static void savePaFlag(Context context, boolean pa, String scope) {
        String key = paKey(scope);
        getEditor(context)
                .putBoolean(key, pa)
                .apply();
    }

    public static boolean getPaFlag(Context context, String scope) {
        String key = paKey(scope);
        // Returns false when the flag was never saved, so an unsaved flag cannot be told apart
        // from a saved false.
        return getPrefs(context).getBoolean(key, false);
    }

    // ---- [6] TP flag ----
    public static void saveTpFlag(Context context, boolean tp, String scope) {
        String key = tpKey(scope);
        getEditor(context)
                .putBoolean(key, tp)
                .apply();
    }

    public static boolean getTpFlag(Context context, String scope) {
        String key = tpKey(scope);
        return getPrefs(context).getBoolean(key, false);
    }

    public static void savePnVersion(Context context, String pnVersion, String scope) {
        String key = pnVersionKey(scope);
        getEditor(context)
                .putString(key, pnVersion)
                .apply();
    }

    public static String getConsentPnVersion(Context context, String scope) {
        String key = pnVersionKey(scope);
        // The default "1.0" means a scope with no saved version reports 1.0, not an empty string.
        return getPrefs(context).getString(key, "1.0");
    }

    // ---- [7] User Id ----
    public static void saveCmpUserId(Context context, String userId) {
        // This key has no scope prefix, so one id serves every scope and each save replaces the
        // last one.
        getEditor(context)
                .putString(PREFS_KEY_CMP_USER_ID, userId)
                .apply();
    }

    public static String getCmpUserId(Context context) {
        return getPrefs(context).getString(PREFS_KEY_CMP_USER_ID, "");
    }
}
