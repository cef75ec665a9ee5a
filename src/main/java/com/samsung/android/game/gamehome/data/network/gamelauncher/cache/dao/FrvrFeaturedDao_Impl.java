/*
 * Keeps a cached FrvrFeaturedResponse in a Room table and exposes it as observable LiveData. The
 * constructor prepares three statements on the shared RoomDatabase: an insert-or-replace that
 * flattens the response into eleven columns, a delete by id, and a delete of every row. Each write
 * method runs its statement inside its own transaction and ends that transaction in a finally
 * block, so a thrown error leaves the table unchanged. getAsLiveData reruns a select whenever the
 * invalidation tracker reports a change to the FrvrFeaturedResponse table and rebuilds only the
 * first row. The games list passes through one FrvrGameListConverter on the way in and on the way
 * out.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.samsung.android.game.gamehome.network.frvr.model.FrvrFeaturedResponse;
import com.samsung.android.game.gamehome.network.frvr.model.FrvrGame;
import com.samsung.android.game.gamehome.network.gamelauncher.converter.FrvrGameListConverter;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class FrvrFeaturedDao_Impl implements FrvrFeaturedDao {

    /**
     * The database shared by every statement here; it supplies the transactions and the
     * invalidation tracker that drives getAsLiveData.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<FrvrFeaturedResponse> __insertionAdapterOfFrvrFeaturedResponse;

    /**
     * A single converter instance serves both the insert binding and the read path, so games text
     * is parsed by the same code that wrote it.
     */
    private final FrvrGameListConverter __frvrGameListConverter = new FrvrGameListConverter();

    private final EntityDeletionOrUpdateAdapter<FrvrFeaturedResponse> __deletionAdapterOfFrvrFeaturedResponse;

    /**
     * This prepared statement is reused across calls, so each acquire must be paired with a
     * release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public FrvrFeaturedDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE overwrites an existing row that has the same key instead of failing.
        // Storing a fresh response with the same id therefore replaces the cached one.
        this.__insertionAdapterOfFrvrFeaturedResponse = new EntityInsertionAdapter<FrvrFeaturedResponse>(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `FrvrFeaturedResponse` (`id`,`updated`,`icon_url64`,`icon_url72`,`icon_url128`,`icon_url256`,`icon_url500`,`engaged`,`games`,`timeStamp`,`locale`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Bind indexes are 1-based and follow the column order in the insert query, so adding
            // or moving a column means changing both together. Nullable strings go through
            // bindNull because bindString does not accept null.
            public void bind(SupportSQLiteStatement stmt, FrvrFeaturedResponse value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getUpdated());
                if (value.getIcon_url64() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getIcon_url64());
                }
                if (value.getIcon_url72() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getIcon_url72());
                }
                if (value.getIcon_url128() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getIcon_url128());
                }
                if (value.getIcon_url256() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getIcon_url256());
                }
                if (value.getIcon_url500() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getIcon_url500());
                }
                // Booleans are stored as 1 or 0, and the read path turns any non-zero value back
                // into true.
                stmt.bindLong(8, value.getEngaged() ? 1 : 0);

                // The whole games list is stored as one text column, and a null result from the
                // converter is written as SQL NULL.
                String frvrGameStr = __frvrGameListConverter.frvrGameListToString(value.getGames());
                if (frvrGameStr == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, frvrGameStr);
                }
                stmt.bindLong(10, value.getTimeStamp());
                if (value.getLocale() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLocale());
                }
            }
        };
        // Only id is bound, so the delete matches rows by id alone and ignores every other field
        // of the passed object.
        this.__deletionAdapterOfFrvrFeaturedResponse = new EntityDeletionOrUpdateAdapter<FrvrFeaturedResponse>(__db) {
            public String createQuery() {
                return "DELETE FROM `FrvrFeaturedResponse` WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, FrvrFeaturedResponse value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // The query has no parameters, so one compiled statement can be shared by every deleteAll
        // call.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                String _query = "DELETE FROM FrvrFeaturedResponse";
                return _query;
            }
        };
    }

    @Override
    public void insert(final FrvrFeaturedResponse msg) {
        // Room's check here rejects calls made from inside a suspending transaction before any
        // blocking work starts.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFrvrFeaturedResponse.insert(msg);
            // Unless the transaction is marked successful, endTransaction in the finally block
            // rolls the insert back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final FrvrFeaturedResponse msg) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deleting an object whose id has no row changes nothing and raises no error.
            __deletionAdapterOfFrvrFeaturedResponse.handle(msg);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the finally block after
        // it ends, so it goes back to the shared pool even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public LiveData<FrvrFeaturedResponse> getAsLiveData() {
        final String _sql = "SELECT * FROM FrvrFeaturedResponse";
        // The argument count is zero because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The callable runs when the LiveData is observed and again after each write to the
        // FrvrFeaturedResponse table, so observers see every insert and delete.
        return __db.getInvalidationTracker().createLiveData(new String[]{"FrvrFeaturedResponse"}, false, new Callable<FrvrFeaturedResponse>() {
            public FrvrFeaturedResponse call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name once per query, and a column missing
                    // from the table throws here before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
                    final int _cursorIndexOfIconUrl64 = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url64");
                    final int _cursorIndexOfIconUrl72 = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url72");
                    final int _cursorIndexOfIconUrl128 = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url128");
                    final int _cursorIndexOfIconUrl256 = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url256");
                    final int _cursorIndexOfIconUrl500 = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url500");
                    final int _cursorIndexOfEngaged = CursorUtil.getColumnIndexOrThrow(_cursor, "engaged");
                    final int _cursorIndexOfGames = CursorUtil.getColumnIndexOrThrow(_cursor, "games");
                    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
                    final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                    final FrvrFeaturedResponse _result;
                    // Only the first row is turned into an object and any further rows are
                    // ignored. An empty table yields null, so after deleteAll the LiveData emits
                    // null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final long _tmpUpdated;
                        _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
                        final String _tmpIcon_url64;
                        if (_cursor.isNull(_cursorIndexOfIconUrl64)) {
                            _tmpIcon_url64 = null;
                        } else {
                            _tmpIcon_url64 = _cursor.getString(_cursorIndexOfIconUrl64);
                        }
                        final String _tmpIcon_url72;
                        if (_cursor.isNull(_cursorIndexOfIconUrl72)) {
                            _tmpIcon_url72 = null;
                        } else {
                            _tmpIcon_url72 = _cursor.getString(_cursorIndexOfIconUrl72);
                        }
                        final String _tmpIcon_url128;
                        if (_cursor.isNull(_cursorIndexOfIconUrl128)) {
                            _tmpIcon_url128 = null;
                        } else {
                            _tmpIcon_url128 = _cursor.getString(_cursorIndexOfIconUrl128);
                        }
                        final String _tmpIcon_url256;
                        if (_cursor.isNull(_cursorIndexOfIconUrl256)) {
                            _tmpIcon_url256 = null;
                        } else {
                            _tmpIcon_url256 = _cursor.getString(_cursorIndexOfIconUrl256);
                        }
                        final String _tmpIcon_url500;
                        if (_cursor.isNull(_cursorIndexOfIconUrl500)) {
                            _tmpIcon_url500 = null;
                        } else {
                            _tmpIcon_url500 = _cursor.getString(_cursorIndexOfIconUrl500);
                        }
                        final boolean _tmpEngaged;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfEngaged);
                        // A stored 1 becomes true and a stored 0 becomes false.
                        _tmpEngaged = _tmp != 0;
                        final List<FrvrGame> _tmpGames;
                        final String _tmpTemp;
                        _tmpTemp = _cursor.getString(_cursorIndexOfGames);
                        // The stored text is parsed back into the games list by the same converter
                        // the insert used.
                        _tmpGames = __frvrGameListConverter.stringToFrvrGameList(_tmpTemp);
                        final long _tmpTimeStamp;
                        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                        final String _tmpLocale;
                        if (_cursor.isNull(_cursorIndexOfLocale)) {
                            _tmpLocale = null;
                        } else {
                            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                        }
                        // The constructor arguments follow the column order of the insert, from id
                        // through locale.
                        _result = new FrvrFeaturedResponse(_tmpId, _tmpUpdated, _tmpIcon_url64, _tmpIcon_url72, _tmpIcon_url128, _tmpIcon_url256, _tmpIcon_url500, _tmpEngaged, _tmpGames, _tmpTimeStamp, _tmpLocale);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is released only when this callable is garbage-collected, because
            // the LiveData may rerun it any number of times until then.
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
