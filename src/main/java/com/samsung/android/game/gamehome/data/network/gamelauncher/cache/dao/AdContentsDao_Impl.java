/*
 * Stores and reads AdItem records in the ADContents SQLite table through Room. The constructor
 * builds three reusable statements: an insert-or-replace that writes all eight columns, a delete
 * that matches rows by type, and a delete of every row. Each write method runs its statement
 * inside a transaction on the calling thread. getAll queries once, while the two LiveData methods
 * re-run their query whenever the table changes. Stub and banner lists are turned into strings by
 * the two converters on write and parsed back by the same converters on read.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.samsung.android.game.gamehome.network.gamelauncher.converter.BannerListConverter;
import com.samsung.android.game.gamehome.network.gamelauncher.converter.StubListConverter;
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.AdAreaContentsResponse.AdItem;
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.AdAreaContentsResponse.AdItem.Banner;
import com.samsung.android.game.gamehome.network.gamelauncher.model.home.AdAreaContentsResponse.AdItem.Stub;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AdContentsDao_Impl implements AdContentsDao {
  // Database that owns the connection and the transaction state shared by every method here; it
  // also supplies the invalidation tracker that drives the LiveData queries.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AdItem> __insertionAdapterOfAdItem;

  private final EntityDeletionOrUpdateAdapter<AdItem> __deletionAdapterOfAdItem;

  // The converters are held as fields and used both when binding inserts and in every read, so a
  // list written as text is parsed back by the same pair.
  private final StubListConverter __stubListConverter = new StubListConverter();

  private final BannerListConverter __bannerListConverter = new BannerListConverter();

  // A single DELETE with no parameters; acquire and release around each use let the same compiled
  // statement be reused across calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AdContentsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdItem = new EntityInsertionAdapter<AdItem>(__db) {
      @Override
      public String createQuery() {
        // When the new row conflicts with an existing row's unique key, SQLite removes that row
        // and inserts this one, so a repeated insert updates instead of failing. The placeholder
        // order must match the index numbers used in bind.
        return "INSERT OR REPLACE INTO `ADContents` (`areaId`,`type`,`versionDate`,`impressionOption`,`stubList`,`bannerList`,`timeStamp`,`locale`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdItem value) {
        // A null string goes through bindNull rather than bindString; the same pattern repeats for
        // every nullable column below.
        if (value.getAreaId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAreaId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getVersionDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVersionDate());
        }
        if (value.getImpressionOption() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImpressionOption());
        }
        final String _tmp;
        // The stub list is stored as one text column; if the converter yields null, the column
        // becomes NULL and is later read back through stringToStubList(null).
        _tmp = __stubListConverter.stubListToString(value.getStubList());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __bannerListConverter.bannerListToString(value.getBannerList());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // timeStamp is a primitive long, so it needs no null check and is always bound.
        stmt.bindLong(7, value.getTimeStamp());
        if (value.getLocale() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocale());
        }
      }
    };
    this.__deletionAdapterOfAdItem = new EntityDeletionOrUpdateAdapter<AdItem>(__db) {
      @Override
      public String createQuery() {
        // Only the type of the passed item is used, so every row whose type equals it is removed,
        // whatever its other columns hold.
        return "DELETE FROM `ADContents` WHERE `type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdItem value) {
        // A null type binds NULL, and `type = NULL` is never true in SQL, so deleting an item
        // without a type removes nothing.
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getType());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ADContents";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AdItem item) {
    // Rejects calls made while a suspending transaction is open, so this blocking transaction does
    // not mix with it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdItem.insert(item);
      // Marking success before endTransaction is what commits the write; if insert throws, this
      // line is skipped and endTransaction rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<AdItem> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items are written in one transaction, so a failure on any item rolls back the whole
      // batch.
      __insertionAdapterOfAdItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AdItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds this item's type into the delete statement and runs it.
      __deletionAdapterOfAdItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block after
    // endTransaction, so it returns to reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<AdItem> getAsLiveData(final String type) {
    final String _sql = "SELECT * FROM ADContents WHERE type = ?";
    // The query object comes from a pool with one bind slot and is bound once here; every later
    // re-run of the Callable reuses these bound arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds NULL, which matches no row, so the LiveData then emits null.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // The Callable is re-run whenever the invalidation tracker sees ADContents change, so
    // observers get a fresh value after each insert or delete; the false flag runs the query
    // outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ADContents"}, false, new Callable<AdItem>() {
      @Override
      public AdItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the table lacks that column name, so these strings must stay in
          // step with the table's columns.
          final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfVersionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "versionDate");
          final int _cursorIndexOfImpressionOption = CursorUtil.getColumnIndexOrThrow(_cursor, "impressionOption");
          final int _cursorIndexOfStubList = CursorUtil.getColumnIndexOrThrow(_cursor, "stubList");
          final int _cursorIndexOfBannerList = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerList");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final AdItem _result;
          // Only the first matching row is read; if several rows share the type, the rest are
          // ignored, and no match yields null.
          if(_cursor.moveToFirst()) {
            final String _tmpAreaId;
            _tmpAreaId = _cursor.getString(_cursorIndexOfAreaId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpVersionDate;
            _tmpVersionDate = _cursor.getString(_cursorIndexOfVersionDate);
            final String _tmpImpressionOption;
            _tmpImpressionOption = _cursor.getString(_cursorIndexOfImpressionOption);
            final List<Stub> _tmpStubList;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStubList);
            // The stored text is parsed back into a list by the same converter used in bind; a
            // NULL column passes null to the converter.
            _tmpStubList = __stubListConverter.stringToStubList(_tmp);
            final List<Banner> _tmpBannerList;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfBannerList);
            _tmpBannerList = __bannerListConverter.stringToBannerList(_tmp_1);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            // Arguments follow the column order areaId, type, versionDate, impressionOption,
            // stubList, bannerList, timeStamp, locale.
            _result = new AdItem(_tmpAreaId,_tmpType,_tmpVersionDate,_tmpImpressionOption,_tmpStubList,_tmpBannerList,_tmpTimeStamp,_tmpLocale);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query must outlive every re-run of call, so it goes back to the pool only when
      // this Callable is finalized, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<AdItem> getAll() {
    final String _sql = "SELECT * FROM ADContents";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs synchronously on the calling thread and returns a snapshot; an empty table gives an
    // empty list, not null.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVersionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "versionDate");
      final int _cursorIndexOfImpressionOption = CursorUtil.getColumnIndexOrThrow(_cursor, "impressionOption");
      final int _cursorIndexOfStubList = CursorUtil.getColumnIndexOrThrow(_cursor, "stubList");
      final int _cursorIndexOfBannerList = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerList");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      // The list is pre-sized to the row count, so 5 rows allocate capacity 5 and the adds below
      // never resize it.
      final List<AdItem> _result = new ArrayList<AdItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdItem _item;
        final String _tmpAreaId;
        _tmpAreaId = _cursor.getString(_cursorIndexOfAreaId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpVersionDate;
        _tmpVersionDate = _cursor.getString(_cursorIndexOfVersionDate);
        final String _tmpImpressionOption;
        _tmpImpressionOption = _cursor.getString(_cursorIndexOfImpressionOption);
        final List<Stub> _tmpStubList;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStubList);
        _tmpStubList = __stubListConverter.stringToStubList(_tmp);
        final List<Banner> _tmpBannerList;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfBannerList);
        _tmpBannerList = __bannerListConverter.stringToBannerList(_tmp_1);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        _item = new AdItem(_tmpAreaId,_tmpType,_tmpVersionDate,_tmpImpressionOption,_tmpStubList,_tmpBannerList,_tmpTimeStamp,_tmpLocale);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData queries, this statement is used only once, so it is released as soon
      // as the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<AdItem>> getAllAsLiveData() {
    final String _sql = "SELECT * FROM ADContents";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same invalidation pattern as getAsLiveData, but each change re-reads every row, so the
    // emitted list grows and shrinks with the table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ADContents"}, false, new Callable<List<AdItem>>() {
      @Override
      public List<AdItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfVersionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "versionDate");
          final int _cursorIndexOfImpressionOption = CursorUtil.getColumnIndexOrThrow(_cursor, "impressionOption");
          final int _cursorIndexOfStubList = CursorUtil.getColumnIndexOrThrow(_cursor, "stubList");
          final int _cursorIndexOfBannerList = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerList");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final List<AdItem> _result = new ArrayList<AdItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AdItem _item;
            final String _tmpAreaId;
            _tmpAreaId = _cursor.getString(_cursorIndexOfAreaId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpVersionDate;
            _tmpVersionDate = _cursor.getString(_cursorIndexOfVersionDate);
            final String _tmpImpressionOption;
            _tmpImpressionOption = _cursor.getString(_cursorIndexOfImpressionOption);
            final List<Stub> _tmpStubList;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStubList);
            _tmpStubList = __stubListConverter.stringToStubList(_tmp);
            final List<Banner> _tmpBannerList;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfBannerList);
            _tmpBannerList = __bannerListConverter.stringToBannerList(_tmp_1);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            _item = new AdItem(_tmpAreaId,_tmpType,_tmpVersionDate,_tmpImpressionOption,_tmpStubList,_tmpBannerList,_tmpTimeStamp,_tmpLocale);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released on finalization for the same reason as in getAsLiveData: the query is needed
        // for every future re-run.
        _statement.release();
      }
    });
  }
}
