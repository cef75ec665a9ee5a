/*
 * Stores and reads cached discovery responses in the DexDiscovery table through Room. On the way
 * in, the featured and recommend lists are turned into strings by two converter instances, and on
 * the way out they are parsed back into lists. The constructor builds one insertion adapter and
 * one deletion adapter over the shared database. insert and delete each run their adapter inside a
 * blocking transaction. getAsLiveData hands Room a query that it reruns whenever the DexDiscovery
 * table is invalidated.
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

import com.samsung.android.game.gamehome.network.gamelauncher.converter.DexFeaturedListConverter;
import com.samsung.android.game.gamehome.network.gamelauncher.converter.DexRecommendListConverter;
import com.samsung.android.game.gamehome.network.icaros.model.DexDiscoveryResponse;
import com.samsung.android.game.gamehome.network.icaros.model.Featured;
import com.samsung.android.game.gamehome.network.icaros.model.Recommend;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DexDiscoveryDao_Impl implements DexDiscoveryDao {
  // Shared database handle; both adapters, both transactions and the observed query go through it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DexDiscoveryResponse> __insertionAdapterOfDexDiscoveryResponse;

  // Used only by delete; its SQL matches on id alone, so the other fields of the passed response
  // play no part.
  private final EntityDeletionOrUpdateAdapter<DexDiscoveryResponse> __deletionAdapterOfDexDiscoveryResponse;

  // The write bind and the LiveData read share these converter instances, so a column is parsed by
  // the same object that encoded it.
  private final DexFeaturedListConverter dexFeaturedListConverter = new DexFeaturedListConverter();

  private final DexRecommendListConverter dexRecommendListConverter = new DexRecommendListConverter();

  public DexDiscoveryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDexDiscoveryResponse = new EntityInsertionAdapter<DexDiscoveryResponse>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that breaks a uniqueness constraint overwrites the
        // existing row instead of failing, so caching again does not throw.
        return "INSERT OR REPLACE INTO `DexDiscovery` (`id`,`resultCode`,`featuredList`,`recommendList`,`timeStamp`,`locale`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DexDiscoveryResponse value) {
        stmt.bindLong(1, value.getId());
        // Nullable strings are bound as SQL NULL explicitly because the platform bindString
        // rejects a null argument.
        if (value.getResultCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getResultCode());
        }
        final String _tmp;
        // The whole featured list is stored in one text column; a null string from the converter
        // is stored as NULL.
        _tmp = dexFeaturedListConverter.featuredListToString(value.getFeaturedList());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = dexRecommendListConverter.recommendListToString(value.getRecommendList());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        // id and timeStamp come from primitive getters, so they are always bound and have no null
        // branch.
        stmt.bindLong(5, value.getTimeStamp());
        if (value.getLocale() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocale());
        }
      }
    };
    this.__deletionAdapterOfDexDiscoveryResponse = new EntityDeletionOrUpdateAdapter<DexDiscoveryResponse>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DexDiscovery` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DexDiscoveryResponse value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insert(final DexDiscoveryResponse discoveryResponse) {
    // Blocking write. It commits only if the adapter returns normally; an exception skips
    // setTransactionSuccessful, so endTransaction rolls the insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDexDiscoveryResponse.insert(discoveryResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DexDiscoveryResponse discoveryResponse) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE; an id with no matching row deletes nothing and
      // raises no error.
      __deletionAdapterOfDexDiscoveryResponse.handle(discoveryResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<DexDiscoveryResponse> getAsLiveData() {
    final String _sql = "SELECT * FROM DexDiscovery";
    // The statement takes no arguments and is held for the life of the LiveData rather than
    // released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room reruns the callable whenever the DexDiscovery table changes while the LiveData is
    // observed; the false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"DexDiscovery"}, false, new Callable<DexDiscoveryResponse>() {
      @Override
      public DexDiscoveryResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are resolved by name on each run; a missing column throws instead of
          // reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
          final int _cursorIndexOfFeaturedList = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredList");
          final int _cursorIndexOfRecommendList = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendList");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final DexDiscoveryResponse _result;
          // Only the first row is read, even though the query has no WHERE or LIMIT, so any
          // further cached rows are not emitted; an empty table yields null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpResultCode;
            if (_cursor.isNull(_cursorIndexOfResultCode)) {
              _tmpResultCode = null;
            } else {
              _tmpResultCode = _cursor.getString(_cursorIndexOfResultCode);
            }
            final List<Featured> _tmpFeaturedList;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFeaturedList)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFeaturedList);
            }
            _tmpFeaturedList = dexFeaturedListConverter.stringToFeaturedList(_tmp);
            final List<Recommend> _tmpRecommendList;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRecommendList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRecommendList);
            }
            // Parsed with the recommend converter so the list elements are Recommend objects,
            // matching what recommendListToString wrote into this column.
            _tmpRecommendList = dexRecommendListConverter.stringToFeaturedList(_tmp_1);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            _result = new DexDiscoveryResponse(_tmpId,_tmpResultCode,_tmpFeaturedList,_tmpRecommendList,_tmpTimeStamp,_tmpLocale);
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
        // Returns the pooled query to Room only when the callable is finalized, because call()
        // reruns the same statement and must not release it.
        _statement.release();
      }
    });
  }
}
