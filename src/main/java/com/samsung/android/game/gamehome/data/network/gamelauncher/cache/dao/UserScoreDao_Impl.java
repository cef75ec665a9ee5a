/*
 * Stores and reads a cached user-scores response in the UserScores table through Room. The
 * constructor builds an insert adapter and an update adapter. Each one flattens a
 * UserScoresResponse into six bound columns, and both turn the score list into text through one
 * shared converter. insert and update each run their adapter inside a transaction that commits
 * only after the write returns. The two readers run the same SELECT * and rebuild a response from
 * the first row. One does this once on the caller's thread; the other returns LiveData that Room
 * re-queries whenever the table changes.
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

import com.samsung.android.game.gamehome.network.gamelauncher.converter.UserScoreListConverter;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserScoresResponse;

import java.util.List;
import java.util.concurrent.Callable;

public final class UserScoreDao_Impl implements UserScoreDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserScoresResponse> __insertionAdapterOfUserScoresResponse;

  /**
   * One converter instance serves both adapters and both readers. A list written by
   * userScoreListToString is therefore read back by stringToUserScoreList, and the two must stay
   * inverse to each other.
   */
  private final UserScoreListConverter __userScoreListConverter = new UserScoreListConverter();

  private final EntityDeletionOrUpdateAdapter<UserScoresResponse> __updateAdapterOfUserScoresResponse;

  public UserScoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserScoresResponse = new EntityInsertionAdapter<UserScoresResponse>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes insert an upsert. If the new row conflicts on a key or unique
        // constraint, SQLite deletes the old row and writes this one instead of failing.
        return "INSERT OR REPLACE INTO `UserScores` (`resultCode`,`timeStamp`,`locale`,`id`,`scoreList`,`isReadBadge`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserScoresResponse value) {
        if (value.getResultCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getResultCode());
        }
        stmt.bindLong(2, value.getTimeStamp());
        if (value.getLocale() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocale());
        }
        stmt.bindLong(4, value.getId());
        final String _tmp;
        // The whole score list is stored as one text column, and a null from the converter becomes
        // SQL NULL.
        _tmp = __userScoreListConverter.userScoreListToString(value.getScoreList());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final int _tmp_1;
        // The boolean is stored as 1 or 0 because SQLite has no boolean type.
        _tmp_1 = value.isReadBadge() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
      }
    };
    this.__updateAdapterOfUserScoresResponse = new EntityDeletionOrUpdateAdapter<UserScoresResponse>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT changes only the row whose id matches. If no row matches, nothing
        // changes and no error is raised; a constraint failure aborts the statement.
        return "UPDATE OR ABORT `UserScores` SET `resultCode` = ?,`timeStamp` = ?,`locale` = ?,`id` = ?,`scoreList` = ?,`isReadBadge` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserScoresResponse value) {
        if (value.getResultCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getResultCode());
        }
        stmt.bindLong(2, value.getTimeStamp());
        if (value.getLocale() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocale());
        }
        stmt.bindLong(4, value.getId());
        final String _tmp;
        _tmp = __userScoreListConverter.userScoreListToString(value.getScoreList());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isReadBadge() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        // The id is bound twice. Slot 4 rewrites the id column with its own value, and slot 7
        // selects the row. For example, an item with id 3 updates only the row with id 3 and
        // leaves its id at 3.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public void insert(final UserScoresResponse item) {
    // Room's guard that throws if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserScoresResponse.insert(item);
      // This line is reached only if the write returned. An exception skips it, so endTransaction
      // rolls back instead of committing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UserScoresResponse item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the item and runs the UPDATE for that one entity.
      __updateAdapterOfUserScoresResponse.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<UserScoresResponse> getAllAsLiveData() {
    final String _sql = "SELECT * FROM UserScores";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs call() whenever the UserScores table is invalidated, for example by insert or
    // update. The false flag means each run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserScores"}, false, new Callable<UserScoresResponse>() {
      @Override
      public UserScoresResponse call() throws Exception {
        // The same acquired statement is reused on every re-run, so it is not released after each
        // query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfScoreList = CursorUtil.getColumnIndexOrThrow(_cursor, "scoreList");
          final int _cursorIndexOfIsReadBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadBadge");
          final UserScoresResponse _result;
          // Only the first row is mapped, and without ORDER BY SQLite decides which row that is.
          // An empty table yields null, which the LiveData emits as its value.
          if(_cursor.moveToFirst()) {
            final String _tmpResultCode;
            _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            final int _tmpId;
            // The id is read as an int although the adapters bind it as a long.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<UserScoresResponse.Score> _tmpScoreList;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfScoreList);
            _tmpScoreList = __userScoreListConverter.stringToUserScoreList(_tmp);
            final boolean _tmpIsReadBadge;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsReadBadge);
            // Any nonzero stored value reads as true, for example 1 or 2; only 0 reads as false.
            _tmpIsReadBadge = _tmp_1 != 0;
            _result = new UserScoresResponse(_tmpResultCode,_tmpTimeStamp,_tmpLocale,_tmpId,_tmpScoreList,_tmpIsReadBadge);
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
        // The pooled query goes back to Room only when this Callable is finalized, because the
        // LiveData may query again at any time before that.
        _statement.release();
      }
    });
  }

  @Override
  public UserScoresResponse getAllAData() {
    final String _sql = "SELECT * FROM UserScores";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfScoreList = CursorUtil.getColumnIndexOrThrow(_cursor, "scoreList");
      final int _cursorIndexOfIsReadBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadBadge");
      final UserScoresResponse _result;
      if(_cursor.moveToFirst()) {
        final String _tmpResultCode;
        _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final List<UserScoresResponse.Score> _tmpScoreList;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfScoreList);
        _tmpScoreList = __userScoreListConverter.stringToUserScoreList(_tmp);
        final boolean _tmpIsReadBadge;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsReadBadge);
        _tmpIsReadBadge = _tmp_1 != 0;
        _result = new UserScoresResponse(_tmpResultCode,_tmpTimeStamp,_tmpLocale,_tmpId,_tmpScoreList,_tmpIsReadBadge);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the query object to Room's pool, so it must come after the cursor is
      // closed and must not be used afterwards.
      _statement.release();
    }
  }
}
