/*
 * Implements PromotionStoreItemDao on a Room database. The constructor builds three entity
 * adapters and one shared delete statement once, and every write method reuses them, each inside
 * its own transaction. Deletes and updates find rows by packageNameIdKey, inserts replace
 * conflicting rows, and an age cutoff drops rows whose addedTime is below a given value. Reads
 * return either a full snapshot list or a LiveData count of rows with readStatus 1, which the
 * invalidation tracker re-runs when the PromotionStoreItem table changes. Every method except the
 * LiveData one first asserts that it is not called from inside a suspending transaction.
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

import com.samsung.android.game.gamehome.data.db.entity.PromotionStoreItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class PromotionStoreItemDao_Impl implements PromotionStoreItemDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<PromotionStoreItem> __insertionAdapterOfPromotionStoreItem;
    private final EntityDeletionOrUpdateAdapter<PromotionStoreItem> __deletionAdapterOfPromotionStoreItem;
    private final EntityDeletionOrUpdateAdapter<PromotionStoreItem> __updateAdapterOfPromotionStoreItem;
    private final SharedSQLiteStatement __preparedStmtOfDeleteSmallerThanDate;

    public PromotionStoreItemDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPromotionStoreItem = new EntityInsertionAdapter<PromotionStoreItem>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means that a row conflicting on a unique key is overwritten rather
                // than raising an error, so inserting an existing item refreshes it.
                return "INSERT OR REPLACE INTO `PromotionStoreItem` (`readStatus`,`packageNameIdKey`,`addedTime`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PromotionStoreItem value) {
                stmt.bindLong(1, value.getReadStatus());
                // A null key is bound as SQL NULL rather than rejected, so any null check is left
                // to the table's own constraints.
                if (value.getPackageNameIdKey() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPackageNameIdKey());
                }
                stmt.bindLong(3, value.getAddedTime());
            }
        };
        this.__deletionAdapterOfPromotionStoreItem = new EntityDeletionOrUpdateAdapter<PromotionStoreItem>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `PromotionStoreItem` WHERE `packageNameIdKey` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PromotionStoreItem value) {
                // With a null key the WHERE clause compares against NULL, which is never true in
                // SQL, so such an item deletes nothing.
                if (value.getPackageNameIdKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPackageNameIdKey());
                }
            }
        };
        this.__updateAdapterOfPromotionStoreItem = new EntityDeletionOrUpdateAdapter<PromotionStoreItem>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `PromotionStoreItem` SET `readStatus` = ?,`packageNameIdKey` = ?,`addedTime` = ? WHERE `packageNameIdKey` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PromotionStoreItem value) {
                stmt.bindLong(1, value.getReadStatus());
                if (value.getPackageNameIdKey() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPackageNameIdKey());
                }
                stmt.bindLong(3, value.getAddedTime());
                // The key is bound both as the new value and as the WHERE match, so update can
                // never change an item's key. An item whose key matches no row changes nothing,
                // and OR ABORT undoes only this statement on a constraint conflict.
                if (value.getPackageNameIdKey() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPackageNameIdKey());
                }
            }
        };
        this.__preparedStmtOfDeleteSmallerThanDate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The comparison is strictly less than. With expireDate 1000, a row added at 999
                // is deleted but one added at 1000 is kept.
                final String _query = "DELETE FROM PromotionStoreItem WHERE addedTime<?";
                return _query;
            }
        };
    }

    @Override
    public void insert(PromotionStoreItem promotionStoreItem) {
        __db.assertNotSuspendingTransaction();
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfPromotionStoreItem.insert(promotionStoreItem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(List<PromotionStoreItem> itemList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is written in one transaction, so a failure part-way through leaves
            // none of it stored.
            __insertionAdapterOfPromotionStoreItem.insert(itemList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteList(List<PromotionStoreItem> promotionItemList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each item is matched by its key alone, and its other fields play no part in the
            // delete.
            __deletionAdapterOfPromotionStoreItem.handleMultiple(promotionItemList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(PromotionStoreItem promotionStoreItem) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of affected rows, but it is discarded here, so callers
            // cannot tell whether any row matched.
            __updateAdapterOfPromotionStoreItem.handle(promotionStoreItem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(List<PromotionStoreItem> itemList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfPromotionStoreItem.handleMultiple(itemList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteSmallerThanDate(long expireDate) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is bound before the transaction opens. It is released in finally,
        // after endTransaction, so the next call can reuse it even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSmallerThanDate.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, expireDate);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSmallerThanDate.release(_stmt);
        }
    }

    @Override
    public List<PromotionStoreItem> getList() {
        final String _sql = "SELECT * from PromotionStoreItem";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor and the pooled query are both released in finally, whatever happens while
        // rows are read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name once, so a table missing any of the three throws
            // before any row is read.
            final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
            final int _cursorIndexOfPackageNameIdKey = CursorUtil.getColumnIndexOrThrow(_cursor, "packageNameIdKey");
            final int _cursorIndexOfAddedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addedTime");
            final List<PromotionStoreItem> _result = new ArrayList<PromotionStoreItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _tmpPackageNameIdKey;
                _tmpPackageNameIdKey = _cursor.getString(_cursorIndexOfPackageNameIdKey);
                final long _tmpAddedTime;
                _tmpAddedTime = _cursor.getLong(_cursorIndexOfAddedTime);
                // The constructor takes only the key and the time, so readStatus is restored
                // afterwards through its setter. An empty table yields an empty list.
                final PromotionStoreItem _item = new PromotionStoreItem(_tmpPackageNameIdKey,_tmpAddedTime);
                final int _tmpReadStatus;
                _tmpReadStatus = _cursor.getInt(_cursorIndexOfReadStatus);
                _item.setReadStatus(_tmpReadStatus);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<Integer> getNewReadStatusCountAsLiveData() {
        final String _sql = "SELECT COUNT(packageNameIdKey) FROM PromotionStoreItem WHERE readStatus=1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query does not run here. The tracker runs the Callable when the LiveData is observed
        // and again after each change to PromotionStoreItem, which keeps the count current.
        return __db.getInvalidationTracker().createLiveData(new String[]{"PromotionStoreItem"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT returns a single row, so moveToFirst normally succeeds. A NULL value
                    // or a missing row is passed on as a null Integer rather than zero.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Every re-run reuses the pooled query, so it is kept for the LiveData's lifetime
                // and returned only when this Callable is finalized.
                _statement.release();
            }
        });
    }
}
