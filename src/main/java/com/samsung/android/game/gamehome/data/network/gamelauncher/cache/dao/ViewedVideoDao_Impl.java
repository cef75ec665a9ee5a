/*
 * Stores and reads rows of package name, video id and timestamp in the ViewedVideo table through
 * Room. The constructor prepares three statements: an insert-or-replace over all three columns, a
 * delete keyed on package name plus video id for lists of entities, and a shared delete that
 * matches video id alone. Each write runs in its own transaction that commits only if the
 * statement returns. The readers run one query each on the caller's thread. They map rows back to
 * ViewedVideo objects or bare video ids and release their query objects in finally.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.samsung.android.game.gamehome.data.network.gamelauncher.model.ViewedVideo;

import java.util.ArrayList;
import java.util.List;

public final class ViewedVideoDao_Impl implements ViewedVideoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ViewedVideo> __insertionAdapterOfViewedVideo;

  private final EntityDeletionOrUpdateAdapter<ViewedVideo> __deletionAdapterOfViewedVideo;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ViewedVideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfViewedVideo = new EntityInsertionAdapter<ViewedVideo>(__db) {
      @Override
      public String createQuery() {
        // If the new row conflicts on a key or unique constraint, the old row is replaced.
        // Re-inserting an existing entry can therefore refresh its timeStamp instead of failing.
        return "INSERT OR REPLACE INTO `ViewedVideo` (`packageName`,`videoId`,`timeStamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ViewedVideo value) {
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
        if (value.getVideoId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVideoId());
        }
        stmt.bindLong(3, value.getTimeStamp());
      }
    };
    this.__deletionAdapterOfViewedVideo = new EntityDeletionOrUpdateAdapter<ViewedVideo>(__db) {
      @Override
      public String createQuery() {
        // A row is deleted only when both columns match the entity. A null field binds NULL, and
        // since `= NULL` is never true in SQL, such an entity deletes nothing.
        return "DELETE FROM `ViewedVideo` WHERE `packageName` = ? AND `videoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ViewedVideo value) {
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
        if (value.getVideoId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVideoId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This matches videoId alone, so it removes that video from every package.
        final String _query = "DELETE FROM ViewedVideo WHERE videoId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ViewedVideo viewedVideo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfViewedVideo.insert(viewedVideo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<ViewedVideo> videoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per list element inside this one
      // transaction. Either every listed pair is removed, or, if an exception occurs, none is.
      __deletionAdapterOfViewedVideo.handleMultiple(videoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String videoId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out one shared compiled statement. The release in finally returns it so later
    // calls can reuse it even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so nothing is deleted.
    if (videoId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, videoId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, and that count is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<ViewedVideo> getAll() {
    final String _sql = "SELECT * FROM ViewedVideo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      // The list is presized to the row count. An empty table gives an empty list, not null.
      final List<ViewedVideo> _result = new ArrayList<ViewedVideo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ViewedVideo _item;
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final String _tmpVideoId;
        _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item = new ViewedVideo(_tmpPackageName,_tmpVideoId,_tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getVideoIdList(final String packageName) {
    // Rows come back oldest first. For example, timestamps 300, 100 and 200 give the video ids in
    // the order of 100, 200, 300.
    final String _sql = "SELECT videoId FROM ViewedVideo WHERE packageName = ? ORDER BY timeStamp ASC";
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
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 is read because the query selects only videoId.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ViewedVideo get(final String videoId) {
    final String _sql = "SELECT * FROM ViewedVideo WHERE videoId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (videoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final ViewedVideo _result;
      // If the same videoId is stored under several packages, only the first row the cursor
      // returns is mapped. No matching row yields null.
      if(_cursor.moveToFirst()) {
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final String _tmpVideoId;
        _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _result = new ViewedVideo(_tmpPackageName,_tmpVideoId,_tmpTimeStamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
