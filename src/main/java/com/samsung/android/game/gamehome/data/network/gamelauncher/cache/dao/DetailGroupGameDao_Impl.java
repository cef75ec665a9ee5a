/*
 * Caches DetailGroupGameResponse records in the DetailGroup table through Room, with the delete
 * and the single-row lookup both keyed on packageName. The constructor prepares an
 * insert-or-replace over five columns and a delete by packageName. insert and delete each run
 * their statement inside a transaction on the calling thread. getAsLiveData returns the row for
 * one package and refreshes whenever the table changes, while getAll returns a one-time snapshot.
 * The group game list is stored as text by GroupListConverter and parsed back on read.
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

import com.samsung.android.game.gamehome.network.gamelauncher.converter.GroupListConverter;
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo;
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.DetailGroupGameResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DetailGroupGameDao_Impl implements DetailGroupGameDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DetailGroupGameResponse> __insertionAdapterOfDetailGroupGameResponse;

  private final EntityDeletionOrUpdateAdapter<DetailGroupGameResponse> __deletionAdapterOfDetailGroupGameResponse;

  // The same converter instance turns the group list into text in bind and parses it back in both
  // read methods.
  private final GroupListConverter __groupListConverter = new GroupListConverter();

  public DetailGroupGameDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDetailGroupGameResponse = new EntityInsertionAdapter<DetailGroupGameResponse>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE swaps out a row that conflicts on a unique key instead of failing; the
        // placeholder order must match bind indexes 1 to 5.
        return "INSERT OR REPLACE INTO `DetailGroup` (`resultCode`,`packageName`,`groupGameList`,`timeStamp`,`locale`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DetailGroupGameResponse value) {
        // A null string is bound through bindNull; this repeats for packageName and locale.
        if (value.getResultCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getResultCode());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageName());
        }
        final String _tmp;
        // If the converter returns null for the list, column 3 is stored as NULL.
        _tmp = __groupListConverter.groupListToString(value.getGroupGameList());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // timeStamp is a primitive long and is always bound.
        stmt.bindLong(4, value.getTimeStamp());
        if (value.getLocale() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocale());
        }
      }
    };
    this.__deletionAdapterOfDetailGroupGameResponse = new EntityDeletionOrUpdateAdapter<DetailGroupGameResponse>(__db) {
      @Override
      public String createQuery() {
        // Only packageName of the passed object matters: every row with that package is removed,
        // and a null package matches nothing because `packageName = NULL` is never true.
        return "DELETE FROM `DetailGroup` WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DetailGroupGameResponse value) {
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
      }
    };
  }

  @Override
  public void insert(final DetailGroupGameResponse response) {
    // Rejects calls made during a suspending transaction; the write commits only if
    // setTransactionSuccessful runs before endTransaction, so an exception from insert rolls it
    // back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDetailGroupGameResponse.insert(response);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DetailGroupGameResponse response) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the response's packageName into the delete statement and runs it, with the
      // same commit-or-roll-back rule as insert.
      __deletionAdapterOfDetailGroupGameResponse.handle(response);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<DetailGroupGameResponse> getAsLiveData(final String packageName) {
    final String _sql = "SELECT * FROM DetailGroup WHERE packageName = ?";
    // The pooled query is bound once with the package name and reused by every re-run of the
    // Callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    // Re-runs the query each time DetailGroup is invalidated, for example after an insert or
    // delete for any package, and emits the result to observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"DetailGroup"}, false, new Callable<DetailGroupGameResponse>() {
      @Override
      public DetailGroupGameResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          // Each lookup throws if the table lacks that column name, so these strings must match
          // the table's columns.
          final int _cursorIndexOfGroupGameList = CursorUtil.getColumnIndexOrThrow(_cursor, "groupGameList");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final DetailGroupGameResponse _result;
          // Only the first matching row is used; with no match, or with a null packageName, the
          // LiveData value is null.
          if(_cursor.moveToFirst()) {
            final String _tmpResultCode;
            _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
            final String _tmpPackageName;
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            final List<GroupInfo> _tmpGroupGameList;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfGroupGameList);
            // A NULL groupGameList column passes null to the converter.
            _tmpGroupGameList = __groupListConverter.stringToGroupList(_tmp);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            // Arguments follow the column order resultCode, packageName, groupGameList, timeStamp,
            // locale.
            _result = new DetailGroupGameResponse(_tmpResultCode,_tmpPackageName,_tmpGroupGameList,_tmpTimeStamp,_tmpLocale);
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
        // Release waits for finalization because the bound query is needed for every future
        // re-run.
        _statement.release();
      }
    });
  }

  @Override
  public List<DetailGroupGameResponse> getAll() {
    final String _sql = "SELECT * FROM DetailGroup";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Synchronous snapshot on the calling thread; an empty table yields an empty list.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfGroupGameList = CursorUtil.getColumnIndexOrThrow(_cursor, "groupGameList");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      // The list is pre-sized to the cursor's row count so the adds never resize it.
      final List<DetailGroupGameResponse> _result = new ArrayList<DetailGroupGameResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DetailGroupGameResponse _item;
        final String _tmpResultCode;
        _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final List<GroupInfo> _tmpGroupGameList;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfGroupGameList);
        _tmpGroupGameList = __groupListConverter.stringToGroupList(_tmp);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        _item = new DetailGroupGameResponse(_tmpResultCode,_tmpPackageName,_tmpGroupGameList,_tmpTimeStamp,_tmpLocale);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is used once, so it is released in finally along with the cursor, even if
      // reading a row throws.
      _statement.release();
    }
  }
}
