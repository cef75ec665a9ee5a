/*
 * Opens a SQLite file whose StatusLogTable keeps the last value seen for each status key, so
 * repeated status logs can be compared against it.
 */
package com.samsung.urecasdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StatusLogDbHelper extends SQLiteOpenHelper {
    public StatusLogDbHelper(Context context, String logId, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, logId, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // statuskey has no unique constraint; one row per key holds only while callers query
        // before inserting.
        db.execSQL("CREATE TABLE if not exists StatusLogTable (_id integer primary key autoincrement," +
                "statuskey text," +
                "statusval text" +
                ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // DB version up
        db.execSQL("DROP TABLE if exists StatusLogTable");
        onCreate(db);
    }
}
