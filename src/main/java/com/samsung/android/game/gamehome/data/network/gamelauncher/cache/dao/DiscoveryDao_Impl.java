/*
 * Room data access for the Discovery table, which stores response objects identified by genre and
 * package name. The group list has no column type of its own: DiscoveryGroupListConverter turns it
 * into one string when writing and parses it back on every read. insert replaces conflicting rows,
 * and delete removes rows matching an object's packageName and genre. getAsLiveData observes a
 * single genre and package pair, while getAll reads every row synchronously on the calling thread.
 * The one converter field is shared by the insertion adapter and both read paths.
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

import com.samsung.android.game.gamehome.network.gamelauncher.converter.DiscoveryGroupListConverter;
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.DiscoveryContentsResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DiscoveryDao_Impl implements DiscoveryDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<DiscoveryContentsResponse> __insertionAdapterOfDiscoveryContentsResponse;

  // One converter instance serves both directions. Group lists are written only through
  // discoveryGroupListToString and read only through stringToDiscoveryGroupList, so the two must
  // agree on the string format.
  private final DiscoveryGroupListConverter __discoveryGroupListConverter = new DiscoveryGroupListConverter();

  // Deletes by packageName and genre alone. Every other field of the passed object is ignored, so
  // any object carrying matching keys removes the stored row.
  private final EntityDeletionOrUpdateAdapter<DiscoveryContentsResponse> __deletionAdapterOfDiscoveryContentsResponse;

  public DiscoveryDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfDiscoveryContentsResponse = new EntityInsertionAdapter<DiscoveryContentsResponse>(db) {
      @Override
      public String createQuery() {
        // Six columns with replace-on-conflict. Bind indexes 1 to 6 below follow this column
        // order.
        return "INSERT OR REPLACE INTO `Discovery` (`resultCode`,`groupList`,`genre`,`packageName`,`timeStamp`,`locale`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiscoveryContentsResponse value) {
        if (value.getResultCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getResultCode());
        }
        final String _tmp;
        // The group list is serialized before binding. If the converter yields null, the column is
        // stored as SQL NULL.
        _tmp = __discoveryGroupListConverter.discoveryGroupListToString(value.getGroupList());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getGenre() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGenre());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPackageName());
        }
        stmt.bindLong(5, value.getTimeStamp());
        if (value.getLocale() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocale());
        }
      }
    };
    this.__deletionAdapterOfDiscoveryContentsResponse = new EntityDeletionOrUpdateAdapter<DiscoveryContentsResponse>(db) {
      @Override
      public String createQuery() {
        // In SQL, `= NULL` is never true. A null packageName or genre therefore matches no row,
        // and handle deletes nothing.
        return "DELETE FROM `Discovery` WHERE `packageName` = ? AND `genre` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiscoveryContentsResponse value) {
        // Index 1 is packageName and index 2 is genre, following this WHERE clause. This is the
        // reverse of the argument order used in getAsLiveData.
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
        if (value.getGenre() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGenre());
        }
      }
    };
  }

  @Override
  public void insert(DiscoveryContentsResponse data) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The single insert runs inside a transaction, so a failure leaves the table unchanged.
      __insertionAdapterOfDiscoveryContentsResponse.insert(data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(DiscoveryContentsResponse data) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Runs the delete once for the given object. Matching zero rows is not an error, and the
      // transaction still commits.
      __deletionAdapterOfDiscoveryContentsResponse.handle(data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<DiscoveryContentsResponse> getAsLiveData(String genre, String packageName) {
    final String _sql = "SELECT * FROM Discovery WHERE genre = ? AND packageName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // genre takes index 1 and packageName index 2, matching the WHERE clause order of this query.
    int _argIndex = 1;
    // A null argument is bound as NULL. Because `genre = NULL` is never true, the LiveData then
    // always emits null.
    if (genre == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, genre);
    }
    _argIndex = 2;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    // The Callable is queried again each time the Discovery table changes while the LiveData is
    // observed. It uses the two arguments bound above on every run.
    return db.getInvalidationTracker().createLiveData(new String[]{"Discovery"}, false, new Callable<DiscoveryContentsResponse>() {
      @Override
      public DiscoveryContentsResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
          final int _cursorIndexOfGroupList = CursorUtil.getColumnIndexOrThrow(_cursor, "groupList");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final DiscoveryContentsResponse _result;
          // Only the first matching row is mapped and any further matches are ignored. With no
          // match, the LiveData emits null instead of an object.
          if(_cursor.moveToFirst()) {
            final String _tmpResultCode;
            _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
            final List<DiscoveryContentsResponse.Group> _tmpGroupList;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfGroupList);
            // Rebuilds the group list from its stored string form using the same converter the
            // insert adapter used.
            _tmpGroupList = __discoveryGroupListConverter.stringToDiscoveryGroupList(_tmp);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final String _tmpPackageName;
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            _result = new DiscoveryContentsResponse(_tmpResultCode,_tmpGroupList,_tmpGenre,_tmpPackageName,_tmpTimeStamp,_tmpLocale);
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
        // The bound query is held for the LiveData's whole lifetime and returned to Room's pool
        // only when the Callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public List<DiscoveryContentsResponse> getAll() {
    final String _sql = "SELECT * FROM Discovery";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // getAll is a plain blocking read. It runs on the caller's thread and is rejected inside a
    // suspending transaction.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
      final int _cursorIndexOfGroupList = CursorUtil.getColumnIndexOrThrow(_cursor, "groupList");
      final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      // Presized to the row count. An empty table gives an empty list, never null.
      final List<DiscoveryContentsResponse> _result = new ArrayList<DiscoveryContentsResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DiscoveryContentsResponse _item;
        final String _tmpResultCode;
        _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
        final List<DiscoveryContentsResponse.Group> _tmpGroupList;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfGroupList);
        // Each row's group list is parsed independently from its own stored string.
        _tmpGroupList = __discoveryGroupListConverter.stringToDiscoveryGroupList(_tmp);
        final String _tmpGenre;
        _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        _item = new DiscoveryContentsResponse(_tmpResultCode,_tmpGroupList,_tmpGenre,_tmpPackageName,_tmpTimeStamp,_tmpLocale);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the query are both released right after this single run. The LiveData path,
      // by contrast, keeps its query until finalization.
      _cursor.close();
      _statement.release();
    }
  }
}
