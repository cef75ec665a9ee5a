/*
 * Caches search responses in the SearchResult table, keyed for lookup and deletion by their query
 * string. Writes go through an insertion adapter that replaces conflicting rows and a deletion
 * adapter that matches on queryString alone, each wrapped in its own transaction. Reads run the
 * same SELECT in one of two ways: once on the calling thread, or as LiveData that reruns it
 * whenever SearchResult is invalidated. One SearchGameConverter instance turns the game and
 * instant-game groups into strings on write and back on read, so a value written must read back
 * through the matching converter method.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.samsung.android.game.gamehome.network.gamelauncher.converter.SearchGameConverter;
import com.samsung.android.game.gamehome.network.gamelauncher.model.search.SearchResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SearchDao_Impl implements SearchDao {
    /**
     * Database behind every statement here; transactions, statement pools and table invalidation
     * tracking all come from it.
     */
    private final RoomDatabase db;

    /**
     * Built once in the constructor and reused by every insert call; it compiles the INSERT once
     * and rebinds it per entity.
     */
    private final EntityInsertionAdapter<SearchResponse> __insertionAdapterOfSearchResponse;

    /**
     * One converter instance serves both directions: binding in the insert adapter and row mapping
     * in all three read methods.
     */
    private final SearchGameConverter __searchGameConverter = new SearchGameConverter();

    /**
     * Built once and reused by delete; its statement only ever binds the entity's query string.
     */
    private final EntityDeletionOrUpdateAdapter<SearchResponse> __deletionAdapterOfSearchResponse;

    public SearchDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfSearchResponse = new EntityInsertionAdapter<SearchResponse>(__db) {
            public String createQuery() {
                // INSERT OR REPLACE makes a row that conflicts on a unique or primary-key
                // constraint get deleted and replaced rather than raising an error, so re-caching
                // a response overwrites it.
                return "INSERT OR REPLACE INTO `SearchResult` (`resultCode`,`timeStamp`,`locale`,`gameGroup`,`instantGameGroup`,`queryString`,`instantGamePageIndex`,`instantCompanyPageIndex`,`gamePageIndex`,`companyPageIndex`,`storeGamePageIndex`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholders are 1-based and must follow the column order of the query above. A new
            // column needs a placeholder and a bind call in the same position, or values land in
            // the wrong columns.
            public void bind(SupportSQLiteStatement stmt, SearchResponse value) {
                // Nullable strings are bound as SQL NULL explicitly, because bindString rejects a
                // null value.
                if (value.getResultCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getResultCode());
                }
                // timeStamp is a primitive long, so it needs no null check.
                stmt.bindLong(2, value.getTimeStamp());
                if (value.getLocale() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLocale());
                }
                // The group object is converted to a string first; a null result from the
                // converter is stored as NULL, the same as any other nullable string.
                String _tmp = __searchGameConverter.gameTypeToString(value.getGameGroup());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                String _tmp_1 = __searchGameConverter.instantGameTypeToString(value.getInstantGameGroup());
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_1);
                }
                if (value.getQueryString() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getQueryString());
                }
                // The five page indexes are ints widened to long, since bindLong is the only
                // integer bind.
                stmt.bindLong(7, (long) value.getInstantGamePageIndex());
                stmt.bindLong(8, (long) value.getInstantCompanyPageIndex());
                stmt.bindLong(9, (long) value.getGamePageIndex());
                stmt.bindLong(10, (long) value.getCompanyPageIndex());
                stmt.bindLong(11, (long) value.getStoreGamePageIndex());
            }
        };
        this.__deletionAdapterOfSearchResponse = new EntityDeletionOrUpdateAdapter<SearchResponse>(__db) {
            public String createQuery() {
                // The WHERE clause ignores every field but queryString, so deleting one response
                // removes every row that shares its query string.
                return "DELETE FROM `SearchResult` WHERE `queryString` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, SearchResponse value) {
                // A null query string binds NULL, and `queryString = NULL` is never true in SQL,
                // so deleting a response with no query string removes nothing.
                if (value.getQueryString() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getQueryString());
                }
            }
        };
    }

    @Override
    public void insert(SearchResponse searchResponse) {
        // Blocking calls are refused inside a suspending transaction. The write commits only if
        // setTransactionSuccessful is reached, so an exception from the adapter rolls it back in
        // endTransaction.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.__insertionAdapterOfSearchResponse.insert(searchResponse);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void delete(SearchResponse searchResponse) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // handle binds this entity's query string and runs the DELETE once; the count of
            // affected rows is discarded.
            this.__deletionAdapterOfSearchResponse.handle(searchResponse);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public LiveData<SearchResponse> getAsLiveData(String query) {
        // The statement comes from a shared pool and is bound only once. The callable reuses it on
        // every rerun, so it is released only when the callable is finalized, not after each
        // query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SearchResult WHERE queryString=?", 1);
        // A null query binds NULL, which matches no row, so the LiveData then always emits null.
        if (query == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, query);
        }
        // Only SearchResult is observed, and any write to it reruns call(). The false argument
        // means each run is not wrapped in a transaction.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"SearchResult"}, false, new Callable<SearchResponse>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public SearchResponse call() throws Exception {
                SearchResponse _result = null;
                Cursor _cursor = DBUtil.query(SearchDao_Impl.this.db, _statement, false, null);
                try {
                    // Columns are found by name, so the column order of SELECT * does not matter,
                    // but a missing column throws before any row is read.
                    int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
                    int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
                    int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                    int _cursorIndexOfGameGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "gameGroup");
                    int _cursorIndexOfInstantGameGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "instantGameGroup");
                    int _cursorIndexOfQueryString = CursorUtil.getColumnIndexOrThrow(_cursor, "queryString");
                    int _cursorIndexOfInstantGamePageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "instantGamePageIndex");
                    int _cursorIndexOfInstantCompanyPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "instantCompanyPageIndex");
                    int _cursorIndexOfGamePageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "gamePageIndex");
                    int _cursorIndexOfCompanyPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "companyPageIndex");
                    int _cursorIndexOfStoreGamePageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "storeGamePageIndex");
                    // Only the first row is mapped. With several rows for one query, the rest are
                    // ignored; with none, null is emitted.
                    if (_cursor.moveToFirst()) {
                        SearchResponse _tmp;
                        String _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
                        long _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                        String _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                        String _tmp_1 = _cursor.getString(_cursorIndexOfGameGroup);
                        String _tmpQueryString = _cursor.getString(_cursorIndexOfQueryString);
                        // Arguments follow the SearchResponse constructor order; for example the
                        // fourth is the gameGroup text run through stringToGameType.
                        _tmp = new SearchResponse(_tmpResultCode, _tmpTimeStamp, _tmpLocale, SearchDao_Impl.this.__searchGameConverter.stringToGameType(_tmp_1), SearchDao_Impl.this.__searchGameConverter.stringToInstantGameType(_cursor.getString(_cursorIndexOfInstantGameGroup)), _tmpQueryString, _cursor.getInt(_cursorIndexOfInstantGamePageIndex), _cursor.getInt(_cursorIndexOfInstantCompanyPageIndex), _cursor.getInt(_cursorIndexOfGamePageIndex), _cursor.getInt(_cursorIndexOfCompanyPageIndex), _cursor.getInt(_cursorIndexOfStoreGamePageIndex));
                        _result = _tmp;
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every run, even if mapping throws, while the
                    // statement stays open for the next rerun.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public SearchResponse get(String query) {
        // Same query as getAsLiveData, but here the statement serves a single call and is released
        // in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SearchResult WHERE queryString=?", 1);
        if (query == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, query);
        }
        // The assertion comes before the query runs, so a call from inside a suspending
        // transaction fails without touching the database.
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
            int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
            int _cursorIndexOfGameGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "gameGroup");
            int _cursorIndexOfInstantGameGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "instantGameGroup");
            int _cursorIndexOfQueryString = CursorUtil.getColumnIndexOrThrow(_cursor, "queryString");
            int _cursorIndexOfInstantGamePageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "instantGamePageIndex");
            int _cursorIndexOfInstantCompanyPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "instantCompanyPageIndex");
            int _cursorIndexOfGamePageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "gamePageIndex");
            int _cursorIndexOfCompanyPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "companyPageIndex");
            int _cursorIndexOfStoreGamePageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "storeGamePageIndex");
            SearchResponse _result = null;
            // Returns null when no row matches, including when query is null; if several rows
            // match, only the first is returned.
            if (_cursor.moveToFirst()) {
                String _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
                long _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                String _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                String _tmp = _cursor.getString(_cursorIndexOfGameGroup);
                String _tmpQueryString = _cursor.getString(_cursorIndexOfQueryString);
                _result = new SearchResponse(_tmpResultCode, _tmpTimeStamp, _tmpLocale, this.__searchGameConverter.stringToGameType(_tmp), this.__searchGameConverter.stringToInstantGameType(_cursor.getString(_cursorIndexOfInstantGameGroup)), _tmpQueryString, _cursor.getInt(_cursorIndexOfInstantGamePageIndex), _cursor.getInt(_cursorIndexOfInstantCompanyPageIndex), _cursor.getInt(_cursorIndexOfGamePageIndex), _cursor.getInt(_cursorIndexOfCompanyPageIndex), _cursor.getInt(_cursorIndexOfStoreGamePageIndex));
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement goes back to the pool only after the cursor is closed, since the
            // cursor reads through it.
            _statement.release();
        }
    }

    @Override
    public List<SearchResponse> getAll() {
        // No placeholders, so zero bind arguments are reserved.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SearchResult", 0);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
            int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
            int _cursorIndexOfGameGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "gameGroup");
            int _cursorIndexOfInstantGameGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "instantGameGroup");
            int _cursorIndexOfQueryString = CursorUtil.getColumnIndexOrThrow(_cursor, "queryString");
            int _cursorIndexOfInstantGamePageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "instantGamePageIndex");
            int _cursorIndexOfInstantCompanyPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "instantCompanyPageIndex");
            int _cursorIndexOfGamePageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "gamePageIndex");
            int _cursorIndexOfCompanyPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "companyPageIndex");
            int _cursorIndexOfStoreGamePageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "storeGamePageIndex");
            // The list is presized from the row count; an empty table gives an empty list, never
            // null.
            List<SearchResponse> _result = new ArrayList<>(_cursor.getCount());
            // moveToNext starts before the first row and visits each row once, in whatever order
            // SQLite returns them, since there is no ORDER BY.
            while (_cursor.moveToNext()) {
                String _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
                long _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                String _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                String _tmp = _cursor.getString(_cursorIndexOfGameGroup);
                String _tmpQueryString = _cursor.getString(_cursorIndexOfQueryString);
                _result.add(new SearchResponse(_tmpResultCode, _tmpTimeStamp, _tmpLocale, this.__searchGameConverter.stringToGameType(_tmp), this.__searchGameConverter.stringToInstantGameType(_cursor.getString(_cursorIndexOfInstantGameGroup)), _tmpQueryString, _cursor.getInt(_cursorIndexOfInstantGamePageIndex), _cursor.getInt(_cursorIndexOfInstantCompanyPageIndex), _cursor.getInt(_cursorIndexOfGamePageIndex), _cursor.getInt(_cursorIndexOfCompanyPageIndex), _cursor.getInt(_cursorIndexOfStoreGamePageIndex)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
