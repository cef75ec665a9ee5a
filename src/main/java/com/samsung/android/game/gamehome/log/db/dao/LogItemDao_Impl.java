/*
 * Room DAO for the LogItem table. It inserts single items, arrays or lists, deletes every row, and
 * reads every row ordered by _id, either once on the calling thread or as LiveData that requeries
 * whenever the table changes. Each write runs inside its own transaction, which is rolled back if
 * the insert or delete throws. The row-mapping code is repeated in each read method: column
 * indices are looked up by name once per query, five fields go through the LogItem constructor,
 * and the nullable id is set afterwards.
 */
package com.samsung.android.game.gamehome.log.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.samsung.android.game.gamehome.log.db.entity.LogItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each instance is bound to one RoomDatabase and builds its insert and delete statements once, in
 * the constructor.
 */
@SuppressWarnings("unchecked")
public final class LogItemDao_Impl implements LogItemDao {
    private final RoomDatabase __db;

    /**
     * Builds the INSERT statement and binds one LogItem's fields to it for each row inserted.
     */
    private final EntityInsertionAdapter<LogItem> __insertionAdapterOfLogItem;

    /**
     * A single compiled DELETE statement that is acquired and released around each deleteAll call
     * so it can be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public LogItemDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLogItem = new EntityInsertionAdapter<LogItem>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail the statement and throw, so the
                // surrounding transaction is not marked successful and is rolled back.
                return "INSERT OR ABORT INTO `LogItem` (`_id`,`pid`,`tid`,`time`,`level`,`log`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LogItem value) {
                // Bind positions start at 1 and follow the column order of the INSERT. A null id
                // is bound as SQL NULL rather than skipped.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                stmt.bindLong(2, value.getPid());
                stmt.bindLong(3, value.getTid());
                stmt.bindLong(4, value.getTime());
                // Level and log are nullable Strings, so each is bound as NULL when absent. pid,
                // tid and time are primitive longs and are always bound.
                if (value.getLevel() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLevel());
                }
                if (value.getLog() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLog());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM LogItem";
                return _query;
            }
        };
    }

    @Override
    public void insert(LogItem log) {
        // Room throws here if the call is made from inside a suspending (coroutine) transaction,
        // where a blocking transaction could deadlock.
        __db.assertNotSuspendingTransaction();
        // setTransactionSuccessful is reached only if the insert returns normally; endTransaction
        // in finally then commits, and otherwise it rolls back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfLogItem.insert(log);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * All items are inserted in one transaction, so a failure on any item rolls back the whole
     * batch.
     */
    @Override
    public void insert(LogItem... logs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLogItem.insert(logs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same all-or-nothing batch insert as the array form.
     */
    @Override
    public void insert(List<LogItem> logs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLogItem.insert(logs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released only after
        // endTransaction, so it stays reserved while the delete runs.
        SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Runs synchronously on the calling thread and returns an empty list when the table has no
     * rows.
     */
    @Override
    public List<LogItem> getList() {
        final String _sql = "SELECT * from LogItem ORDER BY _id ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means the query cannot
        // be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // getColumnIndexOrThrow fails fast if the result set is missing an expected column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
            final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfLog = CursorUtil.getColumnIndexOrThrow(_cursor, "log");
            // The list capacity is taken from the row count, so adding rows never resizes it.
            final List<LogItem> _result = new ArrayList<LogItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final long _tmpPid;
                _tmpPid = _cursor.getLong(_cursorIndexOfPid);
                final long _tmpTid;
                _tmpTid = _cursor.getLong(_cursorIndexOfTid);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final String _tmpLevel;
                _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
                final String _tmpLog;
                _tmpLog = _cursor.getString(_cursorIndexOfLog);
                // The constructor takes no id, so the id is read separately and set afterwards; a
                // NULL _id stays null.
                final LogItem _item = new LogItem(_tmpPid,_tmpTid,_tmpTime,_tmpLevel,_tmpLog);
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query in finally runs even when mapping
            // a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<LogItem>> getListAsLiveData(String searchLevel, String filter) {
        // Substring match on both columns. For example, searchLevel "E" with filter "timeout"
        // keeps rows whose level contains E and whose log contains timeout. An empty string
        // matches every non-null value. SQLite's LIKE ignores ASCII case by default, and rows with
        // a NULL level or log never match.
        final String _sql = "SELECT * from LogItem WHERE level LIKE '%' || ? || '%' AND log LIKE '%' || ? || '%' ORDER BY _id ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Binding NULL makes '%' || NULL || '%' NULL, so that condition is never true and the
        // query returns no rows.
        if (searchLevel == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchLevel);
        }
        _argIndex = 2;
        if (filter == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, filter);
        }
        // The callable runs again each time the LogItem table is invalidated while the LiveData is
        // observed. false means the query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"LogItem"}, false, new Callable<List<LogItem>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<LogItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
                    final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
                    final int _cursorIndexOfLog = CursorUtil.getColumnIndexOrThrow(_cursor, "log");
                    final List<LogItem> _result = new ArrayList<LogItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final long _tmpPid;
                        _tmpPid = _cursor.getLong(_cursorIndexOfPid);
                        final long _tmpTid;
                        _tmpTid = _cursor.getLong(_cursorIndexOfTid);
                        final long _tmpTime;
                        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        final String _tmpLevel;
                        _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
                        final String _tmpLog;
                        _tmpLog = _cursor.getString(_cursorIndexOfLog);
                        final LogItem _item = new LogItem(_tmpPid,_tmpTid,_tmpTime,_tmpLevel,_tmpLog);
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run; the statement has to survive for later
                    // reruns.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public LiveData<List<LogItem>> getListAsLiveData() {
        // Unfiltered counterpart of the LiveData query above, with no arguments to bind.
        final String _sql = "SELECT * from LogItem ORDER BY _id ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Observes the same table and follows the same release rules as the filtered version: the
        // cursor is closed per run, and the statement is released in finalize.
        return __db.getInvalidationTracker().createLiveData(new String[]{"LogItem"}, false, new Callable<List<LogItem>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<LogItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
                    final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
                    final int _cursorIndexOfLog = CursorUtil.getColumnIndexOrThrow(_cursor, "log");
                    final List<LogItem> _result = new ArrayList<LogItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final long _tmpPid;
                        _tmpPid = _cursor.getLong(_cursorIndexOfPid);
                        final long _tmpTid;
                        _tmpTid = _cursor.getLong(_cursorIndexOfTid);
                        final long _tmpTime;
                        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        final String _tmpLevel;
                        _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
                        final String _tmpLog;
                        _tmpLog = _cursor.getString(_cursorIndexOfLog);
                        final LogItem _item = new LogItem(_tmpPid,_tmpTid,_tmpTime,_tmpLevel,_tmpLog);
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
