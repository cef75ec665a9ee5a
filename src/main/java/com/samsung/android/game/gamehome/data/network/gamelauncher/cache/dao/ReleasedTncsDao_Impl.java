/*
 * Caches one released terms-and-conditions response in the ReleasedTncs table through Room. Its
 * list of ServiceAgreement entries is stored as a single text column:
 * ServiceAgreementListConverter turns the list into a string when writing and back into a list
 * when reading. insert uses INSERT OR REPLACE, and deleteAll clears the table; both run in a
 * transaction. getAll and the LiveData variant read only the first row of an unfiltered SELECT,
 * returning null when the table is empty. The LiveData re-queries whenever Room's invalidation
 * tracker reports a change to ReleasedTncs.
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

import com.samsung.android.game.gamehome.network.gamelauncher.converter.ServiceAgreementListConverter;
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedTncsResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ServiceAgreement;

import java.util.List;
import java.util.concurrent.Callable;

public final class ReleasedTncsDao_Impl implements ReleasedTncsDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<ReleasedTncsResponse> __insertionAdapterOfReleasedTncsResponse;

  /**
   * A single converter instance shared by the insert binding and both read paths. The stored
   * string format is whatever this converter produces.
   */
  private final ServiceAgreementListConverter __serviceAgreementListConverter = new ServiceAgreementListConverter();

  /**
   * A pooled DELETE statement. It is acquired and released around each deleteAll call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ReleasedTncsDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfReleasedTncsResponse = new EntityInsertionAdapter<ReleasedTncsResponse>(__db) {
      @Override
      public String createQuery() {
        // In this column list resultCode comes first and id third. The bind positions below follow
        // this order, not the order of the response's fields.
        return "INSERT OR REPLACE INTO `ReleasedTncs` (`resultCode`,`tncList`,`id`,`timeStamp`,`locale`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReleasedTncsResponse value) {
        if (value.getResultCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getResultCode());
        }
        final String _tmp;
        // The list is converted to text before binding. If the converter returns null, the column
        // is set to SQL NULL.
        _tmp = __serviceAgreementListConverter.serviceAgreementToString(value.getTncList());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // id and timeStamp are primitive values bound directly, so they are never NULL in a row
        // written here.
        stmt.bindLong(3, value.getId());
        stmt.bindLong(4, value.getTimeStamp());
        if (value.getLocale() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocale());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ReleasedTncs";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ReleasedTncsResponse releasedTncsResponse) {
    db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. If it throws, endTransaction runs without
    // setTransactionSuccessful and the change is rolled back.
    db.beginTransaction();
    try {
      __insertionAdapterOfReleasedTncsResponse.insert(releasedTncsResponse);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts. The finally block ends the
    // transaction first and then releases the statement, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public ReleasedTncsResponse getAll() {
    // The SELECT has no filter or ordering, so with several rows only the first row returned by
    // the cursor is used.
    final String _sql = "SELECT * FROM ReleasedTncs";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
      final int _cursorIndexOfTncList = CursorUtil.getColumnIndexOrThrow(_cursor, "tncList");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final ReleasedTncsResponse _result;
      // An empty table leaves moveToFirst false, and the result is null.
      if(_cursor.moveToFirst()) {
        final String _tmpResultCode;
        if (_cursor.isNull(_cursorIndexOfResultCode)) {
          _tmpResultCode = null;
        } else {
          _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
        }
        final List<ServiceAgreement> _tmpTncList;
        final String _tmp;
        // A NULL tncList column reaches the converter as null. What list, if any, comes back is
        // decided by stringToServiceAgreementList.
        if (_cursor.isNull(_cursorIndexOfTncList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTncList);
        }
        // The converter runs on every read of a row, including when the stored text is NULL.
        _tmpTncList = __serviceAgreementListConverter.stringToServiceAgreementList(_tmp);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final String _tmpLocale;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _tmpLocale = null;
        } else {
          _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        }
        // The arguments follow the ReleasedTncsResponse constructor order, which matches the
        // column order of the INSERT.
        _result = new ReleasedTncsResponse(_tmpResultCode,_tmpTncList,_tmpId,_tmpTimeStamp,_tmpLocale);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen in finally, so a failed read does not
      // leak either one.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<ReleasedTncsResponse> getAllAsLiveData() {
    final String _sql = "SELECT * FROM ReleasedTncs";
    // The query object is created once and reused by every re-run of the Callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable re-runs when ReleasedTncs changes. false means the query is not wrapped in a
    // transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"ReleasedTncs"}, false, new Callable<ReleasedTncsResponse>() {
      @Override
      public ReleasedTncsResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
          final int _cursorIndexOfTncList = CursorUtil.getColumnIndexOrThrow(_cursor, "tncList");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final ReleasedTncsResponse _result;
          if(_cursor.moveToFirst()) {
            final String _tmpResultCode;
            if (_cursor.isNull(_cursorIndexOfResultCode)) {
              _tmpResultCode = null;
            } else {
              _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
            }
            final List<ServiceAgreement> _tmpTncList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTncList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTncList);
            }
            _tmpTncList = __serviceAgreementListConverter.stringToServiceAgreementList(_tmp);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            _result = new ReleasedTncsResponse(_tmpResultCode,_tmpTncList,_tmpId,_tmpTimeStamp,_tmpLocale);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The shared query must stay alive for the
          // next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is returned to the pool only when the Callable is garbage-collected.
        _statement.release();
      }
    });
  }
}
