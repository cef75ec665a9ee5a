/*
 * Stores and reads GameInfo rows in a single SQLite table through Room. Each write opens a
 * transaction and passes the object to a prepared-statement adapter, and each read runs a SELECT
 * and rebuilds GameInfo objects column by column. The 28 columns flatten the object: the video
 * list and stats become text through two converters, booleans become 1 or 0, and the nested icon
 * image and promotion are spread over prefixed columns that are all NULL when the nested object is
 * absent. Every write and both blocking reads first assert that the caller is not inside a
 * suspending transaction. The LiveData reads keep one bound query and re-run it whenever Room's
 * invalidation tracker reports a change to GameInfo, so writes made through this database reach
 * their observers.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.samsung.android.game.gamehome.network.gamelauncher.converter.StatsInfoConverter;
import com.samsung.android.game.gamehome.network.gamelauncher.converter.YoutubeVideoListConverter;
import com.samsung.android.game.gamehome.network.gamelauncher.model.GameInfo;
import com.samsung.android.game.gamehome.network.gamelauncher.model.Image;
import com.samsung.android.game.gamehome.network.gamelauncher.model.Promotion;
import com.samsung.android.game.gamehome.network.gamelauncher.model.StatsInfo;
import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements GameInfoDao against the RoomDatabase given to the constructor. Its only state is that
 * database, three statement adapters built once in the constructor, and one instance of each
 * converter, shared by the write bindings and every read path.
 */
@SuppressWarnings("unchecked")
public final class GameInfoDao_Impl implements GameInfoDao {
  /**
   * Every method works through this database: transactions for writes, cursor queries for reads,
   * and the invalidation tracker that drives the LiveData results.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole GameInfo with INSERT OR REPLACE. Inserting an object whose row already exists
   * under a unique key therefore overwrites that row instead of raising a constraint error.
   */
  private final EntityInsertionAdapter<GameInfo> __insertionAdapterOfGameInfo;

  /**
   * Matches rows on packageName only. Every other field of the object passed to delete is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<GameInfo> __deletionAdapterOfGameInfo;

  /**
   * Rewrites all 28 columns of the row whose packageName equals the packageName of the object
   * passed to update.
   */
  private final EntityDeletionOrUpdateAdapter<GameInfo> __updateAdapterOfGameInfo;

  /**
   * Used in both directions. The text youtubeVideoListToString produces when writing must be
   * readable by stringToYoutubeVideoList when reading, or stored video lists will not round-trip.
   */
  private final YoutubeVideoListConverter __youtubeVideoListConverter = new YoutubeVideoListConverter();

  /**
   * Used both when binding and when reading, so statsInfoToString and stringToStatsInfo must stay
   * inverse to each other for the statsInfo column to round-trip.
   */
  private final StatsInfoConverter __statsInfoConverter = new StatsInfoConverter();

