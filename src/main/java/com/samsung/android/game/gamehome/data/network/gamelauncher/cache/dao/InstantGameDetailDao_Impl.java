/*
 * Stores, removes and reads InstantGameDetail objects as rows of the InstantGameDetail SQLite
 * table through the shared RoomDatabase. Each object becomes sixteen bound columns, and each row
 * is rebuilt column by column. Writes go through an insertion adapter (INSERT OR REPLACE) or a
 * deletion adapter keyed on id, and each write runs in its own transaction. The meta and
 * shortcutSuggestionTime fields are stored as strings, and the same converter instances turn them
 * to strings on write and back into objects on read. getAsLiveData returns an observable result
 * whose query reruns when the table changes, while get and getAll run a single query on the
 * calling thread.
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

import com.samsung.android.game.gamehome.network.gamelauncher.converter.InstantGameDetailConverter;
import com.samsung.android.game.gamehome.network.gamelauncher.converter.IntegerListConverter;
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGameDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InstantGameDetailDao_Impl implements InstantGameDetailDao {
  /**
   * Database that every adapter, transaction and query in this class runs against; it is set once
   * in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Turns the meta field into the string stored in the meta column on insert, and turns that
   * string back into a Meta on read.
   */
  private final InstantGameDetailConverter __instantGameDetailConverter = new InstantGameDetailConverter();

  /**
   * Turns the shortcutSuggestionTime integer list into its stored string on insert, and back into
   * a list on read.
   */
  private final IntegerListConverter __integerListConverter = new IntegerListConverter();

  /**
   * Builds and binds the INSERT OR REPLACE statement used by insert; it is created in the
   * constructor against __db.
   */
  private final EntityInsertionAdapter<InstantGameDetail> __insertionAdapterOfInstantGameDetail;

  /**
   * Builds and binds the DELETE-by-id statement used by delete; the only value it reads from an
   * item is its id.
   */
  private final EntityDeletionOrUpdateAdapter<InstantGameDetail> __deletionAdapterOfInstantGameDetail;

  /**
   * Both adapters are built here, before any call can reach insert or delete, and they hold on to
   * the same __db.
   */
  public InstantGameDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInstantGameDetail = new EntityInsertionAdapter<InstantGameDetail>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique or primary-key column replace the
        // stored one instead of failing. The column order here fixes the placeholder positions 1
        // to 16 that bind must use.
        return "INSERT OR REPLACE INTO `InstantGameDetail` (`id`,`name`,`iconUrl`,`company`,`link`,`orientation`,`genre`,`hasVideo`,`videoUrl`,`videoThumbnailUrl`,`videoLandscapeUrl`,`videoLandscapeThumbnailUrl`,`meta`,`shortcutSuggestionTime`,`timeStamp`,`locale`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InstantGameDetail value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIconUrl());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCompany());
        }
        if (value.getLink() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLink());
        }
        if (value.getOrientation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOrientation());
        }
        if (value.getGenre() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGenre());
        }
        final int _tmp;
        // SQLite has no boolean type, so hasVideo is stored as 1 or 0. The read paths turn any
        // nonzero value back into true.
        _tmp = value.getHasVideo() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getVideoUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVideoUrl());
        }
        if (value.getVideoThumbnailUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVideoThumbnailUrl());
        }
        if (value.getVideoLandscapeUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVideoLandscapeUrl());
        }
        if (value.getVideoLandscapeThumbnailUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVideoLandscapeThumbnailUrl());
        }
        final String _tmp_1;
        // The converter turns meta into a string. If it returns null, the column is bound as NULL
        // instead of being passed to bindString.
        _tmp_1 = __instantGameDetailConverter.instantGameDetailMetaToString(value.getMeta());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
        final String _tmp_2;
        // The integer list is turned into one string in the same way, with a null result stored as
        // NULL.
        _tmp_2 = __integerListConverter.integerListToString(value.getShortcutSuggestionTime());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_2);
        }
        // timeStamp is a primitive long, so it is bound directly and never stored as NULL.
        stmt.bindLong(15, value.getTimeStamp());
        if (value.getLocale() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLocale());
        }
      }
    };
    this.__deletionAdapterOfInstantGameDetail = new EntityDeletionOrUpdateAdapter<InstantGameDetail>(__db) {
      @Override
      public String createQuery() {
        // Only the id column chooses the row to delete, so an item whose other fields are stale
        // still removes the stored row that has the same id.
        return "DELETE FROM `InstantGameDetail` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InstantGameDetail value) {
        // A null id binds NULL, and in SQL `id = NULL` is never true, so that delete removes no
        // row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final InstantGameDetail item) {
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInstantGameDetail.insert(item);
      // Marks the transaction as successful. Without this line, endTransaction rolls the insert
      // back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not the insert throws. After a failure, the transaction ends without the
      // success mark and the write is undone.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final InstantGameDetail item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE for this item. The count of rows it removed is not passed back to
      // the caller.
      __deletionAdapterOfInstantGameDetail.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<InstantGameDetail> getAsLiveData(final String instantGameId) {
    final String _sql = "SELECT * FROM InstantGameDetail WHERE id = ?";
    // Takes a pooled query with one argument slot. The LiveData callable keeps this statement and
    // reuses it on every rerun.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the LiveData then delivers null.
    if (instantGameId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, instantGameId);
    }
    // Watches the "InstantGameDetail" table, and false means the query is not wrapped in a
    // transaction. Room runs the callable again after each change to that table, so the value
    // stays current.
    return __db.getInvalidationTracker().createLiveData(new String[]{"InstantGameDetail"}, false, new Callable<InstantGameDetail>() {
      @Override
      public InstantGameDetail call() throws Exception {
        // Runs the same bound statement on each invocation. The statement therefore cannot be
        // released once a single query finishes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name. A missing column throws instead of silently
          // reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfHasVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVideo");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfVideoThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoThumbnailUrl");
          final int _cursorIndexOfVideoLandscapeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLandscapeUrl");
          final int _cursorIndexOfVideoLandscapeThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLandscapeThumbnailUrl");
          final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
          final int _cursorIndexOfShortcutSuggestionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcutSuggestionTime");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final InstantGameDetail _result;
          // Only the first row is read. If no row matches, the result is null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIconUrl;
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            final String _tmpCompany;
            _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpOrientation;
            _tmpOrientation = _cursor.getString(_cursorIndexOfOrientation);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final boolean _tmpHasVideo;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasVideo);
            _tmpHasVideo = _tmp != 0;
            final String _tmpVideoUrl;
            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            final String _tmpVideoThumbnailUrl;
            _tmpVideoThumbnailUrl = _cursor.getString(_cursorIndexOfVideoThumbnailUrl);
            final String _tmpVideoLandscapeUrl;
            _tmpVideoLandscapeUrl = _cursor.getString(_cursorIndexOfVideoLandscapeUrl);
            final String _tmpVideoLandscapeThumbnailUrl;
            _tmpVideoLandscapeThumbnailUrl = _cursor.getString(_cursorIndexOfVideoLandscapeThumbnailUrl);
            final InstantGameDetail.Meta _tmpMeta;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMeta);
            // The stored meta string is turned back into a Meta by the same converter that wrote
            // it.
            _tmpMeta = __instantGameDetailConverter.stringToInstantGameDetailMeta(_tmp_1);
            final List<Integer> _tmpShortcutSuggestionTime;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfShortcutSuggestionTime);
            _tmpShortcutSuggestionTime = __integerListConverter.stringToIntegerList(_tmp_2);
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            // The arguments must follow the constructor's parameter order. Several of them are
            // Strings, so a swap still compiles but puts fields in the wrong places.
            _result = new InstantGameDetail(_tmpId,_tmpName,_tmpIconUrl,_tmpCompany,_tmpLink,_tmpOrientation,_tmpGenre,_tmpHasVideo,_tmpVideoUrl,_tmpVideoThumbnailUrl,_tmpVideoLandscapeUrl,_tmpVideoLandscapeThumbnailUrl,_tmpMeta,_tmpShortcutSuggestionTime,_tmpTimeStamp,_tmpLocale);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run, but the statement stays alive for later reruns.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public InstantGameDetail get(final String instantGameId) {
    final String _sql = "SELECT * FROM InstantGameDetail WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (instantGameId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, instantGameId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query at once. The cursor and statement are both freed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
      final int _cursorIndexOfHasVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVideo");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfVideoThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoThumbnailUrl");
      final int _cursorIndexOfVideoLandscapeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLandscapeUrl");
      final int _cursorIndexOfVideoLandscapeThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLandscapeThumbnailUrl");
      final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
      final int _cursorIndexOfShortcutSuggestionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcutSuggestionTime");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final InstantGameDetail _result;
      // The cursor starts before the first row, so moveToFirst is true only when at least one row
      // matched. Only that row is read.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        final String _tmpCompany;
        _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpOrientation;
        _tmpOrientation = _cursor.getString(_cursorIndexOfOrientation);
        final String _tmpGenre;
        _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
        final boolean _tmpHasVideo;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasVideo);
        _tmpHasVideo = _tmp != 0;
        final String _tmpVideoUrl;
        _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        final String _tmpVideoThumbnailUrl;
        _tmpVideoThumbnailUrl = _cursor.getString(_cursorIndexOfVideoThumbnailUrl);
        final String _tmpVideoLandscapeUrl;
        _tmpVideoLandscapeUrl = _cursor.getString(_cursorIndexOfVideoLandscapeUrl);
        final String _tmpVideoLandscapeThumbnailUrl;
        _tmpVideoLandscapeThumbnailUrl = _cursor.getString(_cursorIndexOfVideoLandscapeThumbnailUrl);
        final InstantGameDetail.Meta _tmpMeta;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfMeta);
        _tmpMeta = __instantGameDetailConverter.stringToInstantGameDetailMeta(_tmp_1);
        final List<Integer> _tmpShortcutSuggestionTime;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfShortcutSuggestionTime);
        _tmpShortcutSuggestionTime = __integerListConverter.stringToIntegerList(_tmp_2);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        _result = new InstantGameDetail(_tmpId,_tmpName,_tmpIconUrl,_tmpCompany,_tmpLink,_tmpOrientation,_tmpGenre,_tmpHasVideo,_tmpVideoUrl,_tmpVideoThumbnailUrl,_tmpVideoLandscapeUrl,_tmpVideoLandscapeThumbnailUrl,_tmpMeta,_tmpShortcutSuggestionTime,_tmpTimeStamp,_tmpLocale);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is used only once here, so it goes back to the pool right after the cursor
      // is closed, unlike in getAsLiveData.
      _statement.release();
    }
  }

  @Override
  public List<InstantGameDetail> getAll() {
    final String _sql = "SELECT * FROM InstantGameDetail";
    // This query has no WHERE clause, so zero argument slots are requested.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "orientation");
      final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
      final int _cursorIndexOfHasVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVideo");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfVideoThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoThumbnailUrl");
      final int _cursorIndexOfVideoLandscapeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLandscapeUrl");
      final int _cursorIndexOfVideoLandscapeThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLandscapeThumbnailUrl");
      final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
      final int _cursorIndexOfShortcutSuggestionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcutSuggestionTime");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      // The list is sized from the row count. An empty table gives an empty list, not null.
      final List<InstantGameDetail> _result = new ArrayList<InstantGameDetail>(_cursor.getCount());
      // moveToNext first moves onto row 0, so the loop visits each row exactly once. For example,
      // three rows give three iterations and a list of size 3.
      while (_cursor.moveToNext()) {
        final InstantGameDetail _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        final String _tmpCompany;
        _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpOrientation;
        _tmpOrientation = _cursor.getString(_cursorIndexOfOrientation);
        final String _tmpGenre;
        _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
        final boolean _tmpHasVideo;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasVideo);
        _tmpHasVideo = _tmp != 0;
        final String _tmpVideoUrl;
        _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        final String _tmpVideoThumbnailUrl;
        _tmpVideoThumbnailUrl = _cursor.getString(_cursorIndexOfVideoThumbnailUrl);
        final String _tmpVideoLandscapeUrl;
        _tmpVideoLandscapeUrl = _cursor.getString(_cursorIndexOfVideoLandscapeUrl);
        final String _tmpVideoLandscapeThumbnailUrl;
        _tmpVideoLandscapeThumbnailUrl = _cursor.getString(_cursorIndexOfVideoLandscapeThumbnailUrl);
        final InstantGameDetail.Meta _tmpMeta;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfMeta);
        _tmpMeta = __instantGameDetailConverter.stringToInstantGameDetailMeta(_tmp_1);
        final List<Integer> _tmpShortcutSuggestionTime;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfShortcutSuggestionTime);
        _tmpShortcutSuggestionTime = __integerListConverter.stringToIntegerList(_tmp_2);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        _item = new InstantGameDetail(_tmpId,_tmpName,_tmpIconUrl,_tmpCompany,_tmpLink,_tmpOrientation,_tmpGenre,_tmpHasVideo,_tmpVideoUrl,_tmpVideoThumbnailUrl,_tmpVideoLandscapeUrl,_tmpVideoLandscapeThumbnailUrl,_tmpMeta,_tmpShortcutSuggestionTime,_tmpTimeStamp,_tmpLocale);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to the pool even if reading a row throws.
      _statement.release();
    }
  }
}
