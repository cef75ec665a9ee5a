/*
 * Caches InstantGameListResponse objects as rows of the InstantGameList SQLite table through the
 * shared RoomDatabase. insert writes one row with INSERT OR REPLACE inside a transaction, and
 * deleteAll empties the table with a reusable prepared DELETE. getAllAsLiveData observes the row
 * for one category and page and rebuilds it field by field. The game list itself is stored as a
 * single string column and is converted in both directions by one InstantGameListConverter
 * instance.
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

import com.samsung.android.game.gamehome.network.gamelauncher.converter.InstantGameListConverter;
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGame;
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameListResponse;

import java.util.List;
import java.util.concurrent.Callable;

public final class InstantGameListDao_Impl implements InstantGameListDao {
  private final RoomDatabase __db;

  /**
   * Turns the list of InstantGame into the string stored in the instantGameList column, and back
   * again on read.
   */
  private final InstantGameListConverter __instantGameListConverter = new InstantGameListConverter();

  private final EntityInsertionAdapter<InstantGameListResponse> __insertionAdapterOfInstantGameListResponse;

  /**
   * Prepared DELETE that is acquired and released on each deleteAll call so that it can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public InstantGameListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInstantGameListResponse = new EntityInsertionAdapter<InstantGameListResponse>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row that conflicts on a unique or primary-key column. The column
        // order sets positions 1 to 8 for bind.
        return "INSERT OR REPLACE INTO `InstantGameList` (`resultCode`,`endOfList`,`expiredAt`,`instantGameList`,`category`,`page`,`timeStamp`,`locale`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InstantGameListResponse value) {
        if (value.getResultCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getResultCode());
        }
        if (value.getEndOfList() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEndOfList());
        }
        if (value.getExpiredAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExpiredAt());
        }
        final String _tmp;
        // The whole game list becomes one string column. A null result from the converter is
        // stored as NULL.
        _tmp = __instantGameListConverter.instantGameLisToString(value.getInstantGameList());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getCategory() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategory());
        }
        // page and timeStamp are primitives, so they are bound directly and are never NULL.
        stmt.bindLong(6, value.getPage());
        stmt.bindLong(7, value.getTimeStamp());
        if (value.getLocale() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocale());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every cached page of every category is removed.
        final String _query = "DELETE FROM InstantGameList";
        return _query;
      }
    };
  }

  @Override
  public void insert(final InstantGameListResponse item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInstantGameListResponse.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so it is returned
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of rows deleted is returned by this call but not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<InstantGameListResponse> getAllAsLiveData(final String category, final int page) {
    // Matches rows on category and page. A null category binds NULL, which equals nothing, so the
    // LiveData then delivers null.
    final String _sql = "SELECT * FROM InstantGameList WHERE  category= ? AND page = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, page);
    // Watches the "InstantGameList" table, and the query reruns after each change, including
    // inserts and deleteAll.
    return __db.getInvalidationTracker().createLiveData(new String[]{"InstantGameList"}, false, new Callable<InstantGameListResponse>() {
      @Override
      public InstantGameListResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
          final int _cursorIndexOfEndOfList = CursorUtil.getColumnIndexOrThrow(_cursor, "endOfList");
          final int _cursorIndexOfExpiredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiredAt");
          final int _cursorIndexOfInstantGameList = CursorUtil.getColumnIndexOrThrow(_cursor, "instantGameList");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final InstantGameListResponse _result;
          // Only the first matching row is read. If none matches, the result is null.
          if (_cursor.moveToFirst()) {
            final String _tmpResultCode;
            _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
            final String _tmpEndOfList;
            _tmpEndOfList = _cursor.getString(_cursorIndexOfEndOfList);
            final String _tmpExpiredAt;
            _tmpExpiredAt = _cursor.getString(_cursorIndexOfExpiredAt);
            final List<InstantGame> _tmpInstantGameList;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfInstantGameList);
            // The stored string is turned back into the game list by the same converter that wrote
            // it.
            _tmpInstantGameList = __instantGameListConverter.stringToInstantGameList(_tmp);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final int _tmpPage;
            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            _result = new InstantGameListResponse(_tmpResultCode,_tmpEndOfList,_tmpExpiredAt,_tmpInstantGameList,_tmpCategory,_tmpPage,_tmpTimeStamp,_tmpLocale);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run, but the statement is kept for later reruns.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
