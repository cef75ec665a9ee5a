/*
 * Implements the app's Room database: seven DAO getters, change tracking for seven tables, and the
 * open helper that creates, drops, migrates and validates the SQLite schema. Room's base class
 * asks this class for its invalidation tracker and open helper while the database is set up. When
 * the file is opened, the helper's delegate runs in order: createAllTables then onCreate for a new
 * file, or the configured migrations for an old one; then onValidateSchema; then onOpen. onOpen
 * stores the connection in mDatabase and calls internalInitialize, which the tracker needs before
 * any observed query runs. Every DAO is built with this instance, so its queries use this
 * connection and this tracker.
 */
package com.samsung.android.game.gamehome.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.samsung.android.game.gamehome.data.db.dao.BenefitDao;
import com.samsung.android.game.gamehome.data.db.dao.BenefitDaoImpl;
import com.samsung.android.game.gamehome.data.db.dao.BookmarkDao;
import com.samsung.android.game.gamehome.data.db.dao.BookmarkDaoImpl;
import com.samsung.android.game.gamehome.data.db.dao.GameDao;
import com.samsung.android.game.gamehome.data.db.dao.GameDaoImpl;
import com.samsung.android.game.gamehome.data.db.dao.MissionDao;
import com.samsung.android.game.gamehome.data.db.dao.MissionDaoImpl;
import com.samsung.android.game.gamehome.data.db.dao.NotiDao;
import com.samsung.android.game.gamehome.data.db.dao.NotiDaoImpl;
import com.samsung.android.game.gamehome.data.db.dao.PromotionDao;
import com.samsung.android.game.gamehome.data.db.dao.PromotionDaoImpl;
import com.samsung.android.game.gamehome.data.db.dao.UsageDao;
import com.samsung.android.game.gamehome.data.db.dao.UsageDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete subclass of AppDatabase that supplies the abstract DAO accessors; all the per-instance
 * state it adds is the DAO cache below.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * The seven DAO fields start null and are filled on first use. They are volatile so the unlocked
   * first read in a getter sees a DAO that another thread built fully under the lock, not a
   * half-constructed object.
   */
  private volatile GameDao _gameDao;

  private volatile UsageDao _usageDao;

  private volatile BookmarkDao _bookmarkDao;

  private volatile MissionDao _missionDao;

  private volatile BenefitDao _benefitDao;

  private volatile PromotionDao _promotionDao;

  private volatile NotiDao _notiDao;

  /**
   * Returns one shared BookmarkDao per database instance, using double-checked locking so that
   * only the first call pays for the lock.
   */
  @Override
  public BookmarkDao bookmarkDao() {
    // Fast path with no lock once the DAO exists, which is the case on every call after the first.
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      // The lock is this database object, shared by all seven getters, so creating one DAO briefly
      // holds up the first creation of any other.
      synchronized(this) {
        // Second check inside the lock: another thread may have created the DAO between the first
        // check and taking the lock; without it two DAOs could be built and callers could get
        // different instances.
        if(_bookmarkDao == null) {
          _bookmarkDao = new BookmarkDaoImpl(this);
        }
        // Returned while still holding the lock so the caller gets the value this thread just saw
        // or wrote.
        return _bookmarkDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as bookmarkDao(), caching a NotiDaoImpl bound to this database.
   */
  @Override
  public NotiDao notiDao() {
    if (_notiDao != null) {
      return _notiDao;
    } else {
      synchronized(this) {
        if(_notiDao == null) {
          _notiDao = new NotiDaoImpl(this);
        }
        return _notiDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as bookmarkDao(), caching a GameDaoImpl; later calls return the
   * same object.
   */
  @Override
  public GameDao gameDao() {
    if (_gameDao != null) {
      return _gameDao;
    } else {
      synchronized(this) {
        if(_gameDao == null) {
          _gameDao = new GameDaoImpl(this);
        }
        return _gameDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as bookmarkDao(), caching a BenefitDaoImpl.
   */
  @Override
  public BenefitDao benefitDao() {
    if (_benefitDao != null) {
      return _benefitDao;
    } else {
      synchronized(this) {
        if(_benefitDao == null) {
          _benefitDao = new BenefitDaoImpl(this);
        }
        return _benefitDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as bookmarkDao(), caching a UsageDaoImpl.
   */
  @Override
  public UsageDao usageDao() {
    if (_usageDao != null) {
      return _usageDao;
    } else {
      synchronized(this) {
        if(_usageDao == null) {
          _usageDao = new UsageDaoImpl(this);
        }
        return _usageDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as bookmarkDao(), caching a MissionDaoImpl.
   */
  @Override
  public MissionDao missionDao() {
    if (_missionDao != null) {
      return _missionDao;
    } else {
      synchronized(this) {
        if(_missionDao == null) {
          _missionDao = new MissionDaoImpl(this);
        }
        return _missionDao;
      }
    }
  }

  /**
   * Same lazy, locked creation as bookmarkDao(), caching a PromotionDaoImpl.
   */
  @Override
  public PromotionDao promotionDao() {
    if (_promotionDao != null) {
      return _promotionDao;
    } else {
      synchronized(this) {
        if(_promotionDao == null) {
          _promotionDao = new PromotionDaoImpl(this);
        }
        return _promotionDao;
      }
    }
  }

  /**
   * Builds the tracker that notices writes to the listed tables and tells observers such as live
   * queries to reload.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty: no table here has full-text shadow tables to map back to a content table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty: the schema declares no views, so no view has to be mapped to the tables it reads.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can only watch tables named here; a new table must be added both to this list and
    // to createAllTables, or queries on it will not be tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "GameItem","NotiItem","BenefitItem","PromotionStoreItem","GamificationMissionItem","UsageItem","BookmarkItem");
  }

  // Schema version 21; the two hashes let Room detect changes of the schema.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate holds all schema work; RoomOpenHelper decides from the file's stored version
    // and identity which of its methods to call.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(21) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // GameItem is keyed by packageName, so each package has at most one row. IF NOT EXISTS
        // makes a repeated call harmless.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GameItem` (`packageName` TEXT NOT NULL, `itemType` INTEGER NOT NULL, `orderId` INTEGER NOT NULL, `gameName` TEXT, `installationSource` TEXT, `genre` TEXT, `gameId` TEXT, `installTime` INTEGER NOT NULL, `addedTime` INTEGER NOT NULL, `lastPlayTime` INTEGER NOT NULL, `todayPlayTime` INTEGER NOT NULL, `totalPlayTime` INTEGER NOT NULL, `pinned` INTEGER NOT NULL, `removed` INTEGER NOT NULL, `foregroundTimeStamp` INTEGER NOT NULL, `gameIconUrl` TEXT, `hiddenStatus` INTEGER NOT NULL, `lastUsageEventType` INTEGER NOT NULL, `link` TEXT, `playCount` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
        // INTEGER PRIMARY KEY AUTOINCREMENT lets SQLite assign _id and never reuse one after
        // deletion; the column has no NOT NULL, which the validation below mirrors with notNull
        // false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NotiItem` (`packageName` TEXT NOT NULL, `gameName` TEXT NOT NULL, `time` INTEGER NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT, `readStatus` INTEGER NOT NULL)");
        // BenefitItem rows are keyed by a text id rather than a generated number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BenefitItem` (`id` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `link` TEXT NOT NULL, `description` TEXT NOT NULL, `expiredTime` INTEGER NOT NULL, `startDate` TEXT NOT NULL, `type` INTEGER NOT NULL, `readStatus` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // One row per packageNameIdKey value; the key is text, not a generated number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PromotionStoreItem` (`packageNameIdKey` TEXT NOT NULL, `addedTime` INTEGER NOT NULL, `readStatus` INTEGER NOT NULL, PRIMARY KEY(`packageNameIdKey`))");
        // Composite key: the same missionKey can be stored for several users, but a repeated
        // (userId, missionKey) pair collides with the existing row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GamificationMissionItem` (`userId` TEXT NOT NULL, `missionKey` TEXT NOT NULL, `postTime` INTEGER NOT NULL, PRIMARY KEY(`userId`, `missionKey`))");
        // Composite key on (packageName, beginTime): one package can have many usage rows, each
        // with a distinct begin time.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UsageItem` (`packageName` TEXT NOT NULL, `beginTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, PRIMARY KEY(`packageName`, `beginTime`))");
        // Bookmarks get an auto-assigned id, so two bookmarks with the same name and URL can
        // coexist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BookmarkItem` (`itemType` INTEGER NOT NULL, `itemName` TEXT NOT NULL, `itemUrl` TEXT NOT NULL, `bitmapString` TEXT, `orderId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Room's bookkeeping table that stores the schema identity hash for later opens to compare
        // against.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row has a fixed id, so INSERT OR REPLACE overwrites the single identity row instead
        // of adding another. The hash here must equal the first hash passed to RoomOpenHelper
        // below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '755774cc581aff0bc66449a931eece3f')");
      }

      // Used by destructive migration: all seven tables are dropped, then callbacks are told, and
      // RoomOpenHelper creates the tables again afterwards.
      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `GameItem`");
        _db.execSQL("DROP TABLE IF EXISTS `NotiItem`");
        _db.execSQL("DROP TABLE IF EXISTS `BenefitItem`");
        _db.execSQL("DROP TABLE IF EXISTS `PromotionStoreItem`");
        _db.execSQL("DROP TABLE IF EXISTS `GamificationMissionItem`");
        _db.execSQL("DROP TABLE IF EXISTS `UsageItem`");
        _db.execSQL("DROP TABLE IF EXISTS `BookmarkItem`");
        // mCallbacks is null when no callbacks were registered; the indexed loop visits them in
        // registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only for a newly created file, after createAllTables, and forwards the event to each
      // registered callback.
      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation, migration and validation have succeeded.
      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The connection is stored before internalInitialize so that anything it starts already
        // finds mDatabase set.
        mDatabase = _db;
        // Prepares this database for use on the new connection, including the invalidation
        // tracker's setup; callbacks run only afterwards, so their queries see a ready database.
        internalInitialize(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // No work is needed before migrations run.
      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      // After migrations run, Room removes the triggers it keeps for full-text tables; this step
      // runs whether or not any such table exists.
      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks every table against the expected layout and returns a failure naming the first
      // table that differs; RoomOpenHelper then refuses to open the database with that message.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Column arguments are name, type, notNull, primary-key position (0 when not in the key),
        // default value, and creation source. For example packageName is TEXT, NOT NULL and first
        // in the key. The initial capacity 20 matches the number of columns.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsGameItem = new HashMap<String, androidx.room.util.TableInfo.Column>(20);
        _columnsGameItem.put("packageName", new androidx.room.util.TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
        _columnsGameItem.put("itemType", new androidx.room.util.TableInfo.Column("itemType", "INTEGER", true, 0, null, 1));
        _columnsGameItem.put("orderId", new androidx.room.util.TableInfo.Column("orderId", "INTEGER", true, 0, null, 1));
        _columnsGameItem.put("gameName", new androidx.room.util.TableInfo.Column("gameName", "TEXT", false, 0, null, 1));
        _columnsGameItem.put("installationSource", new androidx.room.util.TableInfo.Column("installationSource", "TEXT", false, 0, null, 1));
        _columnsGameItem.put("genre", new androidx.room.util.TableInfo.Column("genre", "TEXT", false, 0, null, 1));
        _columnsGameItem.put("gameId", new androidx.room.util.TableInfo.Column("gameId", "TEXT", false, 0, null, 1));
        _columnsGameItem.put("installTime", new androidx.room.util.TableInfo.Column("installTime", "INTEGER", true, 0, null, 1));
        _columnsGameItem.put("addedTime", new androidx.room.util.TableInfo.Column("addedTime", "INTEGER", true, 0, null, 1));
        _columnsGameItem.put("lastPlayTime", new androidx.room.util.TableInfo.Column("lastPlayTime", "INTEGER", true, 0, null, 1));
        _columnsGameItem.put("todayPlayTime", new androidx.room.util.TableInfo.Column("todayPlayTime", "INTEGER", true, 0, null, 1));
        _columnsGameItem.put("totalPlayTime", new androidx.room.util.TableInfo.Column("totalPlayTime", "INTEGER", true, 0, null, 1));
        _columnsGameItem.put("pinned", new androidx.room.util.TableInfo.Column("pinned", "INTEGER", true, 0, null, 1));
        _columnsGameItem.put("removed", new androidx.room.util.TableInfo.Column("removed", "INTEGER", true, 0, null, 1));
        _columnsGameItem.put("foregroundTimeStamp", new androidx.room.util.TableInfo.Column("foregroundTimeStamp", "INTEGER", true, 0, null, 1));
        _columnsGameItem.put("gameIconUrl", new androidx.room.util.TableInfo.Column("gameIconUrl", "TEXT", false, 0, null, 1));
        _columnsGameItem.put("hiddenStatus", new androidx.room.util.TableInfo.Column("hiddenStatus", "INTEGER", true, 0, null, 1));
        _columnsGameItem.put("lastUsageEventType", new androidx.room.util.TableInfo.Column("lastUsageEventType", "INTEGER", true, 0, null, 1));
        _columnsGameItem.put("link", new androidx.room.util.TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsGameItem.put("playCount", new androidx.room.util.TableInfo.Column("playCount", "INTEGER", true, 0, null, 1));
        // No foreign keys and no indices are expected; an index added to the SQL without adding it
        // here would make validation fail.
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysGameItem = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesGameItem = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoGameItem = new androidx.room.util.TableInfo("GameItem", _columnsGameItem, _foreignKeysGameItem, _indicesGameItem);
        // Reads the columns, keys and indices that actually exist in the file for this table.
        final androidx.room.util.TableInfo _existingGameItem = androidx.room.util.TableInfo.read(_db, "GameItem");
        // Any difference in a column's name, type, nullability, key position or default fails the
        // check.
        if (! _infoGameItem.equals(_existingGameItem)) {
          // The message prints expected and found side by side, which is the main clue when a
          // migration leaves a table different from the entity.
          return new RoomOpenHelper.ValidationResult(false, "GameItem(com.samsung.android.game.gamehome.data.db.entity.GameItem).\n"
                  + " Expected:\n" + _infoGameItem + "\n"
                  + " Found:\n" + _existingGameItem);
        }
        // Seven columns for NotiItem; none besides _id takes part in the key.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsNotiItem = new HashMap<String, androidx.room.util.TableInfo.Column>(7);
        _columnsNotiItem.put("packageName", new androidx.room.util.TableInfo.Column("packageName", "TEXT", true, 0, null, 1));
        _columnsNotiItem.put("gameName", new androidx.room.util.TableInfo.Column("gameName", "TEXT", true, 0, null, 1));
        _columnsNotiItem.put("time", new androidx.room.util.TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsNotiItem.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsNotiItem.put("text", new androidx.room.util.TableInfo.Column("text", "TEXT", true, 0, null, 1));
        // Matches the SQL above: _id is the sole key column (position 1) and may be null, as
        // SQLite allows for an auto-assigned rowid key.
        _columnsNotiItem.put("_id", new androidx.room.util.TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsNotiItem.put("readStatus", new androidx.room.util.TableInfo.Column("readStatus", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysNotiItem = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesNotiItem = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoNotiItem = new androidx.room.util.TableInfo("NotiItem", _columnsNotiItem, _foreignKeysNotiItem, _indicesNotiItem);
        final androidx.room.util.TableInfo _existingNotiItem = androidx.room.util.TableInfo.read(_db, "NotiItem");
        if (! _infoNotiItem.equals(_existingNotiItem)) {
          return new RoomOpenHelper.ValidationResult(false, "NotiItem(com.samsung.android.game.gamehome.data.db.entity.NotiItem).\n"
                  + " Expected:\n" + _infoNotiItem + "\n"
                  + " Found:\n" + _existingNotiItem);
        }
        // Eight columns for BenefitItem; all are NOT NULL, and id is the only key column.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsBenefitItem = new HashMap<String, androidx.room.util.TableInfo.Column>(8);
        _columnsBenefitItem.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsBenefitItem.put("iconUrl", new androidx.room.util.TableInfo.Column("iconUrl", "TEXT", true, 0, null, 1));
        _columnsBenefitItem.put("link", new androidx.room.util.TableInfo.Column("link", "TEXT", true, 0, null, 1));
        _columnsBenefitItem.put("description", new androidx.room.util.TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsBenefitItem.put("expiredTime", new androidx.room.util.TableInfo.Column("expiredTime", "INTEGER", true, 0, null, 1));
        _columnsBenefitItem.put("startDate", new androidx.room.util.TableInfo.Column("startDate", "TEXT", true, 0, null, 1));
        _columnsBenefitItem.put("type", new androidx.room.util.TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsBenefitItem.put("readStatus", new androidx.room.util.TableInfo.Column("readStatus", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysBenefitItem = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesBenefitItem = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoBenefitItem = new androidx.room.util.TableInfo("BenefitItem", _columnsBenefitItem, _foreignKeysBenefitItem, _indicesBenefitItem);
        final androidx.room.util.TableInfo _existingBenefitItem = androidx.room.util.TableInfo.read(_db, "BenefitItem");
        if (! _infoBenefitItem.equals(_existingBenefitItem)) {
          return new RoomOpenHelper.ValidationResult(false, "BenefitItem(com.samsung.android.game.gamehome.data.db.entity.BenefitItem).\n"
                  + " Expected:\n" + _infoBenefitItem + "\n"
                  + " Found:\n" + _existingBenefitItem);
        }
        // Three columns for PromotionStoreItem, with packageNameIdKey as the single key column.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsPromotionStoreItem = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        _columnsPromotionStoreItem.put("packageNameIdKey", new androidx.room.util.TableInfo.Column("packageNameIdKey", "TEXT", true, 1, null, 1));
        _columnsPromotionStoreItem.put("addedTime", new androidx.room.util.TableInfo.Column("addedTime", "INTEGER", true, 0, null, 1));
        _columnsPromotionStoreItem.put("readStatus", new androidx.room.util.TableInfo.Column("readStatus", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysPromotionStoreItem = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesPromotionStoreItem = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoPromotionStoreItem = new androidx.room.util.TableInfo("PromotionStoreItem", _columnsPromotionStoreItem, _foreignKeysPromotionStoreItem, _indicesPromotionStoreItem);
        final androidx.room.util.TableInfo _existingPromotionStoreItem = androidx.room.util.TableInfo.read(_db, "PromotionStoreItem");
        if (! _infoPromotionStoreItem.equals(_existingPromotionStoreItem)) {
          return new RoomOpenHelper.ValidationResult(false, "PromotionStoreItem(com.samsung.android.game.gamehome.data.db.entity.PromotionStoreItem).\n"
                  + " Expected:\n" + _infoPromotionStoreItem + "\n"
                  + " Found:\n" + _existingPromotionStoreItem);
        }
        // Three columns for GamificationMissionItem.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsGamificationMissionItem = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        // Key positions 1 and 2 must follow the order in PRIMARY KEY(`userId`, `missionKey`);
        // swapping them would report a mismatch.
        _columnsGamificationMissionItem.put("userId", new androidx.room.util.TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        _columnsGamificationMissionItem.put("missionKey", new androidx.room.util.TableInfo.Column("missionKey", "TEXT", true, 2, null, 1));
        _columnsGamificationMissionItem.put("postTime", new androidx.room.util.TableInfo.Column("postTime", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysGamificationMissionItem = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesGamificationMissionItem = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoGamificationMissionItem = new androidx.room.util.TableInfo("GamificationMissionItem", _columnsGamificationMissionItem, _foreignKeysGamificationMissionItem, _indicesGamificationMissionItem);
        final androidx.room.util.TableInfo _existingGamificationMissionItem = androidx.room.util.TableInfo.read(_db, "GamificationMissionItem");
        if (! _infoGamificationMissionItem.equals(_existingGamificationMissionItem)) {
          return new RoomOpenHelper.ValidationResult(false, "GamificationMissionItem(com.samsung.android.game.gamehome.data.db.entity.GamificationMissionItem).\n"
                  + " Expected:\n" + _infoGamificationMissionItem + "\n"
                  + " Found:\n" + _existingGamificationMissionItem);
        }
        // Three columns for UsageItem; positions 1 and 2 below give the key order packageName then
        // beginTime.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsUsageItem = new HashMap<String, androidx.room.util.TableInfo.Column>(3);
        _columnsUsageItem.put("packageName", new androidx.room.util.TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
        _columnsUsageItem.put("beginTime", new androidx.room.util.TableInfo.Column("beginTime", "INTEGER", true, 2, null, 1));
        _columnsUsageItem.put("endTime", new androidx.room.util.TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysUsageItem = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesUsageItem = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoUsageItem = new androidx.room.util.TableInfo("UsageItem", _columnsUsageItem, _foreignKeysUsageItem, _indicesUsageItem);
        final androidx.room.util.TableInfo _existingUsageItem = androidx.room.util.TableInfo.read(_db, "UsageItem");
        if (! _infoUsageItem.equals(_existingUsageItem)) {
          return new RoomOpenHelper.ValidationResult(false, "UsageItem(com.samsung.android.game.gamehome.data.db.entity.UsageItem).\n"
                  + " Expected:\n" + _infoUsageItem + "\n"
                  + " Found:\n" + _existingUsageItem);
        }
        // Six columns for BookmarkItem; only bitmapString and id may hold null.
        final HashMap<String, androidx.room.util.TableInfo.Column> _columnsBookmarkItem = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
        _columnsBookmarkItem.put("itemType", new androidx.room.util.TableInfo.Column("itemType", "INTEGER", true, 0, null, 1));
        _columnsBookmarkItem.put("itemName", new androidx.room.util.TableInfo.Column("itemName", "TEXT", true, 0, null, 1));
        _columnsBookmarkItem.put("itemUrl", new androidx.room.util.TableInfo.Column("itemUrl", "TEXT", true, 0, null, 1));
        _columnsBookmarkItem.put("bitmapString", new androidx.room.util.TableInfo.Column("bitmapString", "TEXT", false, 0, null, 1));
        _columnsBookmarkItem.put("orderId", new androidx.room.util.TableInfo.Column("orderId", "INTEGER", true, 0, null, 1));
        // Like NotiItem._id: sole key column, nullable in the declared schema because SQLite
        // assigns it.
        _columnsBookmarkItem.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysBookmarkItem = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesBookmarkItem = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final androidx.room.util.TableInfo _infoBookmarkItem = new androidx.room.util.TableInfo("BookmarkItem", _columnsBookmarkItem, _foreignKeysBookmarkItem, _indicesBookmarkItem);
        final androidx.room.util.TableInfo _existingBookmarkItem = androidx.room.util.TableInfo.read(_db, "BookmarkItem");
        if (! _infoBookmarkItem.equals(_existingBookmarkItem)) {
          return new RoomOpenHelper.ValidationResult(false, "BookmarkItem(com.samsung.android.game.gamehome.data.db.entity.BookmarkItem).\n"
                  + " Expected:\n" + _infoBookmarkItem + "\n"
                  + " Found:\n" + _existingBookmarkItem);
        }
        // Reached only when all seven tables matched their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "755774cc581aff0bc66449a931eece3f", "7c1a5a76661cc16e0ecf47a62245a5a1");
    // The file name comes from the configuration; a null name gives an in-memory database that is
    // lost when closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen in the Room builder creates the actual SQLite helper, with the
    // RoomOpenHelper above as its callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}
