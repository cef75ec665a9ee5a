/*
 * Reads a user id from a fixed content provider URI. Only the first row's USER_ID column is used.
 * The method returns null when the query gives no cursor or when any exception is thrown.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.android.mas.utils.CursorUtils;
import com.samsung.android.mas.utils.DebugLog;
import com.samsung.android.mas.utils.MasLogger;

/**
 * Querying data from the cmp userId provider.
 */
class CmpUserIdProvider {
    public static String queryUserId(Context context) {
        String userId = null;
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;

        try {
            cursor = contentResolver
                    .query(Uri.parse("content://com.samsung.android.dbsc.provider.CmpUserIdProvider"), null, null, null, null);

            if (cursor == null) {
                MasLogger.logError("CmpUserIdProviderManager", "Fail to get user id");
                return userId;
            }

            // On an empty cursor, moveToFirst returns false and the following read throws. A
            // missing USER_ID column also throws, because getColumnIndex returns -1. Both cases
            // end in the catch block.
            cursor.moveToFirst();
            userId = cursor.getString(cursor.getColumnIndex("USER_ID"));
            DebugLog.logLong("CmpUserIdProviderManager", "User id: " + userId);
        } catch (Exception e) {
            MasLogger.logError("CmpUserIdProviderManager", e.getMessage());
            // Any failure, including ones raised after a partial read, gives null rather than a
            // partial value.
            userId = null;
        } finally {
            // The finally block also runs on the early return for a null cursor, so the close
            // helper is handed null in that case.
            CursorUtils.close(cursor, "CmpUserIdProviderManager");
        }

        return userId;
    }
}
