/*
 * Stores and reads game entries in the SQLite table GameItem through Room, and keys writes,
 * deletes and lookups on the packageName column. The constructor builds three entity adapters and
 * one shared delete statement against the given RoomDatabase. Each write method wraps its adapter
 * or statement call in a transaction on that database. Read methods run a SELECT and copy each
 * cursor row into a full GameItem or into a smaller projection object. The LiveData variants
 * register with the database's invalidation tracker, so their query runs again after any change to
 * GameItem.
 */
package com.samsung.android.game.gamehome.data.db.dao;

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

import com.samsung.android.game.gamehome.data.db.entity.GameItem;
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubDetailInfo;
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubLibrary;
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubPackageName;
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubPackagePlayTime;
import com.samsung.android.game.gamehome.data.db.entity.GameItemSubRecent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements GameItemDao on top of a single RoomDatabase; every method goes through __db, so all
 * of them share its connections, transactions and table-change tracking.
 */
@SuppressWarnings("unchecked")
public final class GameItemDao_Impl implements GameItemDao {
    /**
     * Database this DAO was built for; each adapter and statement below is tied to it, and the
     * LiveData queries use its invalidation tracker to learn when GameItem changes.
     */
    private final RoomDatabase __db;

    /**
     * Writes whole GameItem rows with INSERT OR REPLACE; the insert methods use it for both single
     * items and lists.
     */
    private final EntityInsertionAdapter<GameItem> __insertionAdapterOfGameItem;

    /**
     * Deletes the row whose packageName equals the entity's packageName; only that one field of
     * the passed GameItem is read.
     */
    private final EntityDeletionOrUpdateAdapter<GameItem> __deletionAdapterOfGameItem;

    /**
     * Overwrites all twenty columns of the row matched by packageName; used by both update
     * overloads.
     */
    private final EntityDeletionOrUpdateAdapter<GameItem> __updateAdapterOfGameItem;

