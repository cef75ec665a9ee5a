/*
 * Persists SourceInfo records in one SQLite table keyed by URL, with a last-access timestamp per
 * row. put and touch first look the URL up through get and then update or insert, while get maps
 * the first matching row back to a SourceInfo. A trigger created with the table keeps at most 1000
 * rows, dropping the least recently accessed ones after each insert. SQLite errors are swallowed,
 * so a failed read returns null and a failed write is dropped without notice.
 */
package com.samsung.android.mas.internal.videocache.sourcestorage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.samsung.android.mas.internal.videocache.model.SourceInfo;
import com.samsung.android.mas.internal.videocache.util.Preconditions;

class SqliteSourceStorage extends SQLiteOpenHelper implements SourceStorage {
    /**
     * Columns read by get; toSourceInfo uses only url, length and mime, so _id and access_time are
     * fetched but not used.
     */
    private static final String[] PROJECTION = {"_id", "url", "length", "mime", "access_time"};

    SqliteSourceStorage(Context context) {
        // Database file name and schema version 1; raising the version would reach onUpgrade,
        // which throws.
        super(context, "MasVideoCacheSource.db", null, 1);
        Preconditions.checkNotNull(context);
    }

    @Override
    public SourceInfo get(String url) {
        Preconditions.checkNotNull(url);
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query("SourceInfo", PROJECTION, "url=?",
                    new String[]{url}, null, null, null);


            // If several rows share the URL only the first is used; an empty result, like a query
            // error, gives null.
            if (cursor != null && cursor.moveToFirst()) {
                return toSourceInfo(cursor);
            }

            return null;
        } catch (SQLiteException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Preconditions.checkNotNull(db);
        db.execSQL("CREATE TABLE SourceInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,url TEXT NOT NULL,mime TEXT,length INTEGER,access_time INTEGER NOT NULL);");
        // After any insert that takes the row count above 1000, deletes the rows with the smallest
        // access_time until 1000 remain; for example, 1001 rows removes the single oldest one.
        db.execSQL("CREATE TRIGGER trimTable AFTER INSERT ON SourceInfo WHEN (SELECT COUNT(*) FROM SourceInfo) > 1000 BEGIN DELETE FROM SourceInfo WHERE _id IN ( SELECT _id FROM SourceInfo ORDER BY access_time LIMIT ((SELECT COUNT(*) FROM SourceInfo) - 1000)); END");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        throw new IllegalStateException("Should not be called. There is no any migration");
    }

    @Override
    public void put(String url, SourceInfo sourceInfo) {
        Preconditions.checkAllNotNull(url, sourceInfo);
        // A read error makes get return null, so this case falls back to insert.
        boolean update = get(url) != null;
        ContentValues values = toContentValues(sourceInfo);
        // Each put stamps the current time, so a saved or updated row counts as recently used and
        // is the last to be trimmed.
        values.put("access_time", System.currentTimeMillis());

        try {
            if (update) {
                getWritableDatabase().update("SourceInfo", values, "url=?", new String[]{url});
            } else {
                getWritableDatabase().insert("SourceInfo", null, values);
            }
        } catch (SQLiteException ignored) {

        }
    }

    @Override
    public void touch(String url) {
        Preconditions.checkAllNotNull(url);
        // Only an existing row gets a new access_time; an unknown URL is not inserted here.
        SourceInfo sourceInfo = get(url);
        if (sourceInfo != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("access_time", System.currentTimeMillis());
            try {
                getWritableDatabase().update("SourceInfo", contentValues, "url=?", new String[]{url});
            } catch (SQLiteException ignored) {

            }
        }
    }

    private SourceInfo toSourceInfo(Cursor cursor) {
        return new SourceInfo(cursor.getString(cursor.getColumnIndexOrThrow("url")), cursor.getLong(cursor.getColumnIndexOrThrow("length")), cursor.getString(cursor.getColumnIndexOrThrow("mime")));
    }

    private ContentValues toContentValues(SourceInfo sourceInfo) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("url", sourceInfo.url);
        contentValues.put("length", sourceInfo.length);
        contentValues.put("mime", sourceInfo.mime);
        return contentValues;
    }
}
