/*
 * Room access for the GamificationMission table, which holds a GetMissionResponse. insert replaces
 * a row with the same id, and deleteAll empties the table through a reusable prepared statement.
 * getAllAsLiveData exposes the first row as LiveData that reloads when the table changes. The
 * mission list lives in one text column, converted in both directions by a single
 * MissionListConverter.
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

import com.samsung.android.game.gamehome.network.gamelauncher.converter.MissionListConverter;
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.GetMissionResponse;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GamificationMissionDao_Impl implements GamificationMissionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GetMissionResponse> __insertionAdapterOfGetMissionResponse;

  // Shared DELETE statement reused across calls, so every acquire must be paired with a release to
  // return the compiled statement for later calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final MissionListConverter __missionListConverter = new MissionListConverter();

  public GamificationMissionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGetMissionResponse = new EntityInsertionAdapter<GetMissionResponse>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites any row with the same id, and placeholders 1 to 5 match the bind
        // calls below.
        return "INSERT OR REPLACE INTO `GamificationMission` (`id`,`timeStamp`,`locale`,`resultCode`,`missionList`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GetMissionResponse value) {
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
        // A null result from the converter is written as SQL NULL and is later passed back into
        // stringToMissionList on read.
        final String _tmp = __missionListConverter.missionListToString(value.getMissionList());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GamificationMission";
        return _query;
      }
    };
  }

  @Override
  public void insert(GetMissionResponse missionResponse) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGetMissionResponse.insert(missionResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after the
    // transaction ends, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row. On an empty table it succeeds and simply changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<GetMissionResponse> getAllAsLiveData() {
    // There is no WHERE clause, so if several rows exist, only the first one the cursor returns is
    // used.
    final String _sql = "SELECT * FROM GamificationMission";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"GamificationMission"}, false, new Callable<GetMissionResponse>() {
      @Override
      public GetMissionResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
          final int _cursorIndexOfMissionList = CursorUtil.getColumnIndexOrThrow(_cursor, "missionList");
          final GetMissionResponse _result;
          // An empty table yields null, for example right after deleteAll, so observers see null
          // until the next insert.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            final String _tmpResultCode;
            _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
            final List<GetMissionResponse.Mission> _tmpMissionList;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMissionList);
            _tmpMissionList = __missionListConverter.stringToMissionList(_tmp);
            _result = new GetMissionResponse(_tmpId,_tmpTimeStamp,_tmpLocale,_tmpResultCode,_tmpMissionList);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement stays acquired across re-queries and is released only when this callable is
      // finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
