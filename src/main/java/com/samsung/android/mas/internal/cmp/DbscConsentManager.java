/*
 * Loads and saves one country's consent values through a content provider, used when
 * CmpSupport.isOneUiSupported is false. loadConsent queries the provider for the country and
 * copies the first row into the inherited cache. saveConsentValues inserts a row and raises the
 * shared dirty flag so the next getter reloads.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.android.mas.utils.CursorUtils;
import com.samsung.android.mas.utils.DebugLog;
import com.samsung.android.mas.utils.MasLogger;

public class DbscConsentManager extends ConsentProviderManager {

    public DbscConsentManager(String country) {
        super(country);
    }

    @Override
    public void loadConsent(Context context) {
        Cursor cursor = null;
        // Any exception, including a missing column, is logged and swallowed. The cursor is closed
        // in finally either way, and refreshIfDirty still clears the dirty flag afterwards.
        try {
            String[] countryArr = new String[]{country};

            cursor = context.getContentResolver().query(
                    Uri.parse("content://com.samsung.android.dbsc.provider.GcfConsentValueProvider"), null,
                    "Country",
                    countryArr, null);
            // Only the first row is read. With no row or a null cursor, the cache keeps its
            // previous contents and an error is logged; the observer is still registered below.
            if (cursor != null && cursor.moveToFirst()) {
                // Pa and Tp are read as integers, and exactly 1 means consented, so 0 or 2 gives
                // false.
                this.personalized = cursor.getInt(cursor.getColumnIndex("Pa")) == 1;
                this.thirdParty = cursor.getInt(cursor.getColumnIndex("Tp")) == 1;
                this.consentTime = cursor.getLong(cursor.getColumnIndex("ConsentTime"));
                this.consentVersion = cursor
                        .getString(cursor.getColumnIndex("ConsentPnVersion"));
            } else {
                MasLogger.logError("GcfProviderDBSCManager", "Fail to get consent data");
            }

            // register observer to update consent only when consent value changed
            registerObserver(context,
                    Uri.parse("content://com.samsung.android.dbsc.provider.GcfConsentValueProvider"), true);

            DebugLog.logLong("GcfProviderDBSCManager",
                    "update - country: " + country
                            + ", pa:" + personalized
                            + ", tp:" + thirdParty
                            + ", consentTime: " + consentTime
                            + ", pnVersion: " + consentVersion);
        } catch (Exception ex) {
            MasLogger.logError("GcfProviderDBSCManager", ex.getMessage());
        } finally {
            CursorUtils.close(cursor, "GcfProviderDBSCManager");
        }
    }

    @Override
    public void saveConsentValues(Context context, String country,
                                  boolean paFlag, boolean tpFlag, String pnVersion,
                                  long consentTime) {
        ContentValues values = new ContentValues();
        values.put("Country", country);
        // Booleans go in as ContentValues booleans, while loadConsent reads Pa and Tp back as
        // integers compared with 1.
        values.put("Pa", paFlag);
        values.put("Tp", tpFlag);
        values.put("ConsentPnVersion", pnVersion);
        values.put("ConsentTime", consentTime);

        ContentResolver resolver = context.getContentResolver();
        try {
            resolver.insert(Uri.parse("content://com.samsung.android.dbsc.provider.GcfConsentValueProvider"),
                    values);
        } catch (SecurityException ex) {
            MasLogger.logError("GcfProviderDBSCManager", ex.getMessage());
        }

        // Raised even when the insert failed, so the next getter re-reads the provider instead of
        // trusting memory.
        setDirty(true);
        DebugLog.logLong("GcfProviderDBSCManager", "setDirty after saveValue");
    }
}