  /**
   * Builds the three adapters once. Each adapter holds the database so it can compile its
   * statement, and its bind method turns a GameInfo into positional statement arguments.
   */
  public GameInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // In bind, positions 1 to 28 follow the column order of this INSERT. Adding, removing or
    // moving a column means changing the column list and every index below together, or values
    // land in the wrong columns.
    this.__insertionAdapterOfGameInfo = new EntityInsertionAdapter<GameInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE is SQLite's conflict policy here. A row that would break a uniqueness
        // constraint is deleted and the new one inserted, so repeated inserts for the same game
        // keep one row holding the latest data.
        return "INSERT OR REPLACE INTO `GameInfo` (`packageName`,`strategyPackageName`,`gameId`,`gameName`,`companyName`,`linkType`,`link`,`_isFree`,`gameGenre`,`videoList`,`statsInfo`,`isEmptyObject`,`timeStamp`,`locale`,`icon_image_url`,`icon_image_imageDate`,`icon_image_width`,`promotion_id`,`promotion_description`,`promotion_link`,`promotion_linkType`,`promotion_isPersonPromotion`,`promotion_person_hunId`,`promotion_person_title`,`promotion_person_description`,`promotion_person_link`,`promotion_person_linkType`,`promotion_person_startTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds every one of the 28 positions on each call, writing an explicit NULL where a value
      // is missing. Because every position is set each time, nothing from an earlier bind can
      // carry over into the statement.
      @Override
      public void bind(SupportSQLiteStatement stmt, GameInfo value) {
        // Nullable strings are checked first because the Android statement's bindString rejects
        // null with an IllegalArgumentException. A missing value is stored as SQL NULL instead.
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
        if (value.getStrategyPackageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStrategyPackageName());
        }
        if (value.getGameId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGameId());
        }
        if (value.getGameName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGameName());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCompanyName());
        }
        if (value.getLinkType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLinkType());
        }
        if (value.getLink() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLink());
        }
        // _isFree is bound as text, not as a number or flag, and it is read back with getString.
        if (value.get_isFree() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.get_isFree());
        }
        if (value.getGameGenre() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGameGenre());
        }
        // The whole video list is stored in one text column as produced by the converter. If the
        // converter returns null, the column is stored as NULL.
        final String _tmp;
        _tmp = __youtubeVideoListConverter.youtubeVideoListToString(value.getVideoList());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        // Stats are stored the same way as the video list: one text column, or NULL when the
        // converter returns null.
        final String _tmp_1;
        _tmp_1 = __statsInfoConverter.statsInfoToString(value.getStatsInfo());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        // SQLite has no boolean type, so isEmptyObject is stored as 1 for true and 0 for false.
        // The reads turn any non-zero value back into true.
        final int _tmp_2;
        _tmp_2 = value.isEmptyObject() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        // timeStamp is a primitive long and is always bound, so rows written here never hold NULL
        // in that column.
        stmt.bindLong(13, value.getTimeStamp());
        if (value.getLocale() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLocale());
        }
        // The icon image fills columns 15 to 17. When an image is present, its width is always
        // bound as a number, so the row never has all three columns NULL. It reads back as a
        // non-null Image even when url and imageDate are both null.
        final Image _tmpIconImage = value.getIconImage();
        if (_tmpIconImage != null) {
          if (_tmpIconImage.getUrl() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpIconImage.getUrl());
          }
          if (_tmpIconImage.getImageDate() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpIconImage.getImageDate());
          }
          stmt.bindLong(17, _tmpIconImage.getWidth());
        } else {
          // A missing image becomes three NULLs. This is exactly the pattern the read methods test
          // for when deciding to return a null icon image.
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
        // The promotion fills columns 18 to 28. Its own fields come first, then the person fields
        // in the promotion_person columns.
        final Promotion _tmpPromotionInfo = value.getPromotionInfo();
        if (_tmpPromotionInfo != null) {
          if (_tmpPromotionInfo.getId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpPromotionInfo.getId());
          }
          if (_tmpPromotionInfo.getDescription() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpPromotionInfo.getDescription());
          }
          if (_tmpPromotionInfo.getLink() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpPromotionInfo.getLink());
          }
          if (_tmpPromotionInfo.getLinkType() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpPromotionInfo.getLinkType());
          }
          // When a promotion is present, isPersonPromotion is bound as 1 or 0 and person_startTime
          // as a long. Both are never NULL then, so a stored promotion never has all eleven
          // columns NULL and is always rebuilt on read.
          final int _tmp_3;
          _tmp_3 = _tmpPromotionInfo.isPersonPromotion() ? 1 : 0;
          stmt.bindLong(22, _tmp_3);
          if (_tmpPromotionInfo.getPerson_hunId() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpPromotionInfo.getPerson_hunId());
          }
          if (_tmpPromotionInfo.getPerson_title() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpPromotionInfo.getPerson_title());
          }
          if (_tmpPromotionInfo.getPerson_description() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpPromotionInfo.getPerson_description());
          }
          if (_tmpPromotionInfo.getPerson_link() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpPromotionInfo.getPerson_link());
          }
          if (_tmpPromotionInfo.getPerson_linkType() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpPromotionInfo.getPerson_linkType());
          }
          stmt.bindLong(28, _tmpPromotionInfo.getPerson_startTime());
        } else {
          // No promotion means all eleven columns are NULL, including the flag and the start time.
          // The reads take this as a null promotion.
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
      }
    };
    // The DELETE has one argument, the packageName of the object passed in.
    this.__deletionAdapterOfGameInfo = new EntityDeletionOrUpdateAdapter<GameInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `GameInfo` WHERE `packageName` = ?";
      }

      // A null packageName binds NULL. Since packageName = NULL is never true in SQL, such a
      // delete removes nothing.
      @Override
      public void bind(SupportSQLiteStatement stmt, GameInfo value) {
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
      }
    };
    // Binds the same 28 column values as the insert adapter, in the same positions, plus position
    // 29 for the WHERE clause.
    this.__updateAdapterOfGameInfo = new EntityDeletionOrUpdateAdapter<GameInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement and undo its own changes. The
        // exception then leaves update before setTransactionSuccessful, so the surrounding
        // transaction is rolled back as well.
        return "UPDATE OR ABORT `GameInfo` SET `packageName` = ?,`strategyPackageName` = ?,`gameId` = ?,`gameName` = ?,`companyName` = ?,`linkType` = ?,`link` = ?,`_isFree` = ?,`gameGenre` = ?,`videoList` = ?,`statsInfo` = ?,`isEmptyObject` = ?,`timeStamp` = ?,`locale` = ?,`icon_image_url` = ?,`icon_image_imageDate` = ?,`icon_image_width` = ?,`promotion_id` = ?,`promotion_description` = ?,`promotion_link` = ?,`promotion_linkType` = ?,`promotion_isPersonPromotion` = ?,`promotion_person_hunId` = ?,`promotion_person_title` = ?,`promotion_person_description` = ?,`promotion_person_link` = ?,`promotion_person_linkType` = ?,`promotion_person_startTime` = ? WHERE `packageName` = ?";
      }

      // Positions 1 to 28 must follow the SET list in createQuery in order. Null handling, the
      // converters, the 1/0 flags and the all-NULL rule for the image and promotion are the same
      // as in the insert binding.
      @Override
      public void bind(SupportSQLiteStatement stmt, GameInfo value) {
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
        if (value.getStrategyPackageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStrategyPackageName());
        }
        if (value.getGameId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGameId());
        }
        if (value.getGameName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGameName());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCompanyName());
        }
        if (value.getLinkType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLinkType());
        }
        if (value.getLink() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLink());
        }
        if (value.get_isFree() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.get_isFree());
        }
        if (value.getGameGenre() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGameGenre());
        }
        final String _tmp;
        _tmp = __youtubeVideoListConverter.youtubeVideoListToString(value.getVideoList());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __statsInfoConverter.statsInfoToString(value.getStatsInfo());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        final int _tmp_2;
        _tmp_2 = value.isEmptyObject() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        stmt.bindLong(13, value.getTimeStamp());
        if (value.getLocale() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLocale());
        }
        // Icon image columns keep the insert rule. Clearing the image writes three NULLs over the
        // old values, and keeping one writes a non-NULL width.
        final Image _tmpIconImage = value.getIconImage();
        if (_tmpIconImage != null) {
          if (_tmpIconImage.getUrl() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpIconImage.getUrl());
          }
          if (_tmpIconImage.getImageDate() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpIconImage.getImageDate());
          }
          stmt.bindLong(17, _tmpIconImage.getWidth());
        } else {
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
        // Removing a promotion on update overwrites all eleven promotion columns with NULL, so the
        // next read sees a null promotion rather than stale values.
        final Promotion _tmpPromotionInfo = value.getPromotionInfo();
        if (_tmpPromotionInfo != null) {
          if (_tmpPromotionInfo.getId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpPromotionInfo.getId());
          }
          if (_tmpPromotionInfo.getDescription() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpPromotionInfo.getDescription());
          }
          if (_tmpPromotionInfo.getLink() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpPromotionInfo.getLink());
          }
          if (_tmpPromotionInfo.getLinkType() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpPromotionInfo.getLinkType());
          }
          final int _tmp_3;
          _tmp_3 = _tmpPromotionInfo.isPersonPromotion() ? 1 : 0;
          stmt.bindLong(22, _tmp_3);
          if (_tmpPromotionInfo.getPerson_hunId() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpPromotionInfo.getPerson_hunId());
          }
          if (_tmpPromotionInfo.getPerson_title() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpPromotionInfo.getPerson_title());
          }
          if (_tmpPromotionInfo.getPerson_description() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpPromotionInfo.getPerson_description());
          }
          if (_tmpPromotionInfo.getPerson_link() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpPromotionInfo.getPerson_link());
          }
          if (_tmpPromotionInfo.getPerson_linkType() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpPromotionInfo.getPerson_linkType());
          }
          stmt.bindLong(28, _tmpPromotionInfo.getPerson_startTime());
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        // The row is located by the object's own packageName, which was also bound to column 1, so
        // an update never moves a row to another key. For example, updating an object with
        // packageName "a" touches only the row stored under "a". If no such row exists, nothing
        // changes and no error is raised.
        if (value.getPackageName() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getPackageName());
        }
      }
    };
  }

  /**
   * Runs a single insert in its own transaction. If the adapter throws, setTransactionSuccessful
   * is skipped and endTransaction in the finally block rolls the write back.
   */
  @Override
  public void insert(final GameInfo data) {
    // Fails fast when the calling thread is inside a suspending transaction, before a blocking
    // transaction is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGameInfo.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All objects go through one transaction. A failure on any element rolls back every row this
   * call inserted before it, and an empty list writes no row.
   */
  @Override
  public void insert(final List<GameInfo> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGameInfo.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row matching data's packageName in one transaction. The affected-row count from
   * handle is dropped, so deleting a row that does not exist passes silently.
   */
  @Override
  public void delete(final GameInfo data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGameInfo.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row in one transaction. If no row has data's packageName, nothing is
   * written, unlike insert, which would create the row.
   */
  @Override
  public void update(final GameInfo data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGameInfo.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns LiveData holding the first row whose packageName matches, or null when none does. The
   * query is bound once here. The callable below is run again by the invalidation tracker whenever
   * GameInfo changes, so observers see later inserts, updates and deletes.
   */
  @Override
  public LiveData<GameInfo> getAsLiveData(final String packageName) {
    final String _sql = "SELECT * FROM GameInfo WHERE packageName = ?";
    // acquire hands out a pooled query object sized for one argument, and it must be given back
    // with release. Here release happens only in finalize, because the same bound query serves
    // every re-run of the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL. Because packageName = NULL never matches in SQL, the LiveData then
    // always holds null.
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    // The table array names what the tracker watches for changes. The false flag means each run of
    // the callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"GameInfo"}, false, new Callable<GameInfo>() {
      @Override
      public GameInfo call() throws Exception {
        // The cursor is opened and closed on every run, in the finally block below, while the
        // bound statement stays open for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name rather than assumed. getColumnIndexOrThrow
          // throws when a column is missing from the result, so a table lacking any of the 28
          // columns fails on the first read instead of returning wrong values.
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfStrategyPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "strategyPackageName");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOf_isFree = CursorUtil.getColumnIndexOrThrow(_cursor, "_isFree");
          final int _cursorIndexOfGameGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "gameGenre");
          final int _cursorIndexOfVideoList = CursorUtil.getColumnIndexOrThrow(_cursor, "videoList");
          final int _cursorIndexOfStatsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "statsInfo");
          final int _cursorIndexOfIsEmptyObject = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmptyObject");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_image_url");
          final int _cursorIndexOfImageDate = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_image_imageDate");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_image_width");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_description");
          final int _cursorIndexOfLink_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_link");
          final int _cursorIndexOfLinkType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_linkType");
          final int _cursorIndexOfIsPersonPromotion = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_isPersonPromotion");
          final int _cursorIndexOfHunId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_person_hunId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_person_title");
          final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_person_description");
          final int _cursorIndexOfLink_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_person_link");
          final int _cursorIndexOfLinkType_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_person_linkType");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_person_startTime");
          final GameInfo _result;
          // Only the first row is turned into a result. If several rows shared the same
          // packageName, the rest would be ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpPackageName;
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            final String _tmpStrategyPackageName;
            _tmpStrategyPackageName = _cursor.getString(_cursorIndexOfStrategyPackageName);
            final String _tmpGameId;
            _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
            final String _tmpGameName;
            _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            final String _tmpLinkType;
            _tmpLinkType = _cursor.getString(_cursorIndexOfLinkType);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpIsFree;
            _tmpIsFree = _cursor.getString(_cursorIndexOf_isFree);
            final String _tmpGameGenre;
            _tmpGameGenre = _cursor.getString(_cursorIndexOfGameGenre);
            // The stored text, possibly null, is passed to the converter unchanged, and whatever
            // it returns becomes the video list.
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfVideoList);
            final List<YoutubeVideo> _tmpVideoList;
            _tmpVideoList = __youtubeVideoListConverter.stringToYoutubeVideoList(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStatsInfo);
            final StatsInfo _tmpStatsInfo;
            _tmpStatsInfo = __statsInfoConverter.stringToStatsInfo(_tmp_1);
            // The 1 or 0 written by the adapters becomes true or false. Any other non-zero integer
            // also reads as true.
            final boolean _tmpIsEmptyObject;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEmptyObject);
            _tmpIsEmptyObject = _tmp_2 != 0;
            final long _tmpTimeStamp;
            // timeStamp is read as a long, the same width it was bound with, so no value is
            // truncated.
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            final Image _tmpIconImage;
            // An Image is built unless all three icon columns are NULL. For example, url NULL,
            // imageDate NULL and width 0 still yield an Image with width 0, because 0 is a value,
            // not NULL. Only a row written with no image yields null.
            if (! (_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfImageDate) && _cursor.isNull(_cursorIndexOfWidth))) {
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final String _tmpImageDate;
              _tmpImageDate = _cursor.getString(_cursorIndexOfImageDate);
              final int _tmpWidth;
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
              _tmpIconImage = new Image(_tmpUrl,_tmpImageDate,_tmpWidth);
            }  else  {
              _tmpIconImage = null;
            }
            final Promotion _tmpPromotionInfo;
            // The promotion follows the same rule. A single non-NULL value among the eleven
            // columns is enough to build a Promotion, and any NULL string columns come back as
            // null fields.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLink_1) && _cursor.isNull(_cursorIndexOfLinkType_1) && _cursor.isNull(_cursorIndexOfIsPersonPromotion) && _cursor.isNull(_cursorIndexOfHunId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDescription_1) && _cursor.isNull(_cursorIndexOfLink_2) && _cursor.isNull(_cursorIndexOfLinkType_2) && _cursor.isNull(_cursorIndexOfStartTime))) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final String _tmpLink_1;
              _tmpLink_1 = _cursor.getString(_cursorIndexOfLink_1);
              final String _tmpLinkType_1;
              _tmpLinkType_1 = _cursor.getString(_cursorIndexOfLinkType_1);
              final boolean _tmpIsPersonPromotion;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsPersonPromotion);
              _tmpIsPersonPromotion = _tmp_3 != 0;
              final String _tmpHunId;
              _tmpHunId = _cursor.getString(_cursorIndexOfHunId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpDescription_1;
              _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription_1);
              final String _tmpLink_2;
              _tmpLink_2 = _cursor.getString(_cursorIndexOfLink_2);
              final String _tmpLinkType_2;
              _tmpLinkType_2 = _cursor.getString(_cursorIndexOfLinkType_2);
              final long _tmpStartTime;
              _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
              _tmpPromotionInfo = new Promotion(_tmpId,_tmpDescription,_tmpLink_1,_tmpLinkType_1,_tmpIsPersonPromotion,_tmpHunId,_tmpTitle,_tmpDescription_1,_tmpLink_2,_tmpLinkType_2,_tmpStartTime);
            }  else  {
              _tmpPromotionInfo = null;
            }
            // GameInfo's constructor takes its arguments in an order that differs from the column
            // order: the icon image is fifth and the promotion twelfth. New fields must be placed
            // by the constructor signature, not by column position.
            _result = new GameInfo(_tmpPackageName,_tmpStrategyPackageName,_tmpGameId,_tmpGameName,_tmpIconImage,_tmpCompanyName,_tmpLinkType,_tmpLink,_tmpIsFree,_tmpGameGenre,_tmpVideoList,_tmpPromotionInfo,_tmpStatsInfo,_tmpIsEmptyObject,_tmpTimeStamp,_tmpLocale);
          } else {
            // With no matching row, the LiveData value becomes null rather than an empty object.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query to Room only when the callable is garbage-collected. That can
      // happen only after the LiveData holding it is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking counterpart of getAsLiveData(String). It runs the query once on the calling thread
   * and returns the first matching row, or null.
   */
  @Override
  public GameInfo get(final String packageName) {
    final String _sql = "SELECT * FROM GameInfo WHERE packageName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
     // The check comes after binding but before the query runs, and the read itself is not wrapped
     // in a transaction.
     __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfStrategyPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "strategyPackageName");
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
      final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOf_isFree = CursorUtil.getColumnIndexOrThrow(_cursor, "_isFree");
      final int _cursorIndexOfGameGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "gameGenre");
      final int _cursorIndexOfVideoList = CursorUtil.getColumnIndexOrThrow(_cursor, "videoList");
      final int _cursorIndexOfStatsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "statsInfo");
      final int _cursorIndexOfIsEmptyObject = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmptyObject");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_image_url");
      final int _cursorIndexOfImageDate = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_image_imageDate");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_image_width");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_id");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_description");
      final int _cursorIndexOfLink_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_link");
      final int _cursorIndexOfLinkType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_linkType");
      final int _cursorIndexOfIsPersonPromotion = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_isPersonPromotion");
      final int _cursorIndexOfHunId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_person_hunId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_person_title");
      final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_person_description");
      final int _cursorIndexOfLink_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_person_link");
      final int _cursorIndexOfLinkType_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_person_linkType");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_person_startTime");
      final GameInfo _result;
      // An empty cursor gives null. So does a null packageName, since SQL NULL equals nothing.
      if(_cursor.moveToFirst()) {
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final String _tmpStrategyPackageName;
        _tmpStrategyPackageName = _cursor.getString(_cursorIndexOfStrategyPackageName);
        final String _tmpGameId;
        _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
        final String _tmpGameName;
        _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
        final String _tmpCompanyName;
        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        final String _tmpLinkType;
        _tmpLinkType = _cursor.getString(_cursorIndexOfLinkType);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpIsFree;
        _tmpIsFree = _cursor.getString(_cursorIndexOf_isFree);
        final String _tmpGameGenre;
        _tmpGameGenre = _cursor.getString(_cursorIndexOfGameGenre);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfVideoList);
        final List<YoutubeVideo> _tmpVideoList;
        _tmpVideoList = __youtubeVideoListConverter.stringToYoutubeVideoList(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfStatsInfo);
        final StatsInfo _tmpStatsInfo;
        _tmpStatsInfo = __statsInfoConverter.stringToStatsInfo(_tmp_1);
        final boolean _tmpIsEmptyObject;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEmptyObject);
        _tmpIsEmptyObject = _tmp_2 != 0;
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        final Image _tmpIconImage;
        // Same all-NULL test for the icon image as in the LiveData read, so both single-row reads
        // agree on when the image is null.
        if (! (_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfImageDate) && _cursor.isNull(_cursorIndexOfWidth))) {
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          final String _tmpImageDate;
          _tmpImageDate = _cursor.getString(_cursorIndexOfImageDate);
          final int _tmpWidth;
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
          _tmpIconImage = new Image(_tmpUrl,_tmpImageDate,_tmpWidth);
        }  else  {
          _tmpIconImage = null;
        }
        final Promotion _tmpPromotionInfo;
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLink_1) && _cursor.isNull(_cursorIndexOfLinkType_1) && _cursor.isNull(_cursorIndexOfIsPersonPromotion) && _cursor.isNull(_cursorIndexOfHunId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDescription_1) && _cursor.isNull(_cursorIndexOfLink_2) && _cursor.isNull(_cursorIndexOfLinkType_2) && _cursor.isNull(_cursorIndexOfStartTime))) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          final String _tmpLink_1;
          _tmpLink_1 = _cursor.getString(_cursorIndexOfLink_1);
          final String _tmpLinkType_1;
          _tmpLinkType_1 = _cursor.getString(_cursorIndexOfLinkType_1);
          final boolean _tmpIsPersonPromotion;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsPersonPromotion);
          _tmpIsPersonPromotion = _tmp_3 != 0;
          final String _tmpHunId;
          _tmpHunId = _cursor.getString(_cursorIndexOfHunId);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpDescription_1;
          _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription_1);
          final String _tmpLink_2;
          _tmpLink_2 = _cursor.getString(_cursorIndexOfLink_2);
          final String _tmpLinkType_2;
          _tmpLinkType_2 = _cursor.getString(_cursorIndexOfLinkType_2);
          final long _tmpStartTime;
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
          _tmpPromotionInfo = new Promotion(_tmpId,_tmpDescription,_tmpLink_1,_tmpLinkType_1,_tmpIsPersonPromotion,_tmpHunId,_tmpTitle,_tmpDescription_1,_tmpLink_2,_tmpLinkType_2,_tmpStartTime);
        }  else  {
          _tmpPromotionInfo = null;
        }
        // Rows are assembled with the same constructor argument order as every other read, so a
        // change to GameInfo's constructor must be applied in all five read paths.
        _result = new GameInfo(_tmpPackageName,_tmpStrategyPackageName,_tmpGameId,_tmpGameName,_tmpIconImage,_tmpCompanyName,_tmpLinkType,_tmpLink,_tmpIsFree,_tmpGameGenre,_tmpVideoList,_tmpPromotionInfo,_tmpStatsInfo,_tmpIsEmptyObject,_tmpTimeStamp,_tmpLocale);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first and the statement released after it. This query is used only
      // once, unlike in the LiveData reads, which keep their statement for later runs.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Watches every row whose packageName is in the given list. The SQL text depends on the list
   * size, so it is built and bound once here, and later changes to the caller's list do not affect
   * the returned LiveData.
   */
  @Override
  public LiveData<List<GameInfo>> getAsLiveData(final List<String> packageNames) {
    // StringUtil.appendPlaceholders writes one ? per name, separated by commas. For example, three
    // names give SELECT * FROM GameInfo WHERE packageName IN (?,?,?), with the names bound at
    // positions 1, 2 and 3.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM GameInfo WHERE packageName IN (");
    // packageNames must not be null, since size() is called on it directly.
    final int _inputSize = packageNames.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size because the IN list holds the only parameters. An
    // empty list gives zero placeholders and binds nothing.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Names are bound in list order, and the index advances after each one. A null entry binds
    // NULL, which matches no row.
    for (String _item : packageNames) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The tracker re-runs the callable whenever GameInfo changes, with the same bound names each
    // time.
    return __db.getInvalidationTracker().createLiveData(new String[]{"GameInfo"}, false, new Callable<List<GameInfo>>() {
      @Override
      public List<GameInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfStrategyPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "strategyPackageName");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOf_isFree = CursorUtil.getColumnIndexOrThrow(_cursor, "_isFree");
          final int _cursorIndexOfGameGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "gameGenre");
          final int _cursorIndexOfVideoList = CursorUtil.getColumnIndexOrThrow(_cursor, "videoList");
          final int _cursorIndexOfStatsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "statsInfo");
          final int _cursorIndexOfIsEmptyObject = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmptyObject");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_image_url");
          final int _cursorIndexOfImageDate = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_image_imageDate");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_image_width");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_description");
          final int _cursorIndexOfLink_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_link");
          final int _cursorIndexOfLinkType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_linkType");
          final int _cursorIndexOfIsPersonPromotion = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_isPersonPromotion");
          final int _cursorIndexOfHunId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_person_hunId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_person_title");
          final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_person_description");
          final int _cursorIndexOfLink_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_person_link");
          final int _cursorIndexOfLinkType_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_person_linkType");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_person_startTime");
          // Capacity is set to the row count. Result order follows the cursor rather than the
          // order of packageNames, because the query has no ORDER BY. A name listed twice still
          // yields its row only once, since IN tests membership.
          final List<GameInfo> _result = new ArrayList<GameInfo>(_cursor.getCount());
          // moveToNext starts before the first row, so every matching row, the first included,
          // becomes one GameInfo. An empty cursor gives an empty list, never null.
          while(_cursor.moveToNext()) {
            final GameInfo _item_1;
            final String _tmpPackageName;
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            final String _tmpStrategyPackageName;
            _tmpStrategyPackageName = _cursor.getString(_cursorIndexOfStrategyPackageName);
            final String _tmpGameId;
            _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
            final String _tmpGameName;
            _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            final String _tmpLinkType;
            _tmpLinkType = _cursor.getString(_cursorIndexOfLinkType);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpIsFree;
            _tmpIsFree = _cursor.getString(_cursorIndexOf_isFree);
            final String _tmpGameGenre;
            _tmpGameGenre = _cursor.getString(_cursorIndexOfGameGenre);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfVideoList);
            final List<YoutubeVideo> _tmpVideoList;
            _tmpVideoList = __youtubeVideoListConverter.stringToYoutubeVideoList(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStatsInfo);
            final StatsInfo _tmpStatsInfo;
            _tmpStatsInfo = __statsInfoConverter.stringToStatsInfo(_tmp_1);
            final boolean _tmpIsEmptyObject;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEmptyObject);
            _tmpIsEmptyObject = _tmp_2 != 0;
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            final Image _tmpIconImage;
            // Each row decides separately whether its icon image and promotion are null, so one
            // list can mix games with and without them.
            if (! (_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfImageDate) && _cursor.isNull(_cursorIndexOfWidth))) {
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final String _tmpImageDate;
              _tmpImageDate = _cursor.getString(_cursorIndexOfImageDate);
              final int _tmpWidth;
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
              _tmpIconImage = new Image(_tmpUrl,_tmpImageDate,_tmpWidth);
            }  else  {
              _tmpIconImage = null;
            }
            final Promotion _tmpPromotionInfo;
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLink_1) && _cursor.isNull(_cursorIndexOfLinkType_1) && _cursor.isNull(_cursorIndexOfIsPersonPromotion) && _cursor.isNull(_cursorIndexOfHunId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDescription_1) && _cursor.isNull(_cursorIndexOfLink_2) && _cursor.isNull(_cursorIndexOfLinkType_2) && _cursor.isNull(_cursorIndexOfStartTime))) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final String _tmpLink_1;
              _tmpLink_1 = _cursor.getString(_cursorIndexOfLink_1);
              final String _tmpLinkType_1;
              _tmpLinkType_1 = _cursor.getString(_cursorIndexOfLinkType_1);
              final boolean _tmpIsPersonPromotion;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsPersonPromotion);
              _tmpIsPersonPromotion = _tmp_3 != 0;
              final String _tmpHunId;
              _tmpHunId = _cursor.getString(_cursorIndexOfHunId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpDescription_1;
              _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription_1);
              final String _tmpLink_2;
              _tmpLink_2 = _cursor.getString(_cursorIndexOfLink_2);
              final String _tmpLinkType_2;
              _tmpLinkType_2 = _cursor.getString(_cursorIndexOfLinkType_2);
              final long _tmpStartTime;
              _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
              _tmpPromotionInfo = new Promotion(_tmpId,_tmpDescription,_tmpLink_1,_tmpLinkType_1,_tmpIsPersonPromotion,_tmpHunId,_tmpTitle,_tmpDescription_1,_tmpLink_2,_tmpLinkType_2,_tmpStartTime);
            }  else  {
              _tmpPromotionInfo = null;
            }
            // Every row is rebuilt into a new GameInfo before it is appended, so no nested object
            // is shared between list elements.
            _item_1 = new GameInfo(_tmpPackageName,_tmpStrategyPackageName,_tmpGameId,_tmpGameName,_tmpIconImage,_tmpCompanyName,_tmpLinkType,_tmpLink,_tmpIsFree,_tmpGameGenre,_tmpVideoList,_tmpPromotionInfo,_tmpStatsInfo,_tmpIsEmptyObject,_tmpTimeStamp,_tmpLocale);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once the callable itself is collected, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Despite its name, returns LiveData built exactly like getAsLiveData(List). The query is bound
   * here, and rows are read only when the tracker runs the callable, not before this method
   * returns.
   */
  @Override
  public LiveData<List<GameInfo>> get(final List<String> packageNames) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM GameInfo WHERE packageName IN (");
    // Calls size() on packageNames without a null check, so a null list throws here.
    final int _inputSize = packageNames.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Names are bound one per placeholder, in list order. A null name binds NULL and so matches no
    // row.
    for (String _item : packageNames) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // As in getAsLiveData(List), the LiveData is re-evaluated after each change to GameInfo, and
    // each run reads the current table contents.
    return __db.getInvalidationTracker().createLiveData(new String[]{"GameInfo"}, false, new Callable<List<GameInfo>>() {
      @Override
      public List<GameInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfStrategyPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "strategyPackageName");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
          final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOf_isFree = CursorUtil.getColumnIndexOrThrow(_cursor, "_isFree");
          final int _cursorIndexOfGameGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "gameGenre");
          final int _cursorIndexOfVideoList = CursorUtil.getColumnIndexOrThrow(_cursor, "videoList");
          final int _cursorIndexOfStatsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "statsInfo");
          final int _cursorIndexOfIsEmptyObject = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmptyObject");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_image_url");
          final int _cursorIndexOfImageDate = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_image_imageDate");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_image_width");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_description");
          final int _cursorIndexOfLink_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_link");
          final int _cursorIndexOfLinkType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_linkType");
          final int _cursorIndexOfIsPersonPromotion = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_isPersonPromotion");
          final int _cursorIndexOfHunId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_person_hunId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_person_title");
          final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_person_description");
          final int _cursorIndexOfLink_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_person_link");
          final int _cursorIndexOfLinkType_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_person_linkType");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_person_startTime");
          // The list is filled in cursor order and comes back empty, not null, when no name
          // matches.
          final List<GameInfo> _result = new ArrayList<GameInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GameInfo _item_1;
            final String _tmpPackageName;
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            final String _tmpStrategyPackageName;
            _tmpStrategyPackageName = _cursor.getString(_cursorIndexOfStrategyPackageName);
            final String _tmpGameId;
            _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
            final String _tmpGameName;
            _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            final String _tmpLinkType;
            _tmpLinkType = _cursor.getString(_cursorIndexOfLinkType);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpIsFree;
            _tmpIsFree = _cursor.getString(_cursorIndexOf_isFree);
            final String _tmpGameGenre;
            _tmpGameGenre = _cursor.getString(_cursorIndexOfGameGenre);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfVideoList);
            final List<YoutubeVideo> _tmpVideoList;
            _tmpVideoList = __youtubeVideoListConverter.stringToYoutubeVideoList(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStatsInfo);
            final StatsInfo _tmpStatsInfo;
            _tmpStatsInfo = __statsInfoConverter.stringToStatsInfo(_tmp_1);
            final boolean _tmpIsEmptyObject;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEmptyObject);
            _tmpIsEmptyObject = _tmp_2 != 0;
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpLocale;
            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            final Image _tmpIconImage;
            // Same icon image rule as in the other reads: an Image exists whenever any of its
            // three columns is non-NULL.
            if (! (_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfImageDate) && _cursor.isNull(_cursorIndexOfWidth))) {
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final String _tmpImageDate;
              _tmpImageDate = _cursor.getString(_cursorIndexOfImageDate);
              final int _tmpWidth;
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
              _tmpIconImage = new Image(_tmpUrl,_tmpImageDate,_tmpWidth);
            }  else  {
              _tmpIconImage = null;
            }
            final Promotion _tmpPromotionInfo;
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLink_1) && _cursor.isNull(_cursorIndexOfLinkType_1) && _cursor.isNull(_cursorIndexOfIsPersonPromotion) && _cursor.isNull(_cursorIndexOfHunId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDescription_1) && _cursor.isNull(_cursorIndexOfLink_2) && _cursor.isNull(_cursorIndexOfLinkType_2) && _cursor.isNull(_cursorIndexOfStartTime))) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final String _tmpLink_1;
              _tmpLink_1 = _cursor.getString(_cursorIndexOfLink_1);
              final String _tmpLinkType_1;
              _tmpLinkType_1 = _cursor.getString(_cursorIndexOfLinkType_1);
              final boolean _tmpIsPersonPromotion;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsPersonPromotion);
              _tmpIsPersonPromotion = _tmp_3 != 0;
              final String _tmpHunId;
              _tmpHunId = _cursor.getString(_cursorIndexOfHunId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpDescription_1;
              _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription_1);
              final String _tmpLink_2;
              _tmpLink_2 = _cursor.getString(_cursorIndexOfLink_2);
              final String _tmpLinkType_2;
              _tmpLinkType_2 = _cursor.getString(_cursorIndexOfLinkType_2);
              final long _tmpStartTime;
              _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
              _tmpPromotionInfo = new Promotion(_tmpId,_tmpDescription,_tmpLink_1,_tmpLinkType_1,_tmpIsPersonPromotion,_tmpHunId,_tmpTitle,_tmpDescription_1,_tmpLink_2,_tmpLinkType_2,_tmpStartTime);
            }  else  {
              _tmpPromotionInfo = null;
            }
            _item_1 = new GameInfo(_tmpPackageName,_tmpStrategyPackageName,_tmpGameId,_tmpGameName,_tmpIconImage,_tmpCompanyName,_tmpLinkType,_tmpLink,_tmpIsFree,_tmpGameGenre,_tmpVideoList,_tmpPromotionInfo,_tmpStatsInfo,_tmpIsEmptyObject,_tmpTimeStamp,_tmpLocale);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement outlives each run of the callable and is released only here.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads every row of the table on the calling thread into a new list, which is empty when the
   * table is empty. No arguments are bound, so the query is acquired with a count of 0.
   */
  @Override
  public List<GameInfo> getAll() {
    final String _sql = "SELECT * FROM GameInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Asserts that the caller is not in a suspending transaction, as get(String) does, before the
    // blocking query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfStrategyPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "strategyPackageName");
      final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
      final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOf_isFree = CursorUtil.getColumnIndexOrThrow(_cursor, "_isFree");
      final int _cursorIndexOfGameGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "gameGenre");
      final int _cursorIndexOfVideoList = CursorUtil.getColumnIndexOrThrow(_cursor, "videoList");
      final int _cursorIndexOfStatsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "statsInfo");
      final int _cursorIndexOfIsEmptyObject = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmptyObject");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_image_url");
      final int _cursorIndexOfImageDate = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_image_imageDate");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_image_width");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_id");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_description");
      final int _cursorIndexOfLink_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_link");
      final int _cursorIndexOfLinkType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_linkType");
      final int _cursorIndexOfIsPersonPromotion = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_isPersonPromotion");
      final int _cursorIndexOfHunId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_person_hunId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_person_title");
      final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_person_description");
      final int _cursorIndexOfLink_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_person_link");
      final int _cursorIndexOfLinkType_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_person_linkType");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_person_startTime");
      // Rows are appended in cursor order. With no ORDER BY, that order is whatever SQLite
      // returns.
      final List<GameInfo> _result = new ArrayList<GameInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GameInfo _item;
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        final String _tmpStrategyPackageName;
        _tmpStrategyPackageName = _cursor.getString(_cursorIndexOfStrategyPackageName);
        final String _tmpGameId;
        _tmpGameId = _cursor.getString(_cursorIndexOfGameId);
        final String _tmpGameName;
        _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
        final String _tmpCompanyName;
        _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        final String _tmpLinkType;
        _tmpLinkType = _cursor.getString(_cursorIndexOfLinkType);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpIsFree;
        _tmpIsFree = _cursor.getString(_cursorIndexOf_isFree);
        final String _tmpGameGenre;
        _tmpGameGenre = _cursor.getString(_cursorIndexOfGameGenre);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfVideoList);
        final List<YoutubeVideo> _tmpVideoList;
        _tmpVideoList = __youtubeVideoListConverter.stringToYoutubeVideoList(_tmp);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfStatsInfo);
        final StatsInfo _tmpStatsInfo;
        _tmpStatsInfo = __statsInfoConverter.stringToStatsInfo(_tmp_1);
        final boolean _tmpIsEmptyObject;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEmptyObject);
        _tmpIsEmptyObject = _tmp_2 != 0;
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        final Image _tmpIconImage;
        // Icon image and promotion use the same all-NULL test as every other read, so all read
        // paths agree on when a nested object is null.
        if (! (_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfImageDate) && _cursor.isNull(_cursorIndexOfWidth))) {
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          final String _tmpImageDate;
          _tmpImageDate = _cursor.getString(_cursorIndexOfImageDate);
          final int _tmpWidth;
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
          _tmpIconImage = new Image(_tmpUrl,_tmpImageDate,_tmpWidth);
        }  else  {
          _tmpIconImage = null;
        }
        final Promotion _tmpPromotionInfo;
        if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfLink_1) && _cursor.isNull(_cursorIndexOfLinkType_1) && _cursor.isNull(_cursorIndexOfIsPersonPromotion) && _cursor.isNull(_cursorIndexOfHunId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDescription_1) && _cursor.isNull(_cursorIndexOfLink_2) && _cursor.isNull(_cursorIndexOfLinkType_2) && _cursor.isNull(_cursorIndexOfStartTime))) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          final String _tmpLink_1;
          _tmpLink_1 = _cursor.getString(_cursorIndexOfLink_1);
          final String _tmpLinkType_1;
          _tmpLinkType_1 = _cursor.getString(_cursorIndexOfLinkType_1);
          final boolean _tmpIsPersonPromotion;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsPersonPromotion);
          _tmpIsPersonPromotion = _tmp_3 != 0;
          final String _tmpHunId;
          _tmpHunId = _cursor.getString(_cursorIndexOfHunId);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpDescription_1;
          _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription_1);
          final String _tmpLink_2;
          _tmpLink_2 = _cursor.getString(_cursorIndexOfLink_2);
          final String _tmpLinkType_2;
          _tmpLinkType_2 = _cursor.getString(_cursorIndexOfLinkType_2);
          final long _tmpStartTime;
          _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
          _tmpPromotionInfo = new Promotion(_tmpId,_tmpDescription,_tmpLink_1,_tmpLinkType_1,_tmpIsPersonPromotion,_tmpHunId,_tmpTitle,_tmpDescription_1,_tmpLink_2,_tmpLinkType_2,_tmpStartTime);
        }  else  {
          _tmpPromotionInfo = null;
        }
        _item = new GameInfo(_tmpPackageName,_tmpStrategyPackageName,_tmpGameId,_tmpGameName,_tmpIconImage,_tmpCompanyName,_tmpLinkType,_tmpLink,_tmpIsFree,_tmpGameGenre,_tmpVideoList,_tmpPromotionInfo,_tmpStatsInfo,_tmpIsEmptyObject,_tmpTimeStamp,_tmpLocale);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled statement are released before returning, because nothing
      // keeps this query for reuse.
      _cursor.close();
      _statement.release();
    }
  }
}
