/*
 * Reads and writes consent values in the app's default SharedPreferences under fixed keys, and
 * writes arbitrary string or int entries through putString2 and putInt2. Every setter opens a
 * fresh editor from edit2, writes one value and calls apply(), so the in-memory store changes at
 * once while the disk write happens asynchronously. Every getter returns an empty string when its
 * key has never been written. A setter and its matching getter are tied together only by using the
 * same literal key.
 */
package com.samsung.android.mas.internal.euconsent;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ConsentPrefs {

    public static void setAdditionalConsent(Context context, String consent) {
        edit2(context).putString("IABTCF_AddtlConsent", consent).apply();
    }

    public static void setTcString(Context context, String tcString) {
        edit2(context).putString("IABTCF_TCString", tcString).apply();
    }

    public static void setVendorConsents(Context context, String consent) {
        edit2(context).putString("IABTCF_VendorConsents", consent).apply();
    }

    public static void setVendorIds(Context context, String vendorIds) {
        edit2(context).putString("MAS_IabVendorIds", vendorIds).apply();
    }

    public static String getTcString(Context context) {
        // Returns an empty string rather than null when no TC string has been stored.
        return getPrefs(context).getString("IABTCF_TCString", "");
    }

    public static void setOtGroupConsents(Context context, String consent) {
        edit2(context).putString("OT_GroupConsents", consent).apply();
    }

    public static String getVendorIds(Context context) {
        return getPrefs(context).getString("MAS_IabVendorIds", "");
    }

    /**
     * Every getter and setter goes through this one store, so a value written by any setter is
     * visible to its matching getter and to any other code reading the default preferences under
     * the same key.
     */
    private static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getPurposeLegitimateInterests(Context context) {
        return getPrefs(context).getString("IABTCF_PurposeLegitimateInterests", "");
    }

    public static void setVendorLegitimateInterests(Context context, String interests) {
        edit2(context).putString("IABTCF_VendorLegitimateInterests", interests).apply();
    }

    public static String getVendorConsents(Context context) {
        return getPrefs(context).getString("IABTCF_VendorConsents", "");
    }

    public static void setOtGroupLiConsents(Context context, String consent) {
        edit2(context).putString("OT_GroupLIConsents", consent).apply();
    }

    /**
     * Unlike the named setters, the caller chooses the key; a key equal to one of the fixed keys
     * above overwrites that value.
     */
    public static void putString2(Context context, String key, String value) {
        edit2(context).putString(key, value).apply();
    }

    public static String getAdditionalConsent(Context context) {
        return getPrefs(context).getString("IABTCF_AddtlConsent", "");
    }

    public static void putInt2(Context context, String key, int value) {
        edit2(context).putInt(key, value).apply();
    }

    /**
     * A new editor on each call, so each setter commits only its own single change.
     */
    private static SharedPreferences.Editor edit2(Context context) {
        return getPrefs(context).edit();
    }

    public static String getVendorLegitimateInterests(Context context) {
        return getPrefs(context).getString("IABTCF_VendorLegitimateInterests", "");
    }

    public static String getOtGroupConsents(Context context) {
        return getPrefs(context).getString("OT_GroupConsents", "");
    }

    public static String getOtGroupLiConsents(Context context) {
        return getPrefs(context).getString("OT_GroupLIConsents", "");
    }
}
