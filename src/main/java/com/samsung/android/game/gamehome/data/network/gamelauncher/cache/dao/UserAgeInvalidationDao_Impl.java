/*
 * Caches user age-restriction responses in the ChildRestriction table through Room, with the
 * birthday string as the lookup key. insert adds or replaces a row, and delete removes every row
 * whose birthday equals that of the given response; both run in their own transaction. get reads
 * the matching row once, while getAsLiveData returns a LiveData that re-runs the same query
 * whenever the table changes. Both map only the first matching row, and return null when no row
 * matches or when the birthday is null, because comparing with NULL in SQL never matches.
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

import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserAgeInvalidationResponse;

import java.util.concurrent.Callable;

public final class UserAgeInvalidationDao_Impl implements UserAgeInvalidationDao {
  private final RoomDatabase db;

  /**
   * Writes with INSERT OR REPLACE. On a constraint conflict the existing row is replaced instead
   * of the insert failing.
   */
  private final EntityInsertionAdapter<UserAgeInvalidationResponse> __insertionAdapterOfUserAgeInvalidationResponse;

  /**
   * Deletes by birthday only. The response's other fields play no part in choosing which rows are
   * removed.
   */
  private final EntityDeletionOrUpdateAdapter<UserAgeInvalidationResponse> __deletionAdapterOfUserAgeInvalidationResponse;

  public UserAgeInvalidationDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfUserAgeInvalidationResponse = new EntityInsertionAdapter<UserAgeInvalidationResponse>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ChildRestriction` (`resultCode`,`timeStamp`,`locale`,`isChildren`,`ageLimit`,`birthday`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserAgeInvalidationResponse value) {
        // Binds follow the INSERT column order: resultCode 1, timeStamp 2, locale 3, isChildren 4,
        // ageLimit 5, birthday 6. Null strings become SQL NULL.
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
        final int _tmp;
        // The flag is stored as 1 for true and 0 for false. The read paths turn any nonzero value
        // back into true.
        _tmp = value.isChildren() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getAgeLimit());
        if (value.getBirthday() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBirthday());
        }
      }
    };
    this.__deletionAdapterOfUserAgeInvalidationResponse = new EntityDeletionOrUpdateAdapter<UserAgeInvalidationResponse>(__db) {
      @Override
      public String createQuery() {
        // Every row with a matching birthday is deleted, not just one. For example, two cached
        // rows with the same birthday are both removed.
        return "DELETE FROM `ChildRestriction` WHERE `birthday` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserAgeInvalidationResponse value) {
        // A null birthday binds NULL. The condition birthday = NULL is never true in SQL, so no
        // row is deleted.
        if (value.getBirthday() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBirthday());
        }
      }
    };
  }

  @Override
  public void insert(final UserAgeInvalidationResponse profile) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfUserAgeInvalidationResponse.insert(profile);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final UserAgeInvalidationResponse user) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle binds the response and runs the DELETE. The count of removed rows is not used.
      __deletionAdapterOfUserAgeInvalidationResponse.handle(user);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<UserAgeInvalidationResponse> getAsLiveData(final String birthday) {
    final String _sql = "SELECT * FROM ChildRestriction WHERE birthday=?";
    // The query has one bind argument. Positions start at 1, which is why _argIndex begins at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes birthday=? match nothing, so each run yields null.
    if (birthday == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, birthday);
    }
    // The birthday is bound once, here. Each call of the Callable, on every change to
    // ChildRestriction, reuses that binding, so observing a different birthday needs a new call to
    // getAsLiveData.
    return db.getInvalidationTracker().createLiveData(new String[]{"ChildRestriction"}, false, new Callable<UserAgeInvalidationResponse>() {
      @Override
      public UserAgeInvalidationResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfIsChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "isChildren");
          final int _cursorIndexOfAgeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "ageLimit");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final UserAgeInvalidationResponse _result;
          // If several rows share the birthday, only the first row from the cursor is mapped. No
          // match gives null.
          if(_cursor.moveToFirst()) {
            final String _tmpResultCode;
            if (_cursor.isNull(_cursorIndexOfResultCode)) {
              _tmpResultCode = null;
            } else {
              _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
            }
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final boolean _tmpIsChildren;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsChildren);
            // A stored value of 1 gives true and 0 gives false. Any other nonzero value also gives
            // true.
            _tmpIsChildren = _tmp != 0;
            final int _tmpAgeLimit;
            _tmpAgeLimit = _cursor.getInt(_cursorIndexOfAgeLimit);
            final String _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            }
            // The arguments follow the UserAgeInvalidationResponse constructor order, which
            // matches the INSERT column order.
            _result = new UserAgeInvalidationResponse(_tmpResultCode,_tmpTimeStamp,_tmpLocale,_tmpIsChildren,_tmpAgeLimit,_tmpBirthday);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed. The bound query stays alive for later re-runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is returned to the pool only when the Callable is garbage-collected, since the
        // LiveData may re-run it until then.
        _statement.release();
      }
    });
  }

  @Override
  public UserAgeInvalidationResponse get(final String birthday) {
    final String _sql = "SELECT * FROM ChildRestriction WHERE birthday=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (birthday == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, birthday);
    }
    // The argument is bound before this check. Room still rejects this blocking read when it is
    // made from inside a suspending (coroutine) transaction.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final int _cursorIndexOfIsChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "isChildren");
      final int _cursorIndexOfAgeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "ageLimit");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final UserAgeInvalidationResponse _result;
      // An empty result, such as an unknown or null birthday, gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpResultCode;
        if (_cursor.isNull(_cursorIndexOfResultCode)) {
          _tmpResultCode = null;
        } else {
          _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
        }
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final String _tmpLocale;
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _tmpLocale = null;
        } else {
          _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        }
        final boolean _tmpIsChildren;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChildren);
        _tmpIsChildren = _tmp != 0;
        final int _tmpAgeLimit;
        _tmpAgeLimit = _cursor.getInt(_cursorIndexOfAgeLimit);
        final String _tmpBirthday;
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
        }
        _result = new UserAgeInvalidationResponse(_tmpResultCode,_tmpTimeStamp,_tmpLocale,_tmpIsChildren,_tmpAgeLimit,_tmpBirthday);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run in finally, so a failed read does not leak
      // either one.
      _cursor.close();
      _statement.release();
    }
  }
}
