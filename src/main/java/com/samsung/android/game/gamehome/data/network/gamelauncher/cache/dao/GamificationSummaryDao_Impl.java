/*
 * Caches one gamification summary in the GamificationSummary table through Room and reads it back.
 * insert writes a row with INSERT OR REPLACE, and deleteAll empties the table; each runs inside a
 * transaction on the shared RoomDatabase. getAll and getAllAsLiveData both run the same unfiltered
 * SELECT and map only the first row to a GetSummaryResponse, or yield null when the table is
 * empty. The LiveData version re-runs its query whenever Room's InvalidationTracker reports a
 * change to GamificationSummary, so writes made through insert or deleteAll reach its observers.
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

import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.GetSummaryResponse;

import java.util.concurrent.Callable;

/**
 * The insertion adapter and the delete statement are built once in the constructor and reused by
 * every call on this instance.
 */
public final class GamificationSummaryDao_Impl implements GamificationSummaryDao {
  private final RoomDatabase db;

  /**
   * Writes a GetSummaryResponse with INSERT OR REPLACE. On a constraint conflict the existing row
   * is replaced instead of the insert failing.
   */
  private final EntityInsertionAdapter<GetSummaryResponse> __insertionAdapterOfGetSummaryResponse;

  /**
   * A pooled DELETE statement. acquire hands out a compiled statement, and release must follow so
   * that the statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GamificationSummaryDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfGetSummaryResponse = new EntityInsertionAdapter<GetSummaryResponse>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `GamificationSummary` (`id`,`timeStamp`,`locale`,`resultCode`,`eggReadyCount`,`missionCompletedCount`,`missionInProgressCount`,`tutorialFinished`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GetSummaryResponse value) {
        // Bind positions are 1-based and must follow the column order in createQuery: id is 1,
        // timeStamp 2, locale 3, resultCode 4, the three counts 5 to 7, and tutorialFinished 8.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTimeStamp());
        // A null locale or resultCode is bound as SQL NULL rather than passed to bindString.
        // getAll turns NULL back into null.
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
        stmt.bindLong(5, value.getEggReadyCount());
        stmt.bindLong(6, value.getMissionCompletedCount());
        stmt.bindLong(7, value.getMissionInProgressCount());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The read paths treat any
        // nonzero value as true.
        _tmp = value.getTutorialFinished() ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GamificationSummary";
        return _query;
      }
    };
  }

  @Override
  public void insert(final GetSummaryResponse getSummaryResponse) {
    // Room rejects this blocking call when it is made from inside a suspending (coroutine)
    // transaction.
    db.assertNotSuspendingTransaction();
    // setTransactionSuccessful must come before endTransaction for the write to commit. If insert
    // throws, endTransaction runs without it and the write is rolled back.
    db.beginTransaction();
    try {
      __insertionAdapterOfGetSummaryResponse.insert(getSummaryResponse);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts. It is released in the finally
    // block, so it returns to the pool even if the delete fails.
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
  public GetSummaryResponse getAll() {
    // There is no WHERE or ORDER BY clause. If the table holds several rows, only the row the
    // cursor returns first is used.
    final String _sql = "SELECT * FROM GamificationSummary";
    // The query has zero bind arguments. The pooled query object is released in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. A column missing from
      // the table makes the lookup throw.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
      final int _cursorIndexOfEggReadyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "eggReadyCount");
      final int _cursorIndexOfMissionCompletedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "missionCompletedCount");
      final int _cursorIndexOfMissionInProgressCount = CursorUtil.getColumnIndexOrThrow(_cursor, "missionInProgressCount");
      final int _cursorIndexOfTutorialFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorialFinished");
      final GetSummaryResponse _result;
      // On an empty table moveToFirst returns false, and the method returns null rather than a
      // default object.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final String _tmpLocale;
        // The isNull check maps a stored NULL to a Java null instead of reading it as a string.
        if (_cursor.isNull(_cursorIndexOfLocale)) {
          _tmpLocale = null;
        } else {
          _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        }
        final String _tmpResultCode;
        if (_cursor.isNull(_cursorIndexOfResultCode)) {
          _tmpResultCode = null;
        } else {
          _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
        }
        final int _tmpEggReadyCount;
        _tmpEggReadyCount = _cursor.getInt(_cursorIndexOfEggReadyCount);
        final int _tmpMissionCompletedCount;
        _tmpMissionCompletedCount = _cursor.getInt(_cursorIndexOfMissionCompletedCount);
        final int _tmpMissionInProgressCount;
        _tmpMissionInProgressCount = _cursor.getInt(_cursorIndexOfMissionInProgressCount);
        final boolean _tmpTutorialFinished;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTutorialFinished);
        // A stored value of 1 gives true and 0 gives false. Any other nonzero value also gives
        // true.
        _tmpTutorialFinished = _tmp != 0;
        // The arguments follow the GetSummaryResponse constructor order, which differs from the
        // order of the column lookups above.
        _result = new GetSummaryResponse(_tmpId,_tmpTimeStamp,_tmpLocale,_tmpResultCode,_tmpEggReadyCount,_tmpMissionCompletedCount,_tmpMissionInProgressCount,_tmpTutorialFinished);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query is returned to the pool on both the normal path and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<GetSummaryResponse> getAllAsLiveData() {
    final String _sql = "SELECT * FROM GamificationSummary";
    // The query object is acquired once and shared by every re-run of the Callable for as long as
    // this LiveData exists.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable is re-run when GamificationSummary changes. false means the query is not
    // wrapped in a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"GamificationSummary"}, false, new Callable<GetSummaryResponse>() {
      @Override
      public GetSummaryResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
          final int _cursorIndexOfEggReadyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "eggReadyCount");
          final int _cursorIndexOfMissionCompletedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "missionCompletedCount");
          final int _cursorIndexOfMissionInProgressCount = CursorUtil.getColumnIndexOrThrow(_cursor, "missionInProgressCount");
          final int _cursorIndexOfTutorialFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "tutorialFinished");
          final GetSummaryResponse _result;
          // On each run, an empty table yields null, which observers receive as the current value.
          if(_cursor.moveToFirst()) {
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
            final String _tmpResultCode;
            if (_cursor.isNull(_cursorIndexOfResultCode)) {
              _tmpResultCode = null;
            } else {
              _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
            }
            final int _tmpEggReadyCount;
            _tmpEggReadyCount = _cursor.getInt(_cursorIndexOfEggReadyCount);
            final int _tmpMissionCompletedCount;
            _tmpMissionCompletedCount = _cursor.getInt(_cursorIndexOfMissionCompletedCount);
            final int _tmpMissionInProgressCount;
            _tmpMissionInProgressCount = _cursor.getInt(_cursorIndexOfMissionInProgressCount);
            final boolean _tmpTutorialFinished;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTutorialFinished);
            _tmpTutorialFinished = _tmp != 0;
            _result = new GetSummaryResponse(_tmpId,_tmpTimeStamp,_tmpLocale,_tmpResultCode,_tmpEggReadyCount,_tmpMissionCompletedCount,_tmpMissionInProgressCount,_tmpTutorialFinished);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query object stays alive for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the Callable is garbage-collected, because the
        // LiveData may re-run it at any time before then.
        _statement.release();
      }
    });
  }
}
