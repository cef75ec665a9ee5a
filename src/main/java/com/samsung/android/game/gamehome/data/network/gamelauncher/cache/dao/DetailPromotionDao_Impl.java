/*
 * Room data access for the DetailPromotion table. insert writes a DetailPromotionResponse inside a
 * transaction and replaces any row with the same id. getAsLiveData exposes the first row as
 * LiveData, which re-runs its query whenever Room's invalidation tracker reports that the table
 * changed. The two list fields are stored as text, each through one converter instance used in
 * both directions, so the write and read formats must stay paired.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.samsung.android.game.gamehome.network.gamelauncher.converter.DetailPromotionListConverter;
import com.samsung.android.game.gamehome.network.gamelauncher.converter.StringListConverter;
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.DetailPromotionResponse;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DetailPromotionDao_Impl implements DetailPromotionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DetailPromotionResponse> __insertionAdapterOfDetailPromotionResponse;

  // Turns the promotion list into its text column and back; the bind method and the read callback
  // both use this same instance.
  private final DetailPromotionListConverter __detailPromotionListConverter = new DetailPromotionListConverter();

  private final StringListConverter __stringListConverter = new StringListConverter();

  public DetailPromotionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDetailPromotionResponse = new EntityInsertionAdapter<DetailPromotionResponse>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a second insert with an existing id overwrite that row instead
        // of failing. The column order here must match bind indices 1 to 6 below.
        return "INSERT OR REPLACE INTO `DetailPromotion` (`id`,`resultCode`,`timeStamp`,`locale`,`detailPromotionList`,`checkedPackageList`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DetailPromotionResponse value) {
        stmt.bindLong(1, value.getId());
        // A nullable string is bound as SQL NULL instead of as text, and the read path gets it
        // back as null from getString.
        if (value.getResultCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getResultCode());
        }
        stmt.bindLong(3, value.getTimeStamp());
        if (value.getLocale() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocale());
        }
        // A null result from the converter is stored as SQL NULL, and that value later goes back
        // through stringToDetailList on read.
        final String _tmp = __detailPromotionListConverter.detailPromotionListToString(value.getDetailPromotionList());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = __stringListConverter.stringListToString(value.getCheckedPackageList());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
      }
    };
  }

  @Override
  public void insert(DetailPromotionResponse detailPromotion) {
    // Rejects a call made inside a suspending transaction. The insert is then committed only if
    // setTransactionSuccessful runs before endTransaction; an exception skips it and the write is
    // rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDetailPromotionResponse.insert(detailPromotion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<DetailPromotionResponse> getAsLiveData() {
    final String _sql = "SELECT * FROM DetailPromotion";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the DetailPromotion table, and false means the query is not wrapped in a
    // transaction. The callable runs again whenever the table is invalidated while the LiveData
    // has active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"DetailPromotion"}, false, new Callable<DetailPromotionResponse>() {
      @Override
      public DetailPromotionResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfDetailPromotionList = CursorUtil.getColumnIndexOrThrow(_cursor, "detailPromotionList");
          final int _cursorIndexOfCheckedPackageList = CursorUtil.getColumnIndexOrThrow(_cursor, "checkedPackageList");
          final DetailPromotionResponse _result;
          // Only the first row is read. With no rows the LiveData emits null, so observers must
          // handle a null value.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpResultCode;
            _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            final List<DetailPromotionResponse.DetailPromotion> _tmpDetailPromotionList;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDetailPromotionList);
            _tmpDetailPromotionList = __detailPromotionListConverter.stringToDetailList(_tmp);
            final List<String> _tmpCheckedPackageList;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCheckedPackageList);
            _tmpCheckedPackageList = __stringListConverter.stringToStringList(_tmp_1);
            _result = new DetailPromotionResponse(_tmpId,_tmpResultCode,_tmpTimeStamp,_tmpLocale,_tmpDetailPromotionList,_tmpCheckedPackageList);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The acquired statement is kept for the whole life of the LiveData and goes back to Room's
      // pool only when this callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
