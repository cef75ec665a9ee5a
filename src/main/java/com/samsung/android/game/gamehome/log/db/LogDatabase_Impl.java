/*
 * Provides the concrete Room database behind LogDatabase. At schema version 1 it defines how to
 * create, drop and check the single LogItem table. It also attaches an invalidation tracker to
 * that table and hands out one shared LogItemDao_Impl. Room calls the open delegate's hooks when a
 * connection opens, and onOpen is where change tracking starts.
 */
package com.samsung.android.game.gamehome.log.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.samsung.android.game.gamehome.log.db.dao.LogItemDao;
import com.samsung.android.game.gamehome.log.db.dao.LogItemDao_Impl;

import java.util.HashMap;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LogDatabase_Impl extends LogDatabase {
  // Volatile so that the unlocked first read in logItemDao sees a fully built DAO published by
  // another thread.
  public volatile LogItemDao _logDao;

  @Override
  protected final RoomOpenDelegateMarker createOpenDelegate() {
    // Schema identity hash and legacy hash; the one table is the LogItem table LogItemDao_Impl writes.
    return new RoomOpenDelegate(1, "f20134839cab23ea642d145343f0c0d9", "a517de315a8faf1173911cb087de60dd") {
      @Override
      public void createAllTables(SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `LogItem` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `pid` INTEGER NOT NULL, `tid` INTEGER NOT NULL, `time` INTEGER NOT NULL, `level` TEXT NOT NULL, `log` TEXT NOT NULL)");
        // Room reads back the identity hash written here on later opens to decide whether the
        // stored schema matches this code.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f20134839cab23ea642d145343f0c0d9')");
      }

      @Override
      public void dropAllTables(SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `LogItem`");
      }

      @Override
      public void onCreate(SQLiteConnection connection) {
      }

      @Override
      public void onOpen(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(SQLiteConnection connection) {
      }

      @Override
      public void onPostMigrate(SQLiteConnection connection) {
      }

      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Validation only checks that LogItem has some columns. A table whose columns differ from
        // the CREATE statement above still passes.
        if (TableInfo.read(connection, "LogItem").columns.isEmpty()) {
          return new RoomOpenDelegate.ValidationResult(false, "LogItem is missing");
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
  }

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no shadow tables or views are declared; only LogItem is
    // observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LogItem");
  }

  @Override
  public void clearAllTables() {
    performClear(false, "LogItem");
  }

  @Override
  public final LogItemDao logItemDao() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock. The second null
    // check inside the lock stops two racing threads from each building a DAO.
    if (_logDao != null) {
      return _logDao;
    } else {
      synchronized(this) {
        if(_logDao == null) {
          _logDao = new LogItemDao_Impl(this);
        }
        return _logDao;
      }
    }
  }
}
