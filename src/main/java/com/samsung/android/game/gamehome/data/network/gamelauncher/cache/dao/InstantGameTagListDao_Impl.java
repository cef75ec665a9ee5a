/*
 * Caches a tag-list response in the InstantGameTags table through Room and reads it back. The
 * constructor builds two reusable statements tied to the database: an insertion adapter that
 * flattens a response into five columns, turning its tag list into text with the converter, and a
 * shared delete-all statement. insert and deleteAll each run inside their own transaction. getAll
 * and getAllAsLiveData run the same select-all query and rebuild at most one response from the
 * first row, turning the stored text back into a tag list. One converter instance handles both
 * writing and reading.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.samsung.android.game.gamehome.network.gamelauncher.converter.InstantGameTagListConverter;
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameTagListResponse;

import java.util.List;
import java.util.concurrent.Callable;

public final class InstantGameTagListDao_Impl implements InstantGameTagListDao {
    /**
     * Database whose transactions, query helper and invalidation tracker every method here goes
     * through.
     */
    private final RoomDatabase __db;

    /**
     * Builds and binds the INSERT OR REPLACE statement that insert runs.
     */
    private final EntityInsertionAdapter<InstantGameTagListResponse> __insertionAdapterOfInstantGameTagListResponse;

    /**
     * Turns the tag list into text for the tagList column on write, and parses it back on both
     * read paths.
     */
    private final InstantGameTagListConverter __instantGameTagListConverter = new InstantGameTagListConverter();

    /**
     * Pooled DELETE statement; deleteAll acquires it and must release it afterward so it can be
     * reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public InstantGameTagListDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfInstantGameTagListResponse = new EntityInsertionAdapter<InstantGameTagListResponse>(__db) {
            public String createQuery() {
                // OR REPLACE makes a row that collides with an existing row on a unique or primary
                // key overwrite it instead of failing. The five placeholders are bound in bind by
                // position 1 to 5, in this column order.
                return "INSERT OR REPLACE INTO `InstantGameTags` (`resultCode`,`tagList`,`id`,`timeStamp`,`locale`) VALUES (?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, InstantGameTagListResponse value) {
                // A null string is bound as SQL NULL, since the string binder does not take null.
                if (value.getResultCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getResultCode());
                }
                // The tag list is stored as one text value; if the converter yields null, the
                // column is set to NULL.
                String _tmp = InstantGameTagListDao_Impl.this.__instantGameTagListConverter.instantGameTagListToString(value.getTagList());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                // id and timeStamp are primitives and so are always bound; id is widened from int
                // to long.
                stmt.bindLong(3, (long)value.getId());
                stmt.bindLong(4, value.getTimeStamp());
                if (value.getLocale() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLocale());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM InstantGameTags";
            }
        };
    }

    public void insert(InstantGameTagListResponse data) {
        // Room refuses this blocking call when the thread is inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfInstantGameTagListResponse.insert(data);
            // Reached only when the insert did not throw; otherwise endTransaction rolls the write
            // back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after endTransaction, so the
        // pooled statement is returned even if the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    public InstantGameTagListResponse getAll() {
        // There are no bind arguments, so the statement is acquired with zero slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM InstantGameTags", 0);
        this.__db.assertNotSuspendingTransaction();
        // Stays null when the table is empty, so callers get null rather than an empty response.
        InstantGameTagListResponse _result = null;
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Indexes are looked up by name, so they follow whatever column order SELECT *
            // returns; a missing column throws.
            final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
            final int _cursorIndexOfTagList = CursorUtil.getColumnIndexOrThrow(_cursor, "tagList");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
            // Only the first row returned is read and any others are ignored; with no ORDER BY,
            // the database decides which row comes first.
            if (_cursor.moveToFirst()) {
                final String _tmpResultCode;
                _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
                final List<InstantGameTagListResponse.Tag> _tmpTagList;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfTagList);
                // The text from tagList, which is null when the column is NULL, is turned back
                // into a list by the converter.
                _tmpTagList = this.__instantGameTagListConverter.stringToInstantGameTagList(_tmp);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final long _tmpTimeStamp;
                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                final String _tmpLocale;
                _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                _result = new InstantGameTagListResponse(_tmpResultCode,_tmpTagList,_tmpId,_tmpTimeStamp,_tmpLocale);
            }
        } finally {
            // The cursor is closed and the statement released whether or not reading threw.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    public LiveData<InstantGameTagListResponse> getAllAsLiveData() {
        // Acquired once and reused for every re-run of the query, so it is released only in
        // finalize below rather than after each call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM InstantGameTags", 0);
        // The LiveData re-runs call whenever the InstantGameTags table is invalidated by a write,
        // including insert and deleteAll here; false runs the query without an enclosing
        // transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[] {"InstantGameTags"}, false, new Callable<InstantGameTagListResponse>() {
            protected void finalize() {
                _statement.release();
            }

            // Maps rows the same way as getAll: null for an empty table, otherwise a response from
            // the first row. Only the cursor is closed here, not the statement.
            public InstantGameTagListResponse call() throws Exception {
                InstantGameTagListResponse _result = null;
                Cursor _cursor = DBUtil.query(InstantGameTagListDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
                    int _cursorIndexOfTagList = CursorUtil.getColumnIndexOrThrow(_cursor, "tagList");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
                    int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                    if (_cursor.moveToFirst()) {
                        final String _tmpResultCode;
                        _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
                        final List<InstantGameTagListResponse.Tag> _tmpTagList;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfTagList);
                        _tmpTagList = InstantGameTagListDao_Impl.this.__instantGameTagListConverter.stringToInstantGameTagList(_tmp);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final long _tmpTimeStamp;
                        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                        final String _tmpLocale;
                        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                        _result = new InstantGameTagListResponse(_tmpResultCode,_tmpTagList,_tmpId,_tmpTimeStamp,_tmpLocale);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
