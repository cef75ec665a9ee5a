/*
 * Caches one YouTube recommendation response per package name in the Room table YoutubeRecommend
 * and reads it back. The constructor builds three statement adapters holding the SQL for
 * insert-or-replace, delete and update. Each adapter binds the entity's fields and turns the video
 * list into a string through the shared converter. Every write runs in its own transaction. Reads
 * rebuild the entity column by column: a single blocking lookup, the whole table as a list, or
 * LiveData that re-runs its query whenever the table is invalidated.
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
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.YoutubeRecommendResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class YoutubeRecommendDao_Impl implements YoutubeRecommendDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<YoutubeRecommendResponse> __insertionAdapterOfYoutubeRecommendResponse;

  private final EntityDeletionOrUpdateAdapter<YoutubeRecommendResponse> __deletionAdapterOfYoutubeRecommendResponse;

  private final EntityDeletionOrUpdateAdapter<YoutubeRecommendResponse> __updateAdapterOfYoutubeRecommendResponse;

  /**
   * One converter instance serves both directions: it turns the video list into a string for
   * parameter 3 on insert and update, and parses that column back into a list on every read.
   */
  private final YoutubeVideoListConverter youtubeVideoListConverter = new YoutubeVideoListConverter();

  public YoutubeRecommendDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfYoutubeRecommendResponse = new EntityInsertionAdapter<YoutubeRecommendResponse>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE turns a key clash into an overwrite, so inserting a response for a
        // package already cached replaces the old row instead of failing.
        return "INSERT OR REPLACE INTO `YoutubeRecommend` (`resultCode`,`packageName`,`videoList`,`timeStamp`,`locale`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, YoutubeRecommendResponse value) {
        // Each nullable string is bound as SQL NULL explicitly rather than passed to bindString as
        // null.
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
        // The converter may return null for the list, and that is stored as a NULL column rather
        // than an empty string.
        final String _tmp = youtubeVideoListConverter.youtubeVideoListToString(value.getVideoList());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // timeStamp is a primitive long, so it is always bound and never stored as NULL.
        stmt.bindLong(4, value.getTimeStamp());
        if (value.getLocale() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocale());
        }
      }
    };
    this.__deletionAdapterOfYoutubeRecommendResponse = new EntityDeletionOrUpdateAdapter<YoutubeRecommendResponse>(__db) {
      @Override
      public String createQuery() {
        // Room deletion adapters match on the primary key, here packageName, so only that field of
        // the passed response matters; the other fields are ignored.
        return "DELETE FROM `YoutubeRecommend` WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, YoutubeRecommendResponse value) {
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
      }
    };
    this.__updateAdapterOfYoutubeRecommendResponse = new EntityDeletionOrUpdateAdapter<YoutubeRecommendResponse>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure abort this statement. The WHERE key is parameter 6,
        // while parameter 2 writes packageName back from the same getter, so an update rewrites
        // the key with its own value and cannot move a row to another package.
        return "UPDATE OR ABORT `YoutubeRecommend` SET `resultCode` = ?,`packageName` = ?,`videoList` = ?,`timeStamp` = ?,`locale` = ? WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, YoutubeRecommendResponse value) {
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
        final String _tmp = youtubeVideoListConverter.youtubeVideoListToString(value.getVideoList());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getTimeStamp());
        if (value.getLocale() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocale());
        }
        // The key is bound a second time for the WHERE clause, after the five SET values.
        if (value.getPackageName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPackageName());
        }
      }
    };
  }

  @Override
  public void insert(final YoutubeRecommendResponse response) {
    // Room check that this blocking write is not made from inside a suspending transaction; it
    // runs before any transaction is opened.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The insert happens between begin and setTransactionSuccessful. If it throws, the flag is
      // never set, and endTransaction in finally rolls back instead of committing.
      __insertionAdapterOfYoutubeRecommendResponse.insert(response);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final YoutubeRecommendResponse response) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle returns the count of deleted rows, which is discarded; a response whose package is
      // not stored deletes nothing and raises no error.
      __deletionAdapterOfYoutubeRecommendResponse.handle(response);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final YoutubeRecommendResponse response) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // As with delete, the affected-row count is discarded, so updating a package that has no row
      // silently changes nothing; insert is the way to create a row.
      __updateAdapterOfYoutubeRecommendResponse.handle(response);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<YoutubeRecommendResponse> getAsLiveData(final String packageName) {
    final String _sql = "SELECT * FROM YoutubeRecommend WHERE packageName = ?";
    // The statement comes from Room's shared pool, sized for one argument, and must be released
    // once it is no longer needed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null package binds SQL NULL, and packageName = NULL is never true in SQL, so a null
    // argument yields no row and therefore a null result.
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    // The callable runs when the LiveData becomes active and again each time YoutubeRecommend is
    // invalidated by a write. The false flag means the query is not wrapped in a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"YoutubeRecommend"}, false, new Callable<YoutubeRecommendResponse>() {
      @Override
      public YoutubeRecommendResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column indices are resolved once, before rows are read; a missing column throws
          // instead of returning -1.
          final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfVideoList = CursorUtil.getColumnIndexOrThrow(_cursor, "videoList");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final YoutubeRecommendResponse _result;
          // Only the first row is read. Because packageName is the key, at most one row can match,
          // and no match produces null.
          if(_cursor.moveToFirst()) {
            final String _tmpResultCode;
            _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
            final String _tmpPackageName;
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            final List<YoutubeVideo> _tmpVideoList;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfVideoList);
            // A NULL column reaches the converter as a null string; the converter decides what
            // list, if any, comes back.
            _tmpVideoList = youtubeVideoListConverter.stringToYoutubeVideoList(_tmp);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            _result = new YoutubeRecommendResponse(_tmpResultCode,_tmpPackageName,_tmpVideoList,_tmpTimeStamp,_tmpLocale);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when the callable is garbage-collected, not after
      // each query, because every invalidation runs the same bound statement again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public YoutubeRecommendResponse get(final String packageName) {
    final String _sql = "SELECT * FROM YoutubeRecommend WHERE packageName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    db.assertNotSuspendingTransaction();
    // Unlike getAsLiveData, this query runs on the calling thread and returns a one-time snapshot
    // that does not track later changes.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfVideoList = CursorUtil.getColumnIndexOrThrow(_cursor, "videoList");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final YoutubeRecommendResponse _result;
      if(_cursor.moveToFirst()) {
        final String _tmpResultCode;
        _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final List<YoutubeVideo> _tmpVideoList;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfVideoList);
        _tmpVideoList = youtubeVideoListConverter.stringToYoutubeVideoList(_tmp);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        _result = new YoutubeRecommendResponse(_tmpResultCode,_tmpPackageName,_tmpVideoList,_tmpTimeStamp,_tmpLocale);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released in finally together with the cursor, so it goes back to the pool
      // even when a column lookup throws.
      _statement.release();
    }
  }

  @Override
  public List<YoutubeRecommendResponse> getAll() {
    final String _sql = "SELECT * FROM YoutubeRecommend";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfVideoList = CursorUtil.getColumnIndexOrThrow(_cursor, "videoList");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      // The list is presized to the row count. An empty table yields an empty list, never null.
      final List<YoutubeRecommendResponse> _result = new ArrayList<YoutubeRecommendResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final YoutubeRecommendResponse _item;
        final String _tmpResultCode;
        _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final List<YoutubeVideo> _tmpVideoList;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfVideoList);
        _tmpVideoList = youtubeVideoListConverter.stringToYoutubeVideoList(_tmp);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        _item = new YoutubeRecommendResponse(_tmpResultCode,_tmpPackageName,_tmpVideoList,_tmpTimeStamp,_tmpLocale);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
