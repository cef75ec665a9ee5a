/*
 * Caches paged video-list responses in the InstantGameYoutube table through Room, keyed for lookup
 * and deletion by the pair of id and requestKey. The constructor prepares an insertion adapter
 * that writes all nine columns, and a deletion adapter that matches rows on that same pair. The
 * insertion adapter stores the boolean flag as 1 or 0 and turns the video list into text through
 * the converter. insert and delete each run in their own transaction. getAsLiveData watches the
 * table and reloads the one row for a given pair, while getAll reads every row into a list, both
 * reversing the write mapping.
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

import com.samsung.android.game.gamehome.network.gamelauncher.converter.YoutubeVideoListConverter;
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo;
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameVideoResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InstantGameVideoDao_Impl implements InstantGameVideoDao {
    /**
     * Database used for transactions, queries and the invalidation tracker.
     */
    private final RoomDatabase __db;

    /**
     * Deletes one entity by matching both its id and requestKey columns.
     */
    private final EntityDeletionOrUpdateAdapter<InstantGameVideoResponse> __deletionAdapterOfInstantGameVideoResponse;

    /**
     * Writes a whole entity with INSERT OR REPLACE.
     */
    private final EntityInsertionAdapter<InstantGameVideoResponse> __insertionAdapterOfInstantGameVideoResponse;

    /**
     * Turns the video list into text on write, and back into a list on both read paths.
     */
    private final YoutubeVideoListConverter __youtubeVideoListConverter = new YoutubeVideoListConverter();

    public InstantGameVideoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfInstantGameVideoResponse = new EntityInsertionAdapter<InstantGameVideoResponse>(__db) {
            public String createQuery() {
                // The nine placeholders are bound in bind below by position, in this column order.
                // OR REPLACE overwrites an existing row that collides on a unique or primary key
                // instead of failing.
                return "INSERT OR REPLACE INTO `InstantGameYoutube` (`resultCode`,`id`,`requestKey`,`nextKey`,`requestKeyExpiredTopRanked`,`totalNumber`,`videoList`,`timeStamp`,`locale`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, InstantGameVideoResponse value) {
                // Each nullable string is bound as SQL NULL when absent, since the string binder
                // does not take null.
                if (value.getResultCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getResultCode());
                }
                if (value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getId());
                }
                if (value.getRequestKey() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getRequestKey());
                }
                if (value.getNextKey() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNextKey());
                }
                int _tmp;
                // The flag is stored as an integer, 1 for true and 0 for false; the read paths
                // treat any non-zero value as true.
                _tmp = value.getRequestKeyExpiredTopRanked() ? 1 : 0;
                stmt.bindLong(5, (long)_tmp);
                // totalNumber and timeStamp are primitives and so are always bound.
                stmt.bindLong(6, (long)value.getTotalNumber());
                String _tmp_1;
                // The video list becomes one text value; a null result from the converter stores
                // NULL.
                _tmp_1 = InstantGameVideoDao_Impl.this.__youtubeVideoListConverter.youtubeVideoListToString(value.getVideoList());
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_1);
                }
                stmt.bindLong(8, value.getTimeStamp());
                if (value.getLocale() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getLocale());
                }
            }
        };
        this.__deletionAdapterOfInstantGameVideoResponse = new EntityDeletionOrUpdateAdapter<InstantGameVideoResponse>(__db) {
            public String createQuery() {
                // Both columns must match for a row to be removed.
                return "DELETE FROM `InstantGameYoutube` WHERE `id` = ? AND `requestKey` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, InstantGameVideoResponse value) {
                // A null id or requestKey binds NULL, and since an = comparison with NULL is never
                // true in SQL, such an entity deletes nothing.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getRequestKey() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRequestKey());
                }
            }
        };
    }

    public void insert(InstantGameVideoResponse data) {
        // Room rejects this blocking call on a thread inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfInstantGameVideoResponse.insert(data);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public void delete(InstantGameVideoResponse data) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds the entity and runs the delete; the affected-row count it returns is
            // not used.
            this.__deletionAdapterOfInstantGameVideoResponse.handle(data);
            // Skipped if the delete throws, so endTransaction then rolls the transaction back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public LiveData<InstantGameVideoResponse> getAsLiveData(String id, String requestKey) {
        final String _sql = "SELECT * FROM InstantGameYoutube WHERE id = ? AND requestKey = ?";
        // Two argument slots, filled below in placeholder order: id first, then requestKey.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null argument binds NULL, which matches no row under the = comparison, so the LiveData
        // then yields null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        _argIndex = 2;
        if (requestKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, requestKey);
        }
        // Invalidation is per table, not per row, so any write to InstantGameYoutube re-runs the
        // query, even a write for other keys. The statement is bound once here and reused for
        // every run.
        return this.__db.getInvalidationTracker().createLiveData(new String[] {"InstantGameYoutube"}, false, new Callable<InstantGameVideoResponse>() {
            // The statement is held for the callable's lifetime and released only when the
            // callable is finalised.
            protected void finalize() {
                _statement.release();
            }

            // Returns the first row matching the id and requestKey, or null if there is none. Only
            // the cursor is closed here.
            public InstantGameVideoResponse call() throws Exception {
                InstantGameVideoResponse _result = null;
                Cursor _cursor = DBUtil.query(InstantGameVideoDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfRequestKey = CursorUtil.getColumnIndexOrThrow(_cursor, "requestKey");
                    int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
                    int _cursorIndexOfRequestKeyExpiredTopRanked = CursorUtil.getColumnIndexOrThrow(_cursor, "requestKeyExpiredTopRanked");
                    int _cursorIndexOfTotalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNumber");
                    int _cursorIndexOfVideoList = CursorUtil.getColumnIndexOrThrow(_cursor, "videoList");
                    int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
                    int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                    // Only the first matching row is mapped; any further rows with the same pair
                    // are ignored.
                    if (_cursor.moveToFirst()) {
                        final String _tmpResultCode;
                        _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpRequestKey;
                        _tmpRequestKey = _cursor.getString(_cursorIndexOfRequestKey);
                        final String _tmpNextKey;
                        _tmpNextKey = _cursor.getString(_cursorIndexOfNextKey);
                        final boolean _tmpRequestKeyExpiredTopRanked;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfRequestKeyExpiredTopRanked);
                        _tmpRequestKeyExpiredTopRanked = _tmp != 0;
                        final int _tmpTotalNumber;
                        _tmpTotalNumber = _cursor.getInt(_cursorIndexOfTotalNumber);
                        final List<YoutubeVideo> _tmpVideoList;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfVideoList);
                        // The text from videoList, NULL included, is handed to the converter to
                        // rebuild the list.
                        _tmpVideoList = InstantGameVideoDao_Impl.this.__youtubeVideoListConverter.stringToYoutubeVideoList(_tmp_1);
                        final long _tmpTimeStamp;
                        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                        final String _tmpLocale;
                        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                        _result = new InstantGameVideoResponse(_tmpResultCode,_tmpId,_tmpRequestKey,_tmpNextKey,_tmpRequestKeyExpiredTopRanked,_tmpTotalNumber,_tmpVideoList,_tmpTimeStamp,_tmpLocale);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    public List<InstantGameVideoResponse> getAll() {
        // Reads the whole table, with no filter and no bind arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM InstantGameYoutube", 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRequestKey = CursorUtil.getColumnIndexOrThrow(_cursor, "requestKey");
            final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
            final int _cursorIndexOfRequestKeyExpiredTopRanked = CursorUtil.getColumnIndexOrThrow(_cursor, "requestKeyExpiredTopRanked");
            final int _cursorIndexOfTotalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNumber");
            final int _cursorIndexOfVideoList = CursorUtil.getColumnIndexOrThrow(_cursor, "videoList");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
            // Sized from the row count; an empty table yields an empty list, never null.
            final List<InstantGameVideoResponse> _result = new ArrayList<InstantGameVideoResponse>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once. For
            // example, three rows give a three-element list in cursor order.
            while (_cursor.moveToNext()) {
                final InstantGameVideoResponse _item;
                final String _tmpResultCode;
                _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpRequestKey;
                _tmpRequestKey = _cursor.getString(_cursorIndexOfRequestKey);
                final String _tmpNextKey;
                _tmpNextKey = _cursor.getString(_cursorIndexOfNextKey);
                final boolean _tmpRequestKeyExpiredTopRanked;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRequestKeyExpiredTopRanked);
                _tmpRequestKeyExpiredTopRanked = _tmp != 0;
                final int _tmpTotalNumber;
                _tmpTotalNumber = _cursor.getInt(_cursorIndexOfTotalNumber);
                final List<YoutubeVideo> _tmpVideoList;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfVideoList);
                _tmpVideoList = this.__youtubeVideoListConverter.stringToYoutubeVideoList(_tmp_1);
                final long _tmpTimeStamp;
                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                final String _tmpLocale;
                _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                _item = new InstantGameVideoResponse(_tmpResultCode,_tmpId,_tmpRequestKey,_tmpNextKey,_tmpRequestKeyExpiredTopRanked,_tmpTotalNumber,_tmpVideoList,_tmpTimeStamp,_tmpLocale);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released whether or not mapping threw.
            _cursor.close();
            _statement.release();
        }
    }
}