    /**
     * Compiled DELETE reused by deleteByPackageName; acquire hands out the statement and release
     * returns it so the next call can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByPackageName;

    /**
     * Builds the adapters and the shared statement without running any SQL; each one compiles its
     * query when first acquired, so constructing the DAO is cheap.
     */
    public GameItemDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // Insert adapter: createQuery supplies the SQL, and bind fills its twenty placeholders
        // from one GameItem, in the same order as the column list.
        this.__insertionAdapterOfGameItem = new EntityInsertionAdapter<GameItem>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that conflicts with an existing one on a unique or
                // primary key replace it instead of failing, so inserting an item whose key is
                // already stored overwrites that row rather than throwing.
                return "INSERT OR REPLACE INTO `GameItem` (`link`,`playCount`,`packageName`,`itemType`,`orderId`,`gameName`,`installationSource`,`genre`,`gameId`,`installTime`,`addedTime`,`lastPlayTime`,`todayPlayTime`,`totalPlayTime`,`playDayCombo`,`pinned`,`removed`,`foregroundTimeStamp`,`gameIconUrl`,`hiddenStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds placeholders 1 to 20 by position, so the index used for each getter must match
            // that column's place in the INSERT column list; reordering the columns without
            // renumbering would store values in the wrong fields.
            @Override
            public void bind(SupportSQLiteStatement stmt, GameItem value) {
                // String fields may be null, and bindString does not accept null, so each
                // reference column goes through bindNull to store SQL NULL instead.
                if (value.getLink() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLink());
                }
                // playCount is a primitive, so it is bound directly with no null check; the same
                // holds for every bindLong below.
                stmt.bindLong(2, value.getPlayCount());
                if (value.getPackageName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPackageName());
                }
                // itemType is bound with bindLong even when it is an int getter; the value is
                // widened, so an itemType of 1 is stored as the integer 1.
                stmt.bindLong(4, value.getItemType());
                stmt.bindLong(5, value.getOrderId());
                if (value.getGameName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getGameName());
                }
                if (value.getInstallationSource() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getInstallationSource());
                }
                if (value.getGenre() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getGenre());
                }
                if (value.getGameId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getGameId());
                }
                // Placeholders 10 to 18 are the numeric time, count and flag fields; none can be
                // null, so each is bound straight from its getter.
                stmt.bindLong(10, value.getInstallTime());
                stmt.bindLong(11, value.getAddedTime());
                stmt.bindLong(12, value.getLastPlayTime());
                stmt.bindLong(13, value.getTodayPlayTime());
                stmt.bindLong(14, value.getTotalPlayTime());
                stmt.bindLong(15, value.getPlayDayCombo());
                stmt.bindLong(16, value.getPinned());
                stmt.bindLong(17, value.getRemoved());
                stmt.bindLong(18, value.getForegroundTimeStamp());
                // gameIconUrl is the last nullable text column; a null URL is written as SQL NULL
                // and reads back as null through getString.
                if (value.getGameIconUrl() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getGameIconUrl());
                }
                // hiddenStatus fills the final placeholder, 20, matching the last name in the
                // column list.
                stmt.bindLong(20, value.getHiddenStatus());
            }
        };
        // Delete adapter: matches rows only on packageName, so two GameItem objects with the same
        // packageName delete the same row whatever their other fields hold.
        this.__deletionAdapterOfGameItem = new EntityDeletionOrUpdateAdapter<GameItem>(__db) {
            @Override
            public String createQuery() {
                // One placeholder, filled from the entity's packageName in bind below.
                return "DELETE FROM `GameItem` WHERE `packageName` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GameItem value) {
                // A null packageName binds SQL NULL, and packageName = NULL is never true in SQL,
                // so such an item deletes nothing rather than failing.
                if (value.getPackageName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPackageName());
                }
            }
        };
        // Update adapter: sets every column from the GameItem and finds the target row by the same
        // packageName, with twenty-one placeholders in all.
        this.__updateAdapterOfGameItem = new EntityDeletionOrUpdateAdapter<GameItem>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT means a constraint violation stops the statement and undoes its
                // changes; the exception then reaches the caller's transaction, which is left
                // unmarked and rolled back.
                return "UPDATE OR ABORT `GameItem` SET `link` = ?,`playCount` = ?,`packageName` = ?,`itemType` = ?,`orderId` = ?,`gameName` = ?,`installationSource` = ?,`genre` = ?,`gameId` = ?,`installTime` = ?,`addedTime` = ?,`lastPlayTime` = ?,`todayPlayTime` = ?,`totalPlayTime` = ?,`playDayCombo` = ?,`pinned` = ?,`removed` = ?,`foregroundTimeStamp` = ?,`gameIconUrl` = ?,`hiddenStatus` = ? WHERE `packageName` = ?";
            }

            // Binds the twenty SET values in column order, then the WHERE key as placeholder 21;
            // the SET indexes mirror the insert adapter's.
            @Override
            public void bind(SupportSQLiteStatement stmt, GameItem value) {
                if (value.getLink() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLink());
                }
                stmt.bindLong(2, value.getPlayCount());
                // packageName is also written in SET as placeholder 3; since it gets the same
                // value as the WHERE key, the row keeps its packageName.
                if (value.getPackageName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPackageName());
                }
                stmt.bindLong(4, value.getItemType());
                stmt.bindLong(5, value.getOrderId());
                if (value.getGameName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getGameName());
                }
                if (value.getInstallationSource() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getInstallationSource());
                }
                if (value.getGenre() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getGenre());
                }
                if (value.getGameId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getGameId());
                }
                stmt.bindLong(10, value.getInstallTime());
                stmt.bindLong(11, value.getAddedTime());
                stmt.bindLong(12, value.getLastPlayTime());
                stmt.bindLong(13, value.getTodayPlayTime());
                stmt.bindLong(14, value.getTotalPlayTime());
                stmt.bindLong(15, value.getPlayDayCombo());
                stmt.bindLong(16, value.getPinned());
                stmt.bindLong(17, value.getRemoved());
                stmt.bindLong(18, value.getForegroundTimeStamp());
                if (value.getGameIconUrl() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getGameIconUrl());
                }
                stmt.bindLong(20, value.getHiddenStatus());
                // Placeholder 21 locates the row: updating an item whose packageName is a.b.game
                // rewrites only the row holding a.b.game; if no row has it, nothing changes and no
                // error is raised.
                if (value.getPackageName() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getPackageName());
                }
            }
        };
        // Shared DELETE for deleteByPackageName; same effect as the delete adapter but driven by a
        // plain string instead of an entity.
        this.__preparedStmtOfDeleteByPackageName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Single placeholder, bound to the packageName argument in deleteByPackageName
                // before each execution.
                final String _query = "DELETE FROM GameItem WHERE packageName=?";
                return _query;
            }
        };
    }

    /**
     * Inserts or replaces one row; the transaction makes the write atomic and lets the database
     * notify LiveData observers once it commits.
     */
    @Override
    public void insert(final GameItem item) {
        // Room's check that this blocking call is not made from inside a suspending transaction;
        // it runs before any transaction is opened.
        __db.assertNotSuspendingTransaction();
        // Begin, mark successful, then end in finally: if insert throws, the success mark is never
        // set and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
            // The adapter acquires its compiled statement, binds the item, runs it and releases
            // the statement.
            __insertionAdapterOfGameItem.insert(item);
            // Reached only when the insert did not throw; without this call endTransaction would
            // roll the insert back even on success.
            __db.setTransactionSuccessful();
        } finally {
            // In finally so the transaction always closes, committing when marked successful and
            // rolling back otherwise.
            __db.endTransaction();
        }
    }

    /**
     * Inserts or replaces every item in one transaction, so the list is stored all together or not
     * at all.
     */
    @Override
    public void insert(final List<GameItem> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter runs one statement per element; with items A, B, C, if B throws, the
            // success mark is skipped and A is rolled back too, leaving the table as it was.
            __insertionAdapterOfGameItem.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes each item's row by packageName inside one transaction; items whose packageName is
     * absent or null delete nothing.
     */
    @Override
    public void deleteList(final List<GameItem> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple binds and runs the DELETE once per element and returns the number of
            // rows removed, which this method discards.
            __deletionAdapterOfGameItem.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Rewrites one stored row from the item, matched by packageName; a missing row is not
     * inserted.
     */
    @Override
    public void update(final GameItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns how many rows changed, which is dropped here, so a caller cannot tell
            // a miss (0) from a hit (1).
            __updateAdapterOfGameItem.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates every item in one transaction; an abort on any element rolls back the whole batch.
     */
    @Override
    public void update(final List<GameItem> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each element is bound and run in turn; elements with no matching packageName are
            // skipped without affecting the rest.
            __updateAdapterOfGameItem.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes rows whose packageName equals the argument, without needing a GameItem object.
     */
    @Override
    public void deleteByPackageName(final String packageName) {
        __db.assertNotSuspendingTransaction();
        // Takes the shared compiled statement; it must be handed back with release, done in the
        // finally block below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPackageName.acquire();
        int _argIndex = 1;
        // A null argument binds SQL NULL, which matches no row under packageName=?, so the call
        // deletes nothing.
        if (packageName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, packageName);
        }
        // Binding happens before the transaction starts; only executeUpdateDelete runs inside it.
        __db.beginTransaction();
        try {
            // Returns the count of deleted rows, which this method ignores.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction so the statement is not handed to another caller while
            // it still belongs to this transaction.
            __preparedStmtOfDeleteByPackageName.release(_stmt);
        }
    }

    /**
     * Looks up one row by packageName and returns it as a GameItem, or null when nothing matches.
     */
    @Override
    public GameItem getByPackageName(final String packageName) {
        // SELECT * returns every column, so all twenty are read into the result below.
        final String _sql = "SELECT * FROM GameItem WHERE packageName=?";
        // The 1 is the number of bind arguments; RoomSQLiteQuery.acquire may reuse a pooled query
        // object, which is why release is called in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // As with the deletes, a null packageName binds NULL and matches nothing, so the method
        // then returns null.
        if (packageName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, packageName);
        }
        __db.assertNotSuspendingTransaction();
        // Runs the query right away on the calling thread; the cursor must be closed, which the
        // finally block does.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each index is resolved by name; getColumnIndexOrThrow throws if a column is missing,
            // so a renamed or dropped column fails here instead of reading the wrong data.
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playCount");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
            final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
            final int _cursorIndexOfInstallationSource = CursorUtil.getColumnIndexOrThrow(_cursor, "installationSource");
            final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
            final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
            final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "installTime");
            final int _cursorIndexOfAddedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addedTime");
            final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayTime");
            final int _cursorIndexOfTodayPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "todayPlayTime");
            final int _cursorIndexOfTotalPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPlayTime");
            final int _cursorIndexOfPlayDayCombo = CursorUtil.getColumnIndexOrThrow(_cursor, "playDayCombo");
            final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
            final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
            final int _cursorIndexOfForegroundTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundTimeStamp");
            final int _cursorIndexOfGameIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "gameIconUrl");
            final int _cursorIndexOfHiddenStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hiddenStatus");
            final GameItem _result;
            // moveToFirst returns false for an empty result, giving null; if several rows matched,
            // only the first is used.
            if (_cursor.moveToFirst()) {
                final String _tmpPackageName;
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                final int _tmpItemType;
                _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
                final long _tmpOrderId;
                _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
                final String _tmpGameName;
                _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
                final String _tmpInstallationSource;
                _tmpInstallationSource = _cursor.getString(_cursorIndexOfInstallationSource);
                final String _tmpGenre;
                _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
                final String _tmpGameId;
                _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
                final long _tmpInstallTime;
                _tmpInstallTime = _cursor.getLong(_cursorIndexOfInstallTime);
                final long _tmpAddedTime;
                _tmpAddedTime = _cursor.getLong(_cursorIndexOfAddedTime);
                final long _tmpLastPlayTime;
                _tmpLastPlayTime = _cursor.getLong(_cursorIndexOfLastPlayTime);
                final long _tmpTodayPlayTime;
                _tmpTodayPlayTime = _cursor.getLong(_cursorIndexOfTodayPlayTime);
                final long _tmpTotalPlayTime;
                _tmpTotalPlayTime = _cursor.getLong(_cursorIndexOfTotalPlayTime);
                final long _tmpPlayDayCombo;
                _tmpPlayDayCombo = _cursor.getLong(_cursorIndexOfPlayDayCombo);
                final int _tmpPinned;
                _tmpPinned = _cursor.getInt(_cursorIndexOfPinned);
                final int _tmpRemoved;
                _tmpRemoved = _cursor.getInt(_cursorIndexOfRemoved);
                final long _tmpForegroundTimeStamp;
                _tmpForegroundTimeStamp = _cursor.getLong(_cursorIndexOfForegroundTimeStamp);
                final String _tmpGameIconUrl;
                _tmpGameIconUrl = _cursor.getString(_cursorIndexOfGameIconUrl);
                final int _tmpHiddenStatus;
                _tmpHiddenStatus = _cursor.getInt(_cursorIndexOfHiddenStatus);
                // The constructor takes eighteen values, all fields except link and playCount, in
                // the entity's declared order, not the cursor's column order.
                _result = new GameItem(_tmpPackageName, _tmpItemType, _tmpOrderId, _tmpGameName, _tmpInstallationSource, _tmpGenre, _tmpGameId, _tmpInstallTime, _tmpAddedTime, _tmpLastPlayTime, _tmpTodayPlayTime, _tmpTotalPlayTime, _tmpPlayDayCombo, _tmpPinned, _tmpRemoved, _tmpForegroundTimeStamp, _tmpGameIconUrl, _tmpHiddenStatus);
                // link and playCount are not constructor parameters, so they are set afterwards
                // from the same row.
                _result.setLink(_cursor.getString(_cursorIndexOfLink));
                _result.setPlayCount(_cursor.getLong(_cursorIndexOfPlayCount));
            } else {
                // No matching row: the caller receives null rather than an exception.
                _result = null;
            }
            return _result;
        } finally {
            // Closes the cursor first, then returns the query object to the pool; both run whether
            // the mapping succeeded or threw.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads every row, including ones with a nonzero removed value, as full GameItem objects
     * sorted by orderId.
     */
    @Override
    public List<GameItem> getList() {
        // ASC sorts from smallest orderId up; rows with equal orderId come back in an order SQL
        // does not fix.
        final String _sql = "SELECT * from GameItem ORDER BY orderId ASC";
        // Zero bind arguments, since this query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playCount");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
            final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
            final int _cursorIndexOfInstallationSource = CursorUtil.getColumnIndexOrThrow(_cursor, "installationSource");
            final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
            final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
            final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "installTime");
            final int _cursorIndexOfAddedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addedTime");
            final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayTime");
            final int _cursorIndexOfTodayPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "todayPlayTime");
            final int _cursorIndexOfTotalPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPlayTime");
            final int _cursorIndexOfPlayDayCombo = CursorUtil.getColumnIndexOrThrow(_cursor, "playDayCombo");
            final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
            final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
            final int _cursorIndexOfForegroundTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundTimeStamp");
            final int _cursorIndexOfGameIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "gameIconUrl");
            final int _cursorIndexOfHiddenStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hiddenStatus");
            // Capacity comes from the row count, so the list never grows while filling; an empty
            // table gives an empty list, never null.
            final List<GameItem> _result = new ArrayList<GameItem>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row and the loop
            // body does not run for zero rows.
            while (_cursor.moveToNext()) {
                final GameItem _item;
                final String _tmpPackageName;
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                final int _tmpItemType;
                _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
                final long _tmpOrderId;
                _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
                final String _tmpGameName;
                _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
                final String _tmpInstallationSource;
                _tmpInstallationSource = _cursor.getString(_cursorIndexOfInstallationSource);
                final String _tmpGenre;
                _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
                final String _tmpGameId;
                _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
                final long _tmpInstallTime;
                _tmpInstallTime = _cursor.getLong(_cursorIndexOfInstallTime);
                final long _tmpAddedTime;
                _tmpAddedTime = _cursor.getLong(_cursorIndexOfAddedTime);
                final long _tmpLastPlayTime;
                _tmpLastPlayTime = _cursor.getLong(_cursorIndexOfLastPlayTime);
                final long _tmpTodayPlayTime;
                _tmpTodayPlayTime = _cursor.getLong(_cursorIndexOfTodayPlayTime);
                final long _tmpTotalPlayTime;
                _tmpTotalPlayTime = _cursor.getLong(_cursorIndexOfTotalPlayTime);
                final long _tmpPlayDayCombo;
                _tmpPlayDayCombo = _cursor.getLong(_cursorIndexOfPlayDayCombo);
                final int _tmpPinned;
                _tmpPinned = _cursor.getInt(_cursorIndexOfPinned);
                final int _tmpRemoved;
                _tmpRemoved = _cursor.getInt(_cursorIndexOfRemoved);
                final long _tmpForegroundTimeStamp;
                _tmpForegroundTimeStamp = _cursor.getLong(_cursorIndexOfForegroundTimeStamp);
                final String _tmpGameIconUrl;
                _tmpGameIconUrl = _cursor.getString(_cursorIndexOfGameIconUrl);
                final int _tmpHiddenStatus;
                _tmpHiddenStatus = _cursor.getInt(_cursorIndexOfHiddenStatus);
                // Same construction as in getByPackageName: eighteen constructor values, then link
                // and playCount through setters.
                _item = new GameItem(_tmpPackageName, _tmpItemType, _tmpOrderId, _tmpGameName, _tmpInstallationSource, _tmpGenre, _tmpGameId, _tmpInstallTime, _tmpAddedTime, _tmpLastPlayTime, _tmpTodayPlayTime, _tmpTotalPlayTime, _tmpPlayDayCombo, _tmpPinned, _tmpRemoved, _tmpForegroundTimeStamp, _tmpGameIconUrl, _tmpHiddenStatus);
                _item.setLink(_cursor.getString(_cursorIndexOfLink));
                _item.setPlayCount(_cursor.getLong(_cursorIndexOfPlayCount));
                // Appended in cursor order, so the list keeps the orderId sort.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same mapping as getList, but only rows whose removed column is 0, still sorted by orderId.
     */
    @Override
    public List<GameItem> getListExceptRemoved() {
        // removed=0 keeps only rows whose flag is zero; rows with 1 or any other nonzero value are
        // left out.
        final String _sql = "SELECT * from GameItem WHERE removed=0 ORDER BY orderId ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playCount");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
            final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
            final int _cursorIndexOfInstallationSource = CursorUtil.getColumnIndexOrThrow(_cursor, "installationSource");
            final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
            final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
            final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "installTime");
            final int _cursorIndexOfAddedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addedTime");
            final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayTime");
            final int _cursorIndexOfTodayPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "todayPlayTime");
            final int _cursorIndexOfTotalPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPlayTime");
            final int _cursorIndexOfPlayDayCombo = CursorUtil.getColumnIndexOrThrow(_cursor, "playDayCombo");
            final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
            final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
            final int _cursorIndexOfForegroundTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundTimeStamp");
            final int _cursorIndexOfGameIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "gameIconUrl");
            final int _cursorIndexOfHiddenStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hiddenStatus");
            final List<GameItem> _result = new ArrayList<GameItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GameItem _item;
                final String _tmpPackageName;
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                final int _tmpItemType;
                _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
                final long _tmpOrderId;
                _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
                final String _tmpGameName;
                _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
                final String _tmpInstallationSource;
                _tmpInstallationSource = _cursor.getString(_cursorIndexOfInstallationSource);
                final String _tmpGenre;
                _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
                final String _tmpGameId;
                _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
                final long _tmpInstallTime;
                _tmpInstallTime = _cursor.getLong(_cursorIndexOfInstallTime);
                final long _tmpAddedTime;
                _tmpAddedTime = _cursor.getLong(_cursorIndexOfAddedTime);
                final long _tmpLastPlayTime;
                _tmpLastPlayTime = _cursor.getLong(_cursorIndexOfLastPlayTime);
                final long _tmpTodayPlayTime;
                _tmpTodayPlayTime = _cursor.getLong(_cursorIndexOfTodayPlayTime);
                final long _tmpTotalPlayTime;
                _tmpTotalPlayTime = _cursor.getLong(_cursorIndexOfTotalPlayTime);
                final long _tmpPlayDayCombo;
                _tmpPlayDayCombo = _cursor.getLong(_cursorIndexOfPlayDayCombo);
                final int _tmpPinned;
                _tmpPinned = _cursor.getInt(_cursorIndexOfPinned);
                final int _tmpRemoved;
                _tmpRemoved = _cursor.getInt(_cursorIndexOfRemoved);
                final long _tmpForegroundTimeStamp;
                _tmpForegroundTimeStamp = _cursor.getLong(_cursorIndexOfForegroundTimeStamp);
                final String _tmpGameIconUrl;
                _tmpGameIconUrl = _cursor.getString(_cursorIndexOfGameIconUrl);
                final int _tmpHiddenStatus;
                _tmpHiddenStatus = _cursor.getInt(_cursorIndexOfHiddenStatus);
                _item = new GameItem(_tmpPackageName, _tmpItemType, _tmpOrderId, _tmpGameName, _tmpInstallationSource, _tmpGenre, _tmpGameId, _tmpInstallTime, _tmpAddedTime, _tmpLastPlayTime, _tmpTodayPlayTime, _tmpTotalPlayTime, _tmpPlayDayCombo, _tmpPinned, _tmpRemoved, _tmpForegroundTimeStamp, _tmpGameIconUrl, _tmpHiddenStatus);
                _item.setLink(_cursor.getString(_cursorIndexOfLink));
                _item.setPlayCount(_cursor.getLong(_cursorIndexOfPlayCount));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Gives a LiveData list of rows with removed=0, ordered by orderId, that refreshes when
     * GameItem changes.
     */
    @Override
    public LiveData<List<GameItem>> getListExceptRemovedAsLiveData() {
        final String _sql = "SELECT * from GameItem WHERE removed=0 ORDER BY orderId ASC";
        // Acquired once and kept for the LiveData's whole life; every rerun of call reuses this
        // same query object.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The tracker watches the GameItem table; each time it changes while the LiveData is
        // active, call runs again and its result is posted. The false flag means the query is not
        // wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"GameItem"}, false, new Callable<List<GameItem>>() {
            @Override
            public List<GameItem> call() throws Exception {
                // Runs on Room's background query executor, not the caller's thread, which is why
                // there is no assertNotSuspendingTransaction here.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "playCount");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
                    final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
                    final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
                    final int _cursorIndexOfInstallationSource = CursorUtil.getColumnIndexOrThrow(_cursor, "installationSource");
                    final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
                    final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
                    final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "installTime");
                    final int _cursorIndexOfAddedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addedTime");
                    final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayTime");
                    final int _cursorIndexOfTodayPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "todayPlayTime");
                    final int _cursorIndexOfTotalPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPlayTime");
                    final int _cursorIndexOfPlayDayCombo = CursorUtil.getColumnIndexOrThrow(_cursor, "playDayCombo");
                    final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
                    final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
                    final int _cursorIndexOfForegroundTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "foregroundTimeStamp");
                    final int _cursorIndexOfGameIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "gameIconUrl");
                    final int _cursorIndexOfHiddenStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hiddenStatus");
                    final List<GameItem> _result = new ArrayList<GameItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final GameItem _item;
                        final String _tmpPackageName;
                        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        final int _tmpItemType;
                        _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
                        final long _tmpOrderId;
                        _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
                        final String _tmpGameName;
                        _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
                        final String _tmpInstallationSource;
                        _tmpInstallationSource = _cursor.getString(_cursorIndexOfInstallationSource);
                        final String _tmpGenre;
                        _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
                        final String _tmpGameId;
                        _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
                        final long _tmpInstallTime;
                        _tmpInstallTime = _cursor.getLong(_cursorIndexOfInstallTime);
                        final long _tmpAddedTime;
                        _tmpAddedTime = _cursor.getLong(_cursorIndexOfAddedTime);
                        final long _tmpLastPlayTime;
                        _tmpLastPlayTime = _cursor.getLong(_cursorIndexOfLastPlayTime);
                        final long _tmpTodayPlayTime;
                        _tmpTodayPlayTime = _cursor.getLong(_cursorIndexOfTodayPlayTime);
                        final long _tmpTotalPlayTime;
                        _tmpTotalPlayTime = _cursor.getLong(_cursorIndexOfTotalPlayTime);
                        final long _tmpPlayDayCombo;
                        _tmpPlayDayCombo = _cursor.getLong(_cursorIndexOfPlayDayCombo);
                        final int _tmpPinned;
                        _tmpPinned = _cursor.getInt(_cursorIndexOfPinned);
                        final int _tmpRemoved;
                        _tmpRemoved = _cursor.getInt(_cursorIndexOfRemoved);
                        final long _tmpForegroundTimeStamp;
                        _tmpForegroundTimeStamp = _cursor.getLong(_cursorIndexOfForegroundTimeStamp);
                        final String _tmpGameIconUrl;
                        _tmpGameIconUrl = _cursor.getString(_cursorIndexOfGameIconUrl);
                        final int _tmpHiddenStatus;
                        _tmpHiddenStatus = _cursor.getInt(_cursorIndexOfHiddenStatus);
                        _item = new GameItem(_tmpPackageName, _tmpItemType, _tmpOrderId, _tmpGameName, _tmpInstallationSource, _tmpGenre, _tmpGameId, _tmpInstallTime, _tmpAddedTime, _tmpLastPlayTime, _tmpTodayPlayTime, _tmpTotalPlayTime, _tmpPlayDayCombo, _tmpPinned, _tmpRemoved, _tmpForegroundTimeStamp, _tmpGameIconUrl, _tmpHiddenStatus);
                        _item.setLink(_cursor.getString(_cursorIndexOfLink));
                        _item.setPlayCount(_cursor.getLong(_cursorIndexOfPlayCount));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed; the query object stays open because the next
                    // invalidation will run it again.
                    _cursor.close();
                }
            }

            // The query object goes back to the pool only when this callable is finalized by the
            // garbage collector, after nothing refers to the LiveData any more.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * LiveData of a thirteen-column projection of rows with removed=0, mapped to GameItemSubRecent
     * and refreshed on every GameItem change.
     */
    @Override
    public LiveData<List<GameItemSubRecent>> getRecentGameListAsLiveData() {
        // No ORDER BY, so row order is whatever SQLite produces; any sorting of this list has to
        // happen in the caller.
        final String _sql = "SELECT packageName, gameName, itemType, lastPlayTime, totalPlayTime, gameIconUrl, hiddenStatus, removed, genre, installTime, todayPlayTime, installationSource, link FROM GameItem WHERE removed=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[] {"GameItem"}, false, new Callable<List<GameItemSubRecent>>() {
            @Override
            public List<GameItemSubRecent> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column names here must match the SELECT list exactly; dropping one from the
                    // query makes getColumnIndexOrThrow throw on the next refresh.
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
                    final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
                    final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayTime");
                    final int _cursorIndexOfTotalPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPlayTime");
                    final int _cursorIndexOfGameIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "gameIconUrl");
                    final int _cursorIndexOfHiddenStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hiddenStatus");
                    final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
                    final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
                    final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "installTime");
                    final int _cursorIndexOfTodayPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "todayPlayTime");
                    final int _cursorIndexOfInstallationSource = CursorUtil.getColumnIndexOrThrow(_cursor, "installationSource");
                    final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final List<GameItemSubRecent> _result = new ArrayList<GameItemSubRecent>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final GameItemSubRecent _item;
                        final String _tmpPackageName;
                        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        final String _tmpGameName;
                        _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
                        final int _tmpItemType;
                        _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
                        final long _tmpLastPlayTime;
                        _tmpLastPlayTime = _cursor.getLong(_cursorIndexOfLastPlayTime);
                        final long _tmpTotalPlayTime;
                        _tmpTotalPlayTime = _cursor.getLong(_cursorIndexOfTotalPlayTime);
                        final String _tmpGameIconUrl;
                        _tmpGameIconUrl = _cursor.getString(_cursorIndexOfGameIconUrl);
                        final int _tmpHiddenStatus;
                        _tmpHiddenStatus = _cursor.getInt(_cursorIndexOfHiddenStatus);
                        final int _tmpRemoved;
                        _tmpRemoved = _cursor.getInt(_cursorIndexOfRemoved);
                        // The constructor takes eight values; genre, installTime, todayPlayTime,
                        // installationSource and link are read from the same row and set
                        // afterwards.
                        _item = new GameItemSubRecent(_tmpPackageName, _tmpGameName, _tmpItemType, _tmpLastPlayTime, _tmpTotalPlayTime, _tmpGameIconUrl, _tmpHiddenStatus, _tmpRemoved);
                        _item.setGenre(_cursor.getString(_cursorIndexOfGenre));
                        _item.setInstallTime(_cursor.getLong(_cursorIndexOfInstallTime));
                        _item.setTodayPlayTime(_cursor.getLong(_cursorIndexOfTodayPlayTime));
                        _item.setInstallationSource(_cursor.getString(_cursorIndexOfInstallationSource));
                        _item.setLink(_cursor.getString(_cursorIndexOfLink));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking read of every row, removed ones included, as GameItemSubLibrary objects sorted by
     * orderId.
     */
    @Override
    public List<GameItemSubLibrary> getLibraryGameList() {
        // Eight columns only, so the full GameItem is never built; the selected columns map one to
        // one onto the constructor's parameters.
        final String _sql = "SELECT packageName, gameName, orderId, itemType, removed, gameIconUrl, pinned, hiddenStatus FROM GameItem ORDER BY orderId ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
            final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
            final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
            final int _cursorIndexOfGameIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "gameIconUrl");
            final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
            final int _cursorIndexOfHiddenStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hiddenStatus");
            final List<GameItemSubLibrary> _result = new ArrayList<GameItemSubLibrary>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GameItemSubLibrary _item;
                final String _tmpPackageName;
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                final String _tmpGameName;
                _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
                final long _tmpOrderId;
                _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
                final int _tmpItemType;
                _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
                final int _tmpRemoved;
                _tmpRemoved = _cursor.getInt(_cursorIndexOfRemoved);
                final String _tmpGameIconUrl;
                _tmpGameIconUrl = _cursor.getString(_cursorIndexOfGameIconUrl);
                final int _tmpPinned;
                _tmpPinned = _cursor.getInt(_cursorIndexOfPinned);
                final int _tmpHiddenStatus;
                _tmpHiddenStatus = _cursor.getInt(_cursorIndexOfHiddenStatus);
                // All eight values go through the constructor in the SELECT's order; no setters
                // are needed.
                _item = new GameItemSubLibrary(_tmpPackageName, _tmpGameName, _tmpOrderId, _tmpItemType, _tmpRemoved, _tmpGameIconUrl, _tmpPinned, _tmpHiddenStatus);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * LiveData counterpart of getLibraryGameList that drops rows with a nonzero removed value.
     */
    @Override
    public LiveData<List<GameItemSubLibrary>> getLibraryGameListExceptRemovedAsLiveData() {
        // Unlike getLibraryGameList there is no ORDER BY orderId here, so observers get rows in an
        // order SQL does not fix.
        final String _sql = "SELECT packageName, gameName, orderId, itemType, removed, gameIconUrl, pinned, hiddenStatus FROM GameItem WHERE removed=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[] {"GameItem"}, false, new Callable<List<GameItemSubLibrary>>() {
            @Override
            public List<GameItemSubLibrary> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
                    final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
                    final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
                    final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
                    final int _cursorIndexOfGameIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "gameIconUrl");
                    final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
                    final int _cursorIndexOfHiddenStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hiddenStatus");
                    final List<GameItemSubLibrary> _result = new ArrayList<GameItemSubLibrary>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final GameItemSubLibrary _item;
                        final String _tmpPackageName;
                        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        final String _tmpGameName;
                        _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
                        final long _tmpOrderId;
                        _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
                        final int _tmpItemType;
                        _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
                        final int _tmpRemoved;
                        _tmpRemoved = _cursor.getInt(_cursorIndexOfRemoved);
                        final String _tmpGameIconUrl;
                        _tmpGameIconUrl = _cursor.getString(_cursorIndexOfGameIconUrl);
                        final int _tmpPinned;
                        _tmpPinned = _cursor.getInt(_cursorIndexOfPinned);
                        final int _tmpHiddenStatus;
                        _tmpHiddenStatus = _cursor.getInt(_cursorIndexOfHiddenStatus);
                        // Built exactly as in getLibraryGameList, so both methods yield objects
                        // filled the same way.
                        _item = new GameItemSubLibrary(_tmpPackageName, _tmpGameName, _tmpOrderId, _tmpItemType, _tmpRemoved, _tmpGameIconUrl, _tmpPinned, _tmpHiddenStatus);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking read of ten columns from every row, removed ones included, mapped to
     * GameItemSubDetailInfo.
     */
    @Override
    public List<GameItemSubDetailInfo> getDetailItemList() {
        // No WHERE or ORDER BY: every row is returned in the order SQLite produces, and callers
        // must check the removed field themselves.
        final String _sql = "SELECT packageName, gameName, genre, gameId, itemType, installTime, addedTime, removed, pinned, installationSource FROM GameItem";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
            final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
            final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
            final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
            final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "installTime");
            final int _cursorIndexOfAddedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addedTime");
            final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
            final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
            final int _cursorIndexOfInstallationSource = CursorUtil.getColumnIndexOrThrow(_cursor, "installationSource");
            final List<GameItemSubDetailInfo> _result = new ArrayList<GameItemSubDetailInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GameItemSubDetailInfo _item;
                final String _tmpPackageName;
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                final String _tmpGenre;
                _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
                // Only packageName and genre go through the constructor; the other eight columns
                // are applied one by one with setters.
                _item = new GameItemSubDetailInfo(_tmpPackageName, _tmpGenre);
                _item.setGameName(_cursor.getString(_cursorIndexOfGameName));
                _item.setGameId(_cursor.getString(_cursorIndexOfGameId));
                _item.setItemType(_cursor.getInt(_cursorIndexOfItemType));
                _item.setInstallTime(_cursor.getLong(_cursorIndexOfInstallTime));
                _item.setAddedTime(_cursor.getLong(_cursorIndexOfAddedTime));
                _item.setRemoved(_cursor.getInt(_cursorIndexOfRemoved));
                _item.setPinned(_cursor.getInt(_cursorIndexOfPinned));
                // installationSource may be null in the table; getString then returns null and the
                // setter receives it unchanged.
                _item.setInstallationSource(_cursor.getString(_cursorIndexOfInstallationSource));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * LiveData form of getDetailItemList with the same columns and mapping, refreshed on each
     * GameItem change.
     */
    @Override
    public LiveData<List<GameItemSubDetailInfo>> getDetailItemListAsLiveData() {
        final String _sql = "SELECT packageName, gameName, genre, gameId, itemType, installTime, addedTime, removed, pinned, installationSource FROM GameItem";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches only GameItem; changes to other tables do not rerun this query.
        return __db.getInvalidationTracker().createLiveData(new String[] {"GameItem"}, false, new Callable<List<GameItemSubDetailInfo>>() {
            @Override
            public List<GameItemSubDetailInfo> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
                    final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
                    final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
                    final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
                    final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "installTime");
                    final int _cursorIndexOfAddedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addedTime");
                    final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
                    final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
                    final int _cursorIndexOfInstallationSource = CursorUtil.getColumnIndexOrThrow(_cursor, "installationSource");
                    final List<GameItemSubDetailInfo> _result = new ArrayList<GameItemSubDetailInfo>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final GameItemSubDetailInfo _item;
                        final String _tmpPackageName;
                        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        final String _tmpGenre;
                        _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
                        _item = new GameItemSubDetailInfo(_tmpPackageName, _tmpGenre);
                        _item.setGameName(_cursor.getString(_cursorIndexOfGameName));
                        _item.setGameId(_cursor.getString(_cursorIndexOfGameId));
                        _item.setItemType(_cursor.getInt(_cursorIndexOfItemType));
                        _item.setInstallTime(_cursor.getLong(_cursorIndexOfInstallTime));
                        _item.setAddedTime(_cursor.getLong(_cursorIndexOfAddedTime));
                        _item.setRemoved(_cursor.getInt(_cursorIndexOfRemoved));
                        _item.setPinned(_cursor.getInt(_cursorIndexOfPinned));
                        _item.setInstallationSource(_cursor.getString(_cursorIndexOfInstallationSource));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * LiveData of packageName and removed pairs for every row, refreshed whenever GameItem
     * changes.
     */
    @Override
    public LiveData<List<GameItemSubPackageName>> getPackageNameItemListAsLiveData() {
        // No filter on removed, so observers see removed entries too and can tell them apart by
        // the removed value.
        final String _sql = "SELECT packageName, removed FROM GameItem";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[] {"GameItem"}, false, new Callable<List<GameItemSubPackageName>>() {
            @Override
            public List<GameItemSubPackageName> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
                    final List<GameItemSubPackageName> _result = new ArrayList<GameItemSubPackageName>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final GameItemSubPackageName _item;
                        final String _tmpPackageName;
                        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        final int _tmpRemoved;
                        _tmpRemoved = _cursor.getInt(_cursorIndexOfRemoved);
                        // Both selected columns go straight into the constructor; nothing is set
                        // afterwards.
                        _item = new GameItemSubPackageName(_tmpPackageName, _tmpRemoved);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * LiveData of packageName, totalPlayTime, lastPlayTime and removed for every row, refreshed
     * whenever GameItem changes.
     */
    @Override
    public LiveData<List<GameItemSubPackagePlayTime>> getPackagePlayTimeListAsLiveData() {
        // Includes rows with any removed value and applies no ordering.
        final String _sql = "SELECT packageName, totalPlayTime, lastPlayTime, removed FROM GameItem";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[] {"GameItem"}, false, new Callable<List<GameItemSubPackagePlayTime>>() {
            @Override
            public List<GameItemSubPackagePlayTime> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfTotalPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPlayTime");
                    final int _cursorIndexOfLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayTime");
                    final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "removed");
                    final List<GameItemSubPackagePlayTime> _result = new ArrayList<GameItemSubPackagePlayTime>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final GameItemSubPackagePlayTime _item;
                        final String _tmpPackageName;
                        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        final long _tmpTotalPlayTime;
                        _tmpTotalPlayTime = _cursor.getLong(_cursorIndexOfTotalPlayTime);
                        final long _tmpLastPlayTime;
                        _tmpLastPlayTime = _cursor.getLong(_cursorIndexOfLastPlayTime);
                        final int _tmpRemoved;
                        _tmpRemoved = _cursor.getInt(_cursorIndexOfRemoved);
                        // Constructor arguments follow the SELECT's column order: package, total
                        // time, last time, removed flag.
                        _item = new GameItemSubPackagePlayTime(_tmpPackageName, _tmpTotalPlayTime, _tmpLastPlayTime, _tmpRemoved);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns a raw cursor over packageName values instead of objects; the caller owns it and must
     * close it.
     */
    @Override
    public Cursor getGameHiddenListAsCursor() {
        // Keeps rows with itemType 0 or 1 whose removed value is 0, sorted by orderId; the cursor
        // holds the single column packageName.
        final String _sql = "SELECT packageName FROM GameItem WHERE (itemType=0 OR itemType=1) AND removed=0 ORDER BY orderId ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Runs the query and returns the open cursor as is, with no mapping and no closing, so its
        // rows stay readable until the caller closes it.
        return __db.query(_statement);
    }
}
