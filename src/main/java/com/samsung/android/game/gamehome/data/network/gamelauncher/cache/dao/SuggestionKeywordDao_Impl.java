/*
 * Stores suggestion keywords in the SuggestionKeyword table and serves the whole table back as
 * LiveData. insert writes a list in one transaction, and deleteAll empties the table through a
 * reusable prepared statement. getAllAsLiveData reruns its SELECT whenever the table changes, so
 * observers get a fresh list after each insert or deleteAll, including an empty list after a
 * clear.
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

import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SuggestionResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SuggestionKeywordDao_Impl implements SuggestionKeywordDao {
    private final RoomDatabase db;

    /**
     * Compiled once and reused for each item of every inserted list.
     */
    private final EntityInsertionAdapter<SuggestionResponse.KeywordItem> __insertionAdapterOfKeywordItem;

    /**
     * Reused across deleteAll calls through acquire and release rather than recompiled each time.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SuggestionKeywordDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfKeywordItem = new EntityInsertionAdapter<SuggestionResponse.KeywordItem>(__db) {
            public String createQuery() {
                // INSERT OR REPLACE makes an item that conflicts on a unique or primary-key
                // constraint overwrite the stored row instead of failing.
                return "INSERT OR REPLACE INTO `SuggestionKeyword` (`type`,`keyword`,`timeStamp`,`locale`) VALUES (?,?,?,?)";
            }

            // Bind positions 1 to 4 must match the column order of the query above.
            public void bind(SupportSQLiteStatement stmt, SuggestionResponse.KeywordItem value) {
                if (value.getType() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getType());
                }
                if (value.getKeyword() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getKeyword());
                }
                // timeStamp is a primitive long and is always bound; the three string fields may
                // be NULL.
                stmt.bindLong(3, value.getTimeStamp());
                if (value.getLocale() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLocale());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM SuggestionKeyword";
            }
        };
    }

    @Override
    public void insert(List<SuggestionResponse.KeywordItem> result) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The whole list is inserted inside one transaction: either every item is stored, or,
            // if any insert throws, none are.
            this.__insertionAdapterOfKeywordItem.insert(result);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released in finally after it
        // ends, so it is returned even when the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.db.beginTransaction();
        try {
            // Every row is deleted; the count of affected rows is discarded.
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public LiveData<List<SuggestionResponse.KeywordItem>> getAllAsLiveData() {
        // With no placeholders there is nothing to bind. The statement lives as long as the
        // callable and is released when the callable is finalized.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SuggestionKeyword", 0);
        return this.db.getInvalidationTracker().createLiveData(new String[]{"SuggestionKeyword"}, false, new Callable<List<SuggestionResponse.KeywordItem>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<SuggestionResponse.KeywordItem> call() throws Exception {
                // Runs on each invalidation of SuggestionKeyword and re-reads the full table.
                Cursor _cursor = DBUtil.query(SuggestionKeywordDao_Impl.this.db, _statement, false, null);
                try {
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
                    int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
                    int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                    // Presized from the row count; an empty table emits an empty list rather than
                    // null.
                    List<SuggestionResponse.KeywordItem> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpType = _cursor.getString(_cursorIndexOfType);
                        String _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
                        long _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                        String _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                        _result.add(new SuggestionResponse.KeywordItem(_tmpType, _tmpKeyword, _tmpTimeStamp, _tmpLocale));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
