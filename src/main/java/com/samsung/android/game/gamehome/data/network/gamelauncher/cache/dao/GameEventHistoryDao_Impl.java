/*
 * Room access layer for the GameEventHistory table. Both read methods return only the row whose id
 * is 1. insert replaces the row with the same id and delete removes a row by id. getAll reads that
 * row synchronously, and getAllAsLiveData offers the same read as LiveData that refreshes when the
 * table changes. The event and game lists are stored as text through one shared
 * GameEventListConverter, so the insert binding and both read paths must agree on that format.
 * endOfList is stored as an integer, and nextTimestamp may be NULL.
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

import com.samsung.android.game.gamehome.network.gamelauncher.converter.GameEventListConverter;
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.GameEventHistoryResponse;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GameEventHistoryDao_Impl implements GameEventHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GameEventHistoryResponse> __insertionAdapterOfGameEventHistoryResponse;

  // Deletes by primary key only; every other field of the object passed in is ignored.
  private final EntityDeletionOrUpdateAdapter<GameEventHistoryResponse> __deletionAdapterOfGameEventHistoryResponse;

  private final GameEventListConverter __gameEventListConverter = new GameEventListConverter();

  public GameEventHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGameEventHistoryResponse = new EntityInsertionAdapter<GameEventHistoryResponse>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row whose id already exists. The eight placeholders follow
        // column order and match bind indices 1 to 8.
        return "INSERT OR REPLACE INTO `GameEventHistory` (`id`,`timeStamp`,`locale`,`resultCode`,`endOfList`,`nextTimestamp`,`eventList`,`gameList`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameEventHistoryResponse value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTimeStamp());
        if (value.getLocale() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocale());
        }
        if (value.getResultCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getResultCode());
        }
        final int _tmp;
        // SQLite has no boolean type, so endOfList is stored as 1 or 0, and the readers turn any
        // nonzero value back into true.
        _tmp = value.getEndOfList() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // nextTimestamp is a boxed Long, so null becomes SQL NULL. The readers check isNull before
        // getLong so that the value comes back as null instead of a number.
        if (value.getNextTimestamp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getNextTimestamp());
        }
        // Both list fields go through the same converter instance, and a null result is stored as
        // NULL.
        final String _tmp_1 = __gameEventListConverter.eventListTypeToString(value.getEventList());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2 = __gameEventListConverter.gameListTypeToString(value.getGameList());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfGameEventHistoryResponse = new EntityDeletionOrUpdateAdapter<GameEventHistoryResponse>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so deleting an object whose id has no stored row changes nothing.
        return "DELETE FROM `GameEventHistory` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameEventHistoryResponse value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insert(GameEventHistoryResponse calendar) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGameEventHistoryResponse.insert(calendar);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(GameEventHistoryResponse calendar) {
    // The delete runs in its own transaction. If the statement throws, endTransaction runs without
    // setTransactionSuccessful and the change is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGameEventHistoryResponse.handle(calendar);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public GameEventHistoryResponse getAll() {
    // The query is fixed to id 1, so neither read method ever returns a row stored under any other
    // id.
    final String _sql = "SELECT * FROM GameEventHistory WHERE id = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking read on the calling thread; the assertion rejects use from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
      final int _cursorIndexOfEndOfList = CursorUtil.getColumnIndexOrThrow(_cursor, "endOfList");
      final int _cursorIndexOfNextTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "nextTimestamp");
      final int _cursorIndexOfEventList = CursorUtil.getColumnIndexOrThrow(_cursor, "eventList");
      final int _cursorIndexOfGameList = CursorUtil.getColumnIndexOrThrow(_cursor, "gameList");
      final GameEventHistoryResponse _result;
      // With no row for id 1, the method returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        final String _tmpResultCode;
        _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
        final boolean _tmpEndOfList;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEndOfList);
        // Any nonzero stored value counts as true; for example, 1 gives true and 0 gives false.
        _tmpEndOfList = _tmp != 0;
        final Long _tmpNextTimestamp;
        if (_cursor.isNull(_cursorIndexOfNextTimestamp)) {
          _tmpNextTimestamp = null;
        } else {
          _tmpNextTimestamp = _cursor.getLong(_cursorIndexOfNextTimestamp);
        }
        final List<GameEventHistoryResponse.Event> _tmpEventList;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfEventList);
        _tmpEventList = __gameEventListConverter.stringToEventListType(_tmp_1);
        final List<GameEventHistoryResponse.Game> _tmpGameList;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfGameList);
        _tmpGameList = __gameEventListConverter.stringToGameListType(_tmp_2);
        _result = new GameEventHistoryResponse(_tmpId,_tmpTimeStamp,_tmpLocale,_tmpResultCode,_tmpEndOfList,_tmpNextTimestamp,_tmpEventList,_tmpGameList);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // This read uses the statement only once, so the cursor and the statement are both released
      // here. The LiveData version keeps its statement across re-runs.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<GameEventHistoryResponse> getAllAsLiveData() {
    final String _sql = "SELECT * FROM GameEventHistory WHERE id = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the same id 1 query whenever the GameEventHistory table is invalidated while the
    // LiveData is observed, and emits null when the row is absent.
    return __db.getInvalidationTracker().createLiveData(new String[]{"GameEventHistory"}, false, new Callable<GameEventHistoryResponse>() {
      @Override
      public GameEventHistoryResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
          final int _cursorIndexOfEndOfList = CursorUtil.getColumnIndexOrThrow(_cursor, "endOfList");
          final int _cursorIndexOfNextTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "nextTimestamp");
          final int _cursorIndexOfEventList = CursorUtil.getColumnIndexOrThrow(_cursor, "eventList");
          final int _cursorIndexOfGameList = CursorUtil.getColumnIndexOrThrow(_cursor, "gameList");
          final GameEventHistoryResponse _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            final String _tmpResultCode;
            _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
            final boolean _tmpEndOfList;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEndOfList);
            _tmpEndOfList = _tmp != 0;
            final Long _tmpNextTimestamp;
            if (_cursor.isNull(_cursorIndexOfNextTimestamp)) {
              _tmpNextTimestamp = null;
            } else {
              _tmpNextTimestamp = _cursor.getLong(_cursorIndexOfNextTimestamp);
            }
            final List<GameEventHistoryResponse.Event> _tmpEventList;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfEventList);
            _tmpEventList = __gameEventListConverter.stringToEventListType(_tmp_1);
            final List<GameEventHistoryResponse.Game> _tmpGameList;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfGameList);
            _tmpGameList = __gameEventListConverter.stringToGameListType(_tmp_2);
            _result = new GameEventHistoryResponse(_tmpId,_tmpTimeStamp,_tmpLocale,_tmpResultCode,_tmpEndOfList,_tmpNextTimestamp,_tmpEventList,_tmpGameList);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is shared by every re-run of call, so it is released only at finalization
      // and not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
