/*
 * Reads and writes one country's consent values through a system content provider. loadConsent
 * queries the provider for the country, copies the first row into the inherited fields, registers
 * an observer on the provider URI and logs the result. saveConsent inserts a row with the same
 * columns and marks the state dirty.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.android.mas.utils.CursorUtils;
import com.samsung.android.mas.utils.LogHelper;
import com.samsung.android.mas.utils.Logger;

public class DbscProviderManager extends ConsentProviderManager {
    public DbscProviderManager(String country) {
        super(country);
    }

    @Override
    public void loadConsent(Context context) {
        Cursor cursor = null;
        try {
            String providerUrl = "content://com.samsung.android.dbsc.provider.GcfConsentValueProvider";
            String[] selectionArgs = new String[]{country};
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(Uri.parse(providerUrl), null, "Country", selectionArgs, null);
            // Only the first row is read. When there is no row, the fields keep their previous
            // values and only an error is logged.
            if (cursor != null && cursor.moveToFirst()) {
                // Pa and Tp are read as integers and only 1 counts as allowed, so a stored 0 or 2
                // both give false. A missing column gives index -1, and the exception it causes
                // lands in the catch below.
                personalized = cursor.getInt(cursor.getColumnIndex("Pa")) == 1;
                thirdParty = cursor.getInt(cursor.getColumnIndex("Tp")) == 1;
                consentTime = cursor.getLong(cursor.getColumnIndex("ConsentTime"));
                pnVersion = cursor.getString(cursor.getColumnIndex("ConsentPnVersion"));
            } else {
                Logger.error("GcfProviderDBSCManager", "Fail to get consent data");
            }
            // The observer is registered whether or not a row was found.
            this.registerObserver(context, Uri.parse(providerUrl), true);
            LogHelper.logChunked("GcfProviderDBSCManager", "update - country: " + country + ", pa:" + personalized + ", tp:" + thirdParty + ", consentTime: " + consentTime + ", pnVersion: " + pnVersion);
        } catch (Exception e) {
            Logger.error("GcfProviderDBSCManager", e.getMessage());
        } finally {
            // closeQuietly runs on every path, including after an exception.
            CursorUtils.closeQuietly(cursor ,"GcfProviderDBSCManager");
        }
    }

    @Override
    public void saveConsent(Context context, String country, boolean personalized, boolean thirdParty, String pnVersion, long consentTime) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("Country", country);
        // The flags are written as booleans, while loadConsent reads them back with getInt and
        // compares the result with 1.
        contentValues.put("Pa", personalized);
        contentValues.put("Tp", thirdParty);
        contentValues.put("ConsentPnVersion", pnVersion);
        contentValues.put("ConsentTime", consentTime);
        ContentResolver contentResolver = context.getContentResolver();

        try {
            String providerUrl = "content://com.samsung.android.dbsc.provider.GcfConsentValueProvider";
            contentResolver.insert(Uri.parse(providerUrl), contentValues);
        } catch (SecurityException e) {
            Logger.error("GcfProviderDBSCManager", e.getMessage());
        }

        // setDirty(true) is reached whether or not the insert threw a SecurityException.
        setDirty(true);
        LogHelper.logChunked("GcfProviderDBSCManager", "setDirty after saveValue");
    }
}
