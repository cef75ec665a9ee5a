/*
 * Reads the CMP user id with a single query to an external content provider and returns null if
 * anything fails: no cursor, an exception, or a missing row or column.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.android.mas.utils.CursorUtils;
import com.samsung.android.mas.utils.EngLog;
import com.samsung.android.mas.utils.Logger;

class CmpUserIdProviderManager {

    private static final String TAG = "CmpUserIdProviderManager";
    private static final String PROVIDER_URI = "content://com.samsung.android.dbsc.provider.CmpUserIdProvider";
    private static final String COLUMN_NAME_USER_ID = "USER_ID";

    public static String queryUserId(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;

        try {
            cursor = contentResolver.query(Uri.parse(PROVIDER_URI),
                    null, null, null, null);
            if (cursor == null) {
                Logger.error(TAG, "Fail to get user id");
                return null;
            }

            // With no rows, or no USER_ID column (getColumnIndex gives -1), getString throws and
            // the catch below turns that into a null return.
            cursor.moveToFirst();
            String userId = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_USER_ID));

            EngLog.logChunked(TAG, "User id: " + userId);
            return userId;
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        } finally {
            // Runs on every path, including the early return and exceptions, so the cursor passed
            // here may still be null.
            CursorUtils.closeQuietly(cursor, TAG);
        }

        return null;
    }
}
