/*
 * Supplies SQLite database handles, one for reading and one for writing.
 */
package com.samsung.context.sdk.samsunganalytics;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseProvider {

    public SQLiteDatabase getReadableDatabase();

    public SQLiteDatabase getWritableDatabase();
}
