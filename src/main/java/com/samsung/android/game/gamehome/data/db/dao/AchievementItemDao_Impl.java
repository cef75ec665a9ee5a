/*
 * Implements AchievementItemDao over one RoomDatabase. The constructor builds three statement
 * adapters that bind an AchievementItem's fields by placeholder position, encoding the mission
 * list through one shared converter. Each write method checks it is not inside a suspending
 * transaction, runs its adapter in a transaction and marks it successful only if no exception
 * escapes, so list calls apply all items or none. Each read borrows a pooled query, maps every
 * cursor row to a new AchievementItem in badge_id order and frees the cursor. The LiveData reads
 * keep their query and rerun it when achievement_item changes.
 */
package com.samsung.android.game.gamehome.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.samsung.android.game.gamehome.data.db.converter.MissionItemConverter;
import com.samsung.android.game.gamehome.data.db.entity.AchievementItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the achievement_item table. Rows are matched on userId together with badgeId, and
 * missionItemList is stored as one string column through the converter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AchievementItemDao_Impl implements AchievementItemDao
{
    // Database that every statement, query and transaction in this class runs against.
    private final RoomDatabase __db;

    // Reused by both insert methods.
    private final EntityInsertionAdapter<AchievementItem> __insertionAdapterOfAchievementItem;

    // Only the user_id and badge_id of the item are bound, so the other fields do not affect which
    // row is deleted.
    private final EntityDeletionOrUpdateAdapter<AchievementItem> __deletionAdapterOfAchievementItem;

    // Shared by the adapters and all readers, so the text written to mission_item_list is read
    // back with the same converter.
    private final MissionItemConverter __missionItemConverter = new MissionItemConverter();

    // Rewrites every column of the row whose user_id and badge_id match the item.
    private final EntityDeletionOrUpdateAdapter<AchievementItem> __updateAdapterOfAchievementItem;

    // Adapters are created once here; each takes its SQL from createQuery and reuses the compiled
    // statement across calls.
    public AchievementItemDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAchievementItem = new EntityInsertionAdapter<AchievementItem>(__db) {
            @Override
            public String createQuery() {
                // On a clash with a unique key the existing row is removed and this one written,
                // so inserting an item that already exists overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `achievement_item` (`user_id`,`mission_item_list`,`badge_id`,`success_time`,`read_status`,`badge_status`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AchievementItem value) {
                // Placeholders are 1-based and follow the column order above. A null id is bound
                // as SQL NULL.
                if (value.getUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUserId());
                }
                // The mission list is stored as a single string. When the converter returns null,
                // the column is set to NULL.
                final String _tmp = AchievementItemDao_Impl.this.__missionItemConverter.listToString(value.getMissionItemList());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                if (value.getBadgeId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBadgeId());
                }
                // Primitive fields are bound directly, and the two status ints widen to long.
                stmt.bindLong(4, value.getSuccessTime());
                stmt.bindLong(5, value.getReadStatus());
                stmt.bindLong(6, value.getBadgeStatus());
            }
        };
        this.__deletionAdapterOfAchievementItem = new EntityDeletionOrUpdateAdapter<AchievementItem>(__db) {
            @Override
            public String createQuery() {
                // A null id binds NULL. Because NULL = NULL is not true in SQL, such an item
                // deletes nothing.
                return "DELETE FROM `achievement_item` WHERE `user_id` = ? AND `badge_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AchievementItem value) {
                if (value.getUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUserId());
                }
                if (value.getBadgeId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getBadgeId());
                }
            }
        };
        this.__updateAdapterOfAchievementItem = new EntityDeletionOrUpdateAdapter<AchievementItem>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation cancel this statement and throw. That
                // skips setTransactionSuccessful in the caller, so the whole transaction rolls
                // back.
                return "UPDATE OR ABORT `achievement_item` SET `user_id` = ?,`mission_item_list` = ?,`badge_id` = ?,`success_time` = ?,`read_status` = ?,`badge_status` = ? WHERE `user_id` = ? AND `badge_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AchievementItem value) {
                if (value.getUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUserId());
                }
                // Uses the same mission-list encoding as the insert adapter, so an updated row
                // reads back the same way as an inserted one.
                final String _tmp = AchievementItemDao_Impl.this.__missionItemConverter.listToString(value.getMissionItemList());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                if (value.getBadgeId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBadgeId());
                }
                stmt.bindLong(4, value.getSuccessTime());
                stmt.bindLong(5, value.getReadStatus());
                stmt.bindLong(6, value.getBadgeStatus());
                // The WHERE keys come from the same item as the new values, so update cannot
                // change user_id or badge_id. An item with new ids updates whichever row already
                // holds those ids, or no row at all.
                if (value.getUserId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUserId());
                }
                // Positions 7 and 8 bind the WHERE clause. A null user_id or a null badge_id makes
                // it match nothing.
                if (value.getBadgeId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getBadgeId());
                }
            }
        };
    }

    @Override
    public void insert(AchievementItem item) {
        // Throws if a suspending transaction is in progress that this thread is not part of, since
        // a blocking write cannot join it.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAchievementItem.insert(item);
            // Reached only when the insert returns normally. Without this call, endTransaction
            // rolls the insert back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(List<? extends AchievementItem> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All items go through one transaction, so an exception on any item discards every row
            // written before it.
            __insertionAdapterOfAchievementItem.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(AchievementItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // An item with no matching row is handled without error, and the affected-row count is
            // not returned to the caller.
            __deletionAdapterOfAchievementItem.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(List<? extends AchievementItem> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the delete once per item inside the single transaction, so a failure part way
            // through rolls back every deletion.
            __deletionAdapterOfAchievementItem.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(AchievementItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Changes no row when the key is absent, and no insert happens in that case.
            __updateAdapterOfAchievementItem.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(List<? extends AchievementItem> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A list update is all or nothing, as with the list insert and delete.
            __updateAdapterOfAchievementItem.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<AchievementItem> getList() {
        // Returns the rows of every user, ordered by badge_id.
        final String _sql = "SELECT * FROM achievement_item ORDER BY badge_id ASC";
        // Borrows a pooled query object with zero arguments. It must be released in the finally
        // block so the pool can reuse it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false asks for the cursor as it is rather than a copied in-memory one, and null means no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop. A missing column throws
            // IllegalArgumentException.
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfMissionItemList = CursorUtil.getColumnIndexOrThrow(_cursor, "mission_item_list");
            final int _cursorIndexOfBadgeId = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_id");
            final int _cursorIndexOfSuccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "success_time");
            final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "read_status");
            final int _cursorIndexOfBadgeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_status");
            // Presized to the row count. An empty table yields an empty list, never null.
            final List<AchievementItem> _result = new ArrayList<AchievementItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpUserId;
                // A NULL user_id comes back as null.
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final List<AchievementItem.MissionItem> _tmpMissionItemList;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfMissionItemList);
                // Turns the stored string back into the mission list, reversing listToString in
                // the adapters.
                _tmpMissionItemList = __missionItemConverter.stringToList(_tmp);
                final String _tmpBadgeId;
                _tmpBadgeId = _cursor.getString(_cursorIndexOfBadgeId);
                final long _tmpSuccessTime;
                // getLong and getInt return 0 for a NULL column, so a missing time or status reads
                // as 0.
                _tmpSuccessTime = _cursor.getLong(_cursorIndexOfSuccessTime);
                final int _tmpReadStatus;
                _tmpReadStatus = _cursor.getInt(_cursorIndexOfReadStatus);
                final int _tmpBadgeStatus;
                _tmpBadgeStatus = _cursor.getInt(_cursorIndexOfBadgeStatus);
                // Arguments follow the constructor's order: user id, missions, badge id, success
                // time, read status, badge status.
                _result.add(new AchievementItem(_tmpUserId,_tmpMissionItemList,_tmpBadgeId,_tmpSuccessTime,_tmpReadStatus,_tmpBadgeStatus));
            }
            return _result;
        } finally {
            // Both steps run even when mapping throws, so neither the cursor nor the pooled query
            // is left open.
            _cursor.close();
            _statement.release();
        }
    }

    // Same query as getList, returned as LiveData that is evaluated only while it has active
    // observers.
    @Override
    public LiveData<List<AchievementItem>> getListAsLiveData() {
        final String _sql = "SELECT * FROM achievement_item ORDER BY badge_id ASC";
        // Acquired once and kept for the lifetime of the LiveData, because the callable below
        // reruns it on each invalidation.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query reruns whenever the achievement_item table changes, and each result is posted
        // to observers. The flag false means it is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"achievement_item"}, false, new Callable<List<AchievementItem>>() {
            @Override
            public List<AchievementItem> call() throws Exception {
                // Runs on the LiveData's background query executor, so unlike getList it does not
                // check for a suspending transaction.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfMissionItemList = CursorUtil.getColumnIndexOrThrow(_cursor, "mission_item_list");
                    final int _cursorIndexOfBadgeId = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_id");
                    final int _cursorIndexOfSuccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "success_time");
                    final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "read_status");
                    final int _cursorIndexOfBadgeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_status");
                    final List<AchievementItem> _result = new ArrayList<AchievementItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        final List<AchievementItem.MissionItem> _tmpMissionItemList;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfMissionItemList);
                        _tmpMissionItemList = __missionItemConverter.stringToList(_tmp);
                        final String _tmpBadgeId;
                        _tmpBadgeId = _cursor.getString(_cursorIndexOfBadgeId);
                        final long _tmpSuccessTime;
                        _tmpSuccessTime = _cursor.getLong(_cursorIndexOfSuccessTime);
                        final int _tmpReadStatus;
                        _tmpReadStatus = _cursor.getInt(_cursorIndexOfReadStatus);
                        final int _tmpBadgeStatus;
                        _tmpBadgeStatus = _cursor.getInt(_cursorIndexOfBadgeStatus);
                        _result.add(new AchievementItem(_tmpUserId,_tmpMissionItemList,_tmpBadgeId,_tmpSuccessTime,_tmpReadStatus,_tmpBadgeStatus));
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement must survive for the next
                    // rerun.
                    _cursor.close();
                }
            }

            // Returns the query to the pool when the callable is garbage collected, since no other
            // point marks the end of its use.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<AchievementItem> getListByUserId(String userId) {
        // Filters to one user, so rows of other users are not returned.
        final String _sql = "SELECT * FROM achievement_item WHERE user_id=? ORDER BY badge_id ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null userId binds NULL, and user_id = NULL is never true in SQL. The result is
        // therefore empty, even for rows whose user_id is null.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfMissionItemList = CursorUtil.getColumnIndexOrThrow(_cursor, "mission_item_list");
            final int _cursorIndexOfBadgeId = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_id");
            final int _cursorIndexOfSuccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "success_time");
            final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "read_status");
            final int _cursorIndexOfBadgeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_status");
            final List<AchievementItem> _result = new ArrayList<AchievementItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final List<AchievementItem.MissionItem> _tmpMissionItemList;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfMissionItemList);
                _tmpMissionItemList = __missionItemConverter.stringToList(_tmp);
                final String _tmpBadgeId;
                _tmpBadgeId = _cursor.getString(_cursorIndexOfBadgeId);
                final long _tmpSuccessTime;
                _tmpSuccessTime = _cursor.getLong(_cursorIndexOfSuccessTime);
                final int _tmpReadStatus;
                _tmpReadStatus = _cursor.getInt(_cursorIndexOfReadStatus);
                final int _tmpBadgeStatus;
                _tmpBadgeStatus = _cursor.getInt(_cursorIndexOfBadgeStatus);
                _result.add(new AchievementItem(_tmpUserId,_tmpMissionItemList,_tmpBadgeId,_tmpSuccessTime,_tmpReadStatus,_tmpBadgeStatus));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Observable form of getListByUserId for one fixed user.
    @Override
    public LiveData<List<AchievementItem>> getListByUserIdAsLiveData(String userId) {
        final String _sql = "SELECT * FROM achievement_item WHERE user_id=? ORDER BY badge_id ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The userId is bound once here, so every rerun after a table change keeps filtering by
        // this same user.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // A change to any row of achievement_item, including other users' rows, triggers a rerun,
        // so observers may receive an unchanged list again.
        return __db.getInvalidationTracker().createLiveData(new String[]{"achievement_item"}, false, new Callable<List<AchievementItem>>() {
            @Override
            public List<AchievementItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfMissionItemList = CursorUtil.getColumnIndexOrThrow(_cursor, "mission_item_list");
                    final int _cursorIndexOfBadgeId = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_id");
                    final int _cursorIndexOfSuccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "success_time");
                    final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "read_status");
                    final int _cursorIndexOfBadgeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_status");
                    final List<AchievementItem> _result = new ArrayList<AchievementItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        final List<AchievementItem.MissionItem> _tmpMissionItemList;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfMissionItemList);
                        _tmpMissionItemList = __missionItemConverter.stringToList(_tmp);
                        final String _tmpBadgeId;
                        _tmpBadgeId = _cursor.getString(_cursorIndexOfBadgeId);
                        final long _tmpSuccessTime;
                        _tmpSuccessTime = _cursor.getLong(_cursorIndexOfSuccessTime);
                        final int _tmpReadStatus;
                        _tmpReadStatus = _cursor.getInt(_cursorIndexOfReadStatus);
                        final int _tmpBadgeStatus;
                        _tmpBadgeStatus = _cursor.getInt(_cursorIndexOfBadgeStatus);
                        _result.add(new AchievementItem(_tmpUserId,_tmpMissionItemList,_tmpBadgeId,_tmpSuccessTime,_tmpReadStatus,_tmpBadgeStatus));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released only on garbage collection, as in getListAsLiveData.
                _statement.release();
            }
        });
    }
}
