/*
 * Stores and reads cached YoutubeMoreResponse rows in the YoutubeMore table of a Room database.
 * The constructor builds three write adapters once, one each for insert, delete and update, and
 * each binds the object's fields to positional SQL parameters. Every public write method wraps its
 * adapter call in its own transaction. Reads bind their arguments into a pooled RoomSQLiteQuery,
 * run it through DBUtil and rebuild each row into a YoutubeMoreResponse, while the shared
 * converter turns the video list to and from one string column. getAsLiveData defers its query and
 * re-runs it whenever the table is invalidated, whereas get and getAll run at once on the calling
 * thread.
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
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.YoutubeMoreResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class YoutubeMoreDao_Impl  implements YoutubeMoreDao {

  /**
   * Database that every adapter and query runs against; it also supplies the transactions and the
   * invalidation tracker used by getAsLiveData.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so a row that conflicts with a uniqueness constraint of the table is
   * replaced instead of making the insert fail.
   */
  private final EntityInsertionAdapter<YoutubeMoreResponse> __insertionAdapterOfYoutubeMoreResponse;

  /**
   * Matches rows only by packageName and requestKey; every other field of the passed object is
   * ignored when deleting.
   */
  private final EntityDeletionOrUpdateAdapter<YoutubeMoreResponse> __deletionAdapterOfYoutubeMoreResponse;

  /**
   * Locates the row by the object's packageName and requestKey and rewrites all nine columns from
   * the same object.
   */
  private final EntityDeletionOrUpdateAdapter<YoutubeMoreResponse> __updateAdapterOfYoutubeMoreResponse;

  /**
   * Shared by the write binders and all read paths, so a stored video list can only be read back
   * if both directions use this converter's string format.
   */
  private final YoutubeVideoListConverter __youtubeVideoListConverter = new YoutubeVideoListConverter();

  public YoutubeMoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfYoutubeMoreResponse = new EntityInsertionAdapter<YoutubeMoreResponse>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes parameter positions 1 to 9 in bind below; reordering columns
        // requires renumbering every bind call to match.
        return "INSERT OR REPLACE INTO `YoutubeMore` (`resultCode`,`packageName`,`requestKey`,`nextKey`,`requestKeyExpiredTopRanked`,`totalNumber`,`videoList`,`timeStamp`,`locale`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, YoutubeMoreResponse value) {
        // A null String cannot be passed to bindString, so each nullable string column is bound as
        // SQL NULL explicitly.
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
        final int _tmp;
        // The boolean is stored as 1 or 0; readers turn any nonzero value back into true.
        _tmp = value.getRequestKeyExpiredTopRanked() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // Stored as an integer and read back with getInt, so it round-trips as an int.
        stmt.bindLong(6, value.getTotalNumber());
        // The video list is stored as one string; if the converter returns null the column becomes
        // NULL, and readers later hand that null back to stringToYoutubeVideoList.
        final String _tmp_1 = __youtubeVideoListConverter.youtubeVideoListToString(value.getVideoList());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // Stored as a long and read back with getLong, so the full timestamp range survives.
        stmt.bindLong(8, value.getTimeStamp());
        if (value.getLocale() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocale());
        }
      }
    };
    this.__deletionAdapterOfYoutubeMoreResponse = new EntityDeletionOrUpdateAdapter<YoutubeMoreResponse>(__db) {
      @Override
      public String createQuery() {
        // If either key is bound as NULL, no row is deleted, because in SQL a comparison with NULL
        // using = is never true.
        return "DELETE FROM `YoutubeMore` WHERE `packageName` = ? AND `requestKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, YoutubeMoreResponse value) {
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
        if (value.getRequestKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRequestKey());
        }
      }
    };
    this.__updateAdapterOfYoutubeMoreResponse = new EntityDeletionOrUpdateAdapter<YoutubeMoreResponse>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint conflict fail the statement instead of replacing
        // rows; parameters 10 and 11 feed the WHERE clause.
        return "UPDATE OR ABORT `YoutubeMore` SET `resultCode` = ?,`packageName` = ?,`requestKey` = ?,`nextKey` = ?,`requestKeyExpiredTopRanked` = ?,`totalNumber` = ?,`videoList` = ?,`timeStamp` = ?,`locale` = ? WHERE `packageName` = ? AND `requestKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, YoutubeMoreResponse value) {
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
        final int _tmp;
        _tmp = value.getRequestKeyExpiredTopRanked() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getTotalNumber());
        final String _tmp_1 = __youtubeVideoListConverter.youtubeVideoListToString(value.getVideoList());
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
        // Positions 10 and 11 repeat the values bound at 2 and 3, so an update can only rewrite
        // the row whose key already equals the object's key; if none matches, nothing changes and
        // no error is raised.
        if (value.getPackageName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPackageName());
        }
        if (value.getRequestKey() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRequestKey());
        }
      }
    };
  }

  /**
   * Refuses to run inside a suspending transaction, then inserts in its own transaction;
   * endTransaction in finally commits only when setTransactionSuccessful was reached, so an
   * exception rolls the insert back.
   */
  @Override
  public void insert(final YoutubeMoreResponse youtubeMoreResponse) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfYoutubeMoreResponse.insert(youtubeMoreResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final YoutubeMoreResponse youtubeMoreResponse) {
    // Same transaction pattern as insert: the delete is committed only if handle returns without
    // throwing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but that count is discarded here.
      __deletionAdapterOfYoutubeMoreResponse.handle(youtubeMoreResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final YoutubeMoreResponse youtubeMoreResponse) {
    // Same transaction pattern as insert and delete; an aborted UPDATE OR ABORT throws and the
    // transaction is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfYoutubeMoreResponse.handle(youtubeMoreResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds the arguments now but defers the query; the returned LiveData runs it when observed and
   * runs it again each time the invalidation tracker reports a change to YoutubeMore.
   */
  @Override
  public LiveData<YoutubeMoreResponse> getAsLiveData(final String packageName,
      final String requestKey) {
    final String _sql = "SELECT * FROM YoutubeMore WHERE packageName = ? AND requestKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // SQLite argument indices start at 1, matching the order of the two placeholders in the query.
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    _argIndex = 2;
    if (requestKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, requestKey);
    }
    // The table list says which writes re-trigger the query, and false means the callable is not
    // run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"YoutubeMore"}, false, new Callable<YoutubeMoreResponse>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public YoutubeMoreResponse call() throws Exception {
        // Passing false asks DBUtil not to copy the cursor into memory first, and null means the
        // query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so SELECT * column order does not
          // matter; a missing column throws instead of reading the wrong field.
          final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfRequestKey = CursorUtil.getColumnIndexOrThrow(_cursor, "requestKey");
          final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
          final int _cursorIndexOfRequestKeyExpiredTopRanked = CursorUtil.getColumnIndexOrThrow(_cursor, "requestKeyExpiredTopRanked");
          final int _cursorIndexOfTotalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNumber");
          final int _cursorIndexOfVideoList = CursorUtil.getColumnIndexOrThrow(_cursor, "videoList");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final YoutubeMoreResponse _result;
          // Only the first matching row is used; any further rows with the same key pair are
          // ignored, and when no row matches, the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final String _tmpResultCode;
            _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
            final String _tmpPackageName;
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            final String _tmpRequestKey;
            _tmpRequestKey = _cursor.getString(_cursorIndexOfRequestKey);
            final String _tmpNextKey;
            _tmpNextKey = _cursor.getString(_cursorIndexOfNextKey);
            final boolean _tmpRequestKeyExpiredTopRanked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRequestKeyExpiredTopRanked);
            // Mirrors the write side: 1 becomes true, 0 becomes false, and any other nonzero value
            // also becomes true.
            _tmpRequestKeyExpiredTopRanked = _tmp != 0;
            final int _tmpTotalNumber;
            _tmpTotalNumber = _cursor.getInt(_cursorIndexOfTotalNumber);
            final List<YoutubeVideo> _tmpVideoList;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfVideoList);
            // A NULL column gives null here, and whatever the converter returns for it goes
            // straight into the constructor.
            _tmpVideoList = __youtubeVideoListConverter.stringToYoutubeVideoList(_tmp_1);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            _result = new YoutubeMoreResponse(_tmpResultCode,_tmpPackageName,_tmpRequestKey,_tmpNextKey,_tmpRequestKeyExpiredTopRanked,_tmpTotalNumber,_tmpVideoList,_tmpTimeStamp,_tmpLocale);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public YoutubeMoreResponse get(final String packageName, final String requestKey) {
    final String _sql = "SELECT * FROM YoutubeMore WHERE packageName = ? AND requestKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    _argIndex = 2;
    if (requestKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, requestKey);
    }
    // Placed after binding and before the query runs, so the check runs on every call.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfRequestKey = CursorUtil.getColumnIndexOrThrow(_cursor, "requestKey");
      final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
      final int _cursorIndexOfRequestKeyExpiredTopRanked = CursorUtil.getColumnIndexOrThrow(_cursor, "requestKeyExpiredTopRanked");
      final int _cursorIndexOfTotalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNumber");
      final int _cursorIndexOfVideoList = CursorUtil.getColumnIndexOrThrow(_cursor, "videoList");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final YoutubeMoreResponse _result;
      // moveToFirst is false for an empty result, which gives null; with several matches only the
      // first row is returned.
      if(_cursor.moveToFirst()) {
        final String _tmpResultCode;
        _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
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
        _tmpVideoList = __youtubeVideoListConverter.stringToYoutubeVideoList(_tmp_1);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        _result = new YoutubeMoreResponse(_tmpResultCode,_tmpPackageName,_tmpRequestKey,_tmpNextKey,_tmpRequestKeyExpiredTopRanked,_tmpTotalNumber,_tmpVideoList,_tmpTimeStamp,_tmpLocale);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is returned to the pool, and both run even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<YoutubeMoreResponse> get(final String packageName) {
    final String _sql = "SELECT * FROM YoutubeMore WHERE packageName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfRequestKey = CursorUtil.getColumnIndexOrThrow(_cursor, "requestKey");
      final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
      final int _cursorIndexOfRequestKeyExpiredTopRanked = CursorUtil.getColumnIndexOrThrow(_cursor, "requestKeyExpiredTopRanked");
      final int _cursorIndexOfTotalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNumber");
      final int _cursorIndexOfVideoList = CursorUtil.getColumnIndexOrThrow(_cursor, "videoList");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      // Pre-sizing to the cursor's row count avoids growing the list while rows are added.
      final List<YoutubeMoreResponse> _result = new ArrayList<YoutubeMoreResponse>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row in turn; an empty
      // result gives an empty list, never null.
      while(_cursor.moveToNext()) {
        final YoutubeMoreResponse _item;
        final String _tmpResultCode;
        _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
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
        _tmpVideoList = __youtubeVideoListConverter.stringToYoutubeVideoList(_tmp_1);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        _item = new YoutubeMoreResponse(_tmpResultCode,_tmpPackageName,_tmpRequestKey,_tmpNextKey,_tmpRequestKeyExpiredTopRanked,_tmpTotalNumber,_tmpVideoList,_tmpTimeStamp,_tmpLocale);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<YoutubeMoreResponse> getAll() {
    // No filter and no arguments, so the statement is acquired with zero bind slots.
    final String _sql = "SELECT * FROM YoutubeMore";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfRequestKey = CursorUtil.getColumnIndexOrThrow(_cursor, "requestKey");
      final int _cursorIndexOfNextKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nextKey");
      final int _cursorIndexOfRequestKeyExpiredTopRanked = CursorUtil.getColumnIndexOrThrow(_cursor, "requestKeyExpiredTopRanked");
      final int _cursorIndexOfTotalNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNumber");
      final int _cursorIndexOfVideoList = CursorUtil.getColumnIndexOrThrow(_cursor, "videoList");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final List<YoutubeMoreResponse> _result = new ArrayList<YoutubeMoreResponse>(_cursor.getCount());
      // Same per-row mapping as get(packageName); the list keeps whatever row order SQLite
      // returns, since the query has no ORDER BY.
      while(_cursor.moveToNext()) {
        final YoutubeMoreResponse _item;
        final String _tmpResultCode;
        _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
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
        _tmpVideoList = __youtubeVideoListConverter.stringToYoutubeVideoList(_tmp_1);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        _item = new YoutubeMoreResponse(_tmpResultCode,_tmpPackageName,_tmpRequestKey,_tmpNextKey,_tmpRequestKeyExpiredTopRanked,_tmpTotalNumber,_tmpVideoList,_tmpTimeStamp,_tmpLocale);
        _result.add(_item);
      }
      return _result;
    } finally {
      // As in the other blocking reads, closing and releasing in finally keeps the pooled
      // statement from leaking when a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }
}
