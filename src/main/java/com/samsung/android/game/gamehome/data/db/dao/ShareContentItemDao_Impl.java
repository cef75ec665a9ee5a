/*
 * Stores, deletes and reads ShareContentItem rows in a Room database by implementing
 * ShareContentItemDao with SQL and column bindings written out by hand. The constructor builds two
 * statement adapters that share the one RoomDatabase: an upsert that binds all fifteen columns and
 * a delete keyed on `_id`. Every write runs inside its own transaction. The two read methods run
 * the same query, ordered by `time`, and map each cursor row back into a ShareContentItem;
 * getListAsLiveData re-runs it whenever the ShareContentItem table is invalidated, while getList
 * runs once on the calling thread.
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

import com.samsung.android.game.gamehome.data.db.entity.ShareContentItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShareContentItemDao_Impl implements ShareContentItemDao {
  // Shared by the adapters, transactions and queries; every method here goes through this one
  // database instance.
  private final RoomDatabase __db;

  // Reused for every insert; its prepared statement is bound once per item.
  private final EntityInsertionAdapter<ShareContentItem> __insertionAdapterOfShareContentItem;

  // Used only for deletion; despite the adapter type, no update statement is built here.
  private final EntityDeletionOrUpdateAdapter<ShareContentItem> __deletionAdapterOfShareContentItem;

  public ShareContentItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The placeholder positions 1 to 15 in bind must follow the column order in createQuery
    // exactly; adding or reordering a column means changing both, or values land in the wrong
    // columns.
    this.__insertionAdapterOfShareContentItem = new EntityInsertionAdapter<ShareContentItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a conflicting insert into delete-then-insert, so saving an item whose
        // key already exists overwrites the stored row instead of failing.
        return "INSERT OR REPLACE INTO `ShareContentItem` (`packageName`,`time`,`gameName`,`installedDate`,`totalPlayTime`,`topPercentage`,`lastPlayedDate`,`playDayCombo`,`maxPlayDayCombo`,`numberOfPlayDays`,`dailyPlayTimeToday`,`dailyPlayTimeYesterday`,`dailyPlayTime2daysAgo`,`averageGalaxyGamerDailyPlayTime`,`_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShareContentItem value) {
        // Object-typed fields need an explicit null check because bindString and bindLong take
        // non-null values; primitive getters like getTime can be bound directly.
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
        stmt.bindLong(2, value.getTime());
        if (value.getGameName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGameName());
        }
        stmt.bindLong(4, value.getInstalledDate());
        stmt.bindLong(5, value.getTotalPlayTime());
        stmt.bindLong(6, value.getTopPercentage());
        stmt.bindLong(7, value.getLastPlayedDate());
        stmt.bindLong(8, value.getPlayDayCombo());
        stmt.bindLong(9, value.getMaxPlayDayCombo());
        stmt.bindLong(10, value.getNumberOfPlayDays());
        stmt.bindLong(11, value.getDailyPlayTimeToday());
        stmt.bindLong(12, value.getDailyPlayTimeYesterday());
        stmt.bindLong(13, value.getDailyPlayTime2daysAgo());
        stmt.bindLong(14, value.getAverageGalaxyGamerDailyPlayTime());
        // A null id is bound as SQL NULL, leaving the key for SQLite to decide according to the
        // table's column definition.
        if (value.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getId());
        }
      }
    };
    // Only the key is bound, so the other field values of the passed item play no part in which
    // row is removed.
    this.__deletionAdapterOfShareContentItem = new EntityDeletionOrUpdateAdapter<ShareContentItem>(__db) {
      @Override
      public String createQuery() {
        // For an item with a null id, `_id = NULL` is never true in SQL, so the delete matches no
        // row and nothing happens.
        return "DELETE FROM `ShareContentItem` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShareContentItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final ShareContentItem... item) {
    // Checks that the caller isn't inside a suspending transaction, which these blocking calls
    // must not join.
    __db.assertNotSuspendingTransaction();
    // Wrapping the whole batch in one transaction makes a multi-item insert all-or-nothing: if any
    // bind or execute throws, setTransactionSuccessful is skipped and endTransaction rolls
    // everything back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfShareContentItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even on failure so the transaction is always closed; without it the database would be
      // left in an open transaction.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<ShareContentItem> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same flow as the varargs overload; an empty list runs an empty transaction and changes
      // nothing.
      __insertionAdapterOfShareContentItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<ShareContentItem> shareContentItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per item and sums the affected rows; that count is
      // dropped here. Items whose id matches no row are skipped silently.
      __deletionAdapterOfShareContentItem.handleMultiple(shareContentItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ShareContentItem... shareContentItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Varargs counterpart of the list delete above, with the same all-or-nothing transaction.
      __deletionAdapterOfShareContentItem.handleMultiple(shareContentItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ShareContentItem>> getListAsLiveData() {
    // Rows come back oldest `time` first; for stored times 5, 1, 3 the list is ordered 1, 3, 5.
    // Rows with equal time have no fixed order.
    final String _sql = "SELECT * FROM ShareContentItem ORDER BY time ASC";
    // Zero bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells the invalidation tracker which writes trigger a re-query; false
    // means the callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ShareContentItem"}, false, new Callable<List<ShareContentItem>>() {
      @Override
      public List<ShareContentItem> call() throws Exception {
        // Runs on Room's background executor each time the LiveData is active and the table has
        // changed, producing a fresh list each time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name rather than position, so `SELECT *` keeps working if the
          // table's column order differs; a missing column throws instead of reading the wrong
          // data.
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
          final int _cursorIndexOfInstalledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "installedDate");
          final int _cursorIndexOfTotalPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPlayTime");
          final int _cursorIndexOfTopPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "topPercentage");
          final int _cursorIndexOfLastPlayedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayedDate");
          final int _cursorIndexOfPlayDayCombo = CursorUtil.getColumnIndexOrThrow(_cursor, "playDayCombo");
          final int _cursorIndexOfMaxPlayDayCombo = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPlayDayCombo");
          final int _cursorIndexOfNumberOfPlayDays = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfPlayDays");
          final int _cursorIndexOfDailyPlayTimeToday = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyPlayTimeToday");
          final int _cursorIndexOfDailyPlayTimeYesterday = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyPlayTimeYesterday");
          final int _cursorIndexOfDailyPlayTime2daysAgo = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyPlayTime2daysAgo");
          final int _cursorIndexOfAverageGalaxyGamerDailyPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "averageGalaxyGamerDailyPlayTime");
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          // Presizing with getCount avoids regrowth; an empty table yields an empty list, never
          // null.
          final List<ShareContentItem> _result = new ArrayList<ShareContentItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpPackageName;
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpGameName;
            _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
            final long _tmpInstalledDate;
            _tmpInstalledDate = _cursor.getLong(_cursorIndexOfInstalledDate);
            final long _tmpTotalPlayTime;
            _tmpTotalPlayTime = _cursor.getLong(_cursorIndexOfTotalPlayTime);
            final int _tmpTopPercentage;
            // topPercentage is read as an int although it was bound with bindLong, so a stored
            // value outside int range would not survive the round trip.
            _tmpTopPercentage = _cursor.getInt(_cursorIndexOfTopPercentage);
            final long _tmpLastPlayedDate;
            _tmpLastPlayedDate = _cursor.getLong(_cursorIndexOfLastPlayedDate);
            final long _tmpPlayDayCombo;
            _tmpPlayDayCombo = _cursor.getLong(_cursorIndexOfPlayDayCombo);
            final long _tmpMaxPlayDayCombo;
            _tmpMaxPlayDayCombo = _cursor.getLong(_cursorIndexOfMaxPlayDayCombo);
            final long _tmpNumberOfPlayDays;
            _tmpNumberOfPlayDays = _cursor.getLong(_cursorIndexOfNumberOfPlayDays);
            final long _tmpDailyPlayTimeToday;
            _tmpDailyPlayTimeToday = _cursor.getLong(_cursorIndexOfDailyPlayTimeToday);
            final long _tmpDailyPlayTimeYesterday;
            _tmpDailyPlayTimeYesterday = _cursor.getLong(_cursorIndexOfDailyPlayTimeYesterday);
            final long _tmpDailyPlayTime2daysAgo;
            _tmpDailyPlayTime2daysAgo = _cursor.getLong(_cursorIndexOfDailyPlayTime2daysAgo);
            final long _tmpAverageGalaxyGamerDailyPlayTime;
            _tmpAverageGalaxyGamerDailyPlayTime = _cursor.getLong(_cursorIndexOfAverageGalaxyGamerDailyPlayTime);
            final Long _tmp_id;
            // `_id` alone is read as a nullable Long; the other numeric columns use getLong or
            // getInt, which return 0 for a SQL NULL with Android's SQLite cursor.
            if (_cursor.isNull(_cursorIndexOf_id)) {
              _tmp_id = null;
            } else {
              _tmp_id = _cursor.getLong(_cursorIndexOf_id);
            }
            _result.add(new ShareContentItem(_tmpPackageName,_tmpTime,_tmpGameName,_tmpInstalledDate,_tmpTotalPlayTime,_tmpTopPercentage,_tmpLastPlayedDate,_tmpPlayDayCombo,_tmpMaxPlayDayCombo,_tmpNumberOfPlayDays,_tmpDailyPlayTimeToday,_tmpDailyPlayTimeYesterday,_tmpDailyPlayTime2daysAgo,_tmpAverageGalaxyGamerDailyPlayTime,_tmp_id));
          }
          return _result;
        } finally {
          // Closed on every path, including when a column lookup throws, so a failed query does
          // not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when this callable is garbage-collected, because the
        // LiveData may re-run the same statement many times.
        _statement.release();
      }
    });
  }

  @Override
  public List<ShareContentItem> getList() {
    final String _sql = "SELECT * FROM ShareContentItem ORDER BY time ASC";
    // A fresh pooled query object, released in the finally block below once this single read is
    // done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread, so callers must be off the main thread unless the
    // database allows main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
      final int _cursorIndexOfInstalledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "installedDate");
      final int _cursorIndexOfTotalPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPlayTime");
      final int _cursorIndexOfTopPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "topPercentage");
      final int _cursorIndexOfLastPlayedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayedDate");
      final int _cursorIndexOfPlayDayCombo = CursorUtil.getColumnIndexOrThrow(_cursor, "playDayCombo");
      final int _cursorIndexOfMaxPlayDayCombo = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPlayDayCombo");
      final int _cursorIndexOfNumberOfPlayDays = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfPlayDays");
      final int _cursorIndexOfDailyPlayTimeToday = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyPlayTimeToday");
      final int _cursorIndexOfDailyPlayTimeYesterday = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyPlayTimeYesterday");
      final int _cursorIndexOfDailyPlayTime2daysAgo = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyPlayTime2daysAgo");
      final int _cursorIndexOfAverageGalaxyGamerDailyPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "averageGalaxyGamerDailyPlayTime");
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // Row mapping is the same as in getListAsLiveData; a column change must be made in both
      // places and in the insertion adapter's bind.
      final List<ShareContentItem> _result = new ArrayList<ShareContentItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpGameName;
        _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
        final long _tmpInstalledDate;
        _tmpInstalledDate = _cursor.getLong(_cursorIndexOfInstalledDate);
        final long _tmpTotalPlayTime;
        _tmpTotalPlayTime = _cursor.getLong(_cursorIndexOfTotalPlayTime);
        final int _tmpTopPercentage;
        _tmpTopPercentage = _cursor.getInt(_cursorIndexOfTopPercentage);
        final long _tmpLastPlayedDate;
        _tmpLastPlayedDate = _cursor.getLong(_cursorIndexOfLastPlayedDate);
        final long _tmpPlayDayCombo;
        _tmpPlayDayCombo = _cursor.getLong(_cursorIndexOfPlayDayCombo);
        final long _tmpMaxPlayDayCombo;
        _tmpMaxPlayDayCombo = _cursor.getLong(_cursorIndexOfMaxPlayDayCombo);
        final long _tmpNumberOfPlayDays;
        _tmpNumberOfPlayDays = _cursor.getLong(_cursorIndexOfNumberOfPlayDays);
        final long _tmpDailyPlayTimeToday;
        _tmpDailyPlayTimeToday = _cursor.getLong(_cursorIndexOfDailyPlayTimeToday);
        final long _tmpDailyPlayTimeYesterday;
        _tmpDailyPlayTimeYesterday = _cursor.getLong(_cursorIndexOfDailyPlayTimeYesterday);
        final long _tmpDailyPlayTime2daysAgo;
        _tmpDailyPlayTime2daysAgo = _cursor.getLong(_cursorIndexOfDailyPlayTime2daysAgo);
        final long _tmpAverageGalaxyGamerDailyPlayTime;
        _tmpAverageGalaxyGamerDailyPlayTime = _cursor.getLong(_cursorIndexOfAverageGalaxyGamerDailyPlayTime);
        final Long _tmp_id;
        if (_cursor.isNull(_cursorIndexOf_id)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getLong(_cursorIndexOf_id);
        }
        _result.add(new ShareContentItem(_tmpPackageName,_tmpTime,_tmpGameName,_tmpInstalledDate,_tmpTotalPlayTime,_tmpTopPercentage,_tmpLastPlayedDate,_tmpPlayDayCombo,_tmpMaxPlayDayCombo,_tmpNumberOfPlayDays,_tmpDailyPlayTimeToday,_tmpDailyPlayTimeYesterday,_tmpDailyPlayTime2daysAgo,_tmpAverageGalaxyGamerDailyPlayTime,_tmp_id));
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData path, the statement is released right away because this query runs
      // exactly once.
      _statement.release();
    }
  }
}
