/*
 * Caches the main banner response in the MainBanner table through Room and reads it back. The
 * constructor prepares an insertion adapter that writes six columns, with the banner list turned
 * into text by the converter, and a shared delete-all statement. insert and deleteAll each run in
 * their own transaction. getAll and getAllAsLiveData run one select-all query and rebuild at most
 * one response from the first row, parsing the banner text back into a list.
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

import com.samsung.android.game.gamehome.network.gamelauncher.converter.MainBannersConverter;
import com.samsung.android.game.gamehome.network.gamelauncher.model.banner.MainBannersResponse;

import java.util.List;
import java.util.concurrent.Callable;

public final class MainBannerDao_Impl implements MainBannerDao {
    /**
     * Database providing transactions, queries and the invalidation tracker for every method here.
     */
    private final RoomDatabase __db;

    /**
     * Binds a response into the INSERT OR REPLACE statement that insert runs.
     */
    private final EntityInsertionAdapter<MainBannersResponse> __insertionAdapterOfMainBannersResponse;

    /**
     * Used by bind and by both read paths, so the bannerList text is written and parsed by the
     * same converter instance.
     */
    private final MainBannersConverter __mainBannersConverter = new MainBannersConverter();

    /**
     * Pooled delete statement that must be released after each use.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public MainBannerDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMainBannersResponse = new EntityInsertionAdapter<MainBannersResponse>(__db) {
            public String createQuery() {
                // OR REPLACE overwrites a row that collides on a unique or primary key instead of
                // failing; placeholders 1 to 6 follow this column order.
                return "INSERT OR REPLACE INTO `MainBanner` (`resultCode`,`expiredAt`,`bannerList`,`id`,`timeStamp`,`locale`) VALUES (?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, MainBannersResponse value) {
                if (value.getResultCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getResultCode());
                }
                // expiredAt is stored as the string it arrives as, or NULL when absent; nothing
                // here parses it.
                if (value.getExpiredAt() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getExpiredAt());
                }
                String _tmp;
                // The banner list is stored as one text value; a null result from the converter
                // stores NULL.
                _tmp = MainBannerDao_Impl.this.__mainBannersConverter.bannerListToString(value.getBannerList());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                // id is widened from int; id and timeStamp are primitives and so are always bound.
                stmt.bindLong(4, (long)value.getId());
                stmt.bindLong(5, value.getTimeStamp());
                if (value.getLocale() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLocale());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM MainBanner";
            }
        };
    }

    public void insert(MainBannersResponse data) {
        // Room rejects this blocking call on a thread inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfMainBannersResponse.insert(data);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after it ends, so the statement
        // goes back to the pool even if the delete fails.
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

    public MainBannersResponse getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM MainBanner", 0);
        this.__db.assertNotSuspendingTransaction();
        // Null is returned when the table has no rows.
        MainBannersResponse _result = null;
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
            final int _cursorIndexOfExpiredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiredAt");
            final int _cursorIndexOfBannerList = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerList");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
            // Only the first row is mapped; with no ORDER BY, the database decides which row that
            // is.
            if (_cursor.moveToFirst()) {
                final String _tmpResultCode;
                _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
                final String _tmpExpiredAt;
                _tmpExpiredAt = _cursor.getString(_cursorIndexOfExpiredAt);
                final List<MainBannersResponse.Banner> _tmpBannerList;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfBannerList);
                // The stored text from bannerList, or null for a NULL column, is passed to the
                // converter to rebuild the list.
                _tmpBannerList = this.__mainBannersConverter.stringToBannerList(_tmp);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final long _tmpTimeStamp;
                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                final String _tmpLocale;
                _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                _result = new MainBannersResponse(_tmpResultCode,_tmpExpiredAt,_tmpBannerList,_tmpId,_tmpTimeStamp,_tmpLocale);
            }
        } finally {
            // Both are freed even if a column lookup or the converter throws.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    public LiveData<MainBannersResponse> getAllAsLiveData() {
        // Acquired once for the LiveData's lifetime and reused on every re-run, so it is released
        // in finalize instead of after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM MainBanner", 0);
        // Any write to the MainBanner table, including insert and deleteAll, re-runs call and
        // pushes the new result; false means the query is not wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[] {"MainBanner"}, false, new Callable<MainBannersResponse>() {
            protected void finalize() {
                _statement.release();
            }

            // Maps rows the same way as getAll, returning null for an empty table; only the cursor
            // is closed on each run.
            public MainBannersResponse call() throws Exception {
                MainBannersResponse _result = null;
                Cursor _cursor = DBUtil.query(MainBannerDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
                    int _cursorIndexOfExpiredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiredAt");
                    int _cursorIndexOfBannerList = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerList");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
                    int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                    if (_cursor.moveToFirst()) {
                        final String _tmpResultCode;
                        _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
                        final String _tmpExpiredAt;
                        _tmpExpiredAt = _cursor.getString(_cursorIndexOfExpiredAt);
                        final List<MainBannersResponse.Banner> _tmpBannerList;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfBannerList);
                        _tmpBannerList = MainBannerDao_Impl.this.__mainBannersConverter.stringToBannerList(_tmp);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final long _tmpTimeStamp;
                        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                        final String _tmpLocale;
                        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                        _result = new MainBannersResponse(_tmpResultCode,_tmpExpiredAt,_tmpBannerList,_tmpId,_tmpTimeStamp,_tmpLocale);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
