/*
 * Opens a SQLite file whose single LogTable buffers each log entry as one JSON text row with an
 * autoincrement id.
 */
package com.samsung.urecasdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LogDbHelper extends SQLiteOpenHelper {
    public LogDbHelper(Context context, String logId, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, logId, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE if not exists LogTable (_id integer primary key autoincrement," +
                "log text);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // DB version up
        db.execSQL("DROP TABLE if exists LogTable");
        onCreate(db);
    }
}
