/*
 * Implements TestDatabase as a Room database with one table, GameItem, at schema version 1. On a
 * fresh file the open delegate creates that table and the identity row. When Room rebuilds the
 * schema it drops the table. On each open it compares the live table against a hard-coded column
 * list and reports a mismatch. The remaining overrides tell Room there are no auto-migrations,
 * type converters, views or FTS shadow tables. Clearing and change tracking cover GameItem alone.
 */
package com.samsung.android.game.gamehome.data.db.app

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import java.util.ArrayList
import java.util.LinkedHashMap

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class TestDatabase_Impl : TestDatabase() {
  /**
   * Schema version 1; the second argument must equal the hash that createAllTables writes into
   * room_master_table, or the identity check fails on open.
   */
  public override fun createOpenDelegate(): RoomOpenDelegate {
    // The third argument is a second identity hash that Room also accepts when it checks
    // room_master_table on open.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "240e0c3d387496d41fa1fedecac334bc", "9195e8f8eacfa14f14e9f81cc7520c57") {
      override fun createAllTables(connection: SQLiteConnection) {
        // Must stay in step with the expected columns in onValidateSchema; packageName is the primary key, so
        // there is one row per package.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `GameItem` (`packageName` TEXT NOT NULL, `itemType` INTEGER NOT NULL, `orderId` INTEGER NOT NULL, `gameName` TEXT, `installationSource` TEXT, `genre` TEXT, `gameId` TEXT, `installTime` INTEGER NOT NULL, `addedTime` INTEGER NOT NULL, `lastPlayTime` INTEGER NOT NULL, `totalPlayTime` INTEGER NOT NULL, `pinned` INTEGER NOT NULL, `removed` INTEGER NOT NULL, `gameIconUrl` TEXT, `cid` TEXT, `lastUsageEventType` INTEGER NOT NULL, `link` TEXT, PRIMARY KEY(`packageName`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id overwrites the identity row rather than adding a second
        // one if createAllTables runs again.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '240e0c3d387496d41fa1fedecac334bc')")
      }

      // Room calls this when it rebuilds the schema from scratch. It must drop every table that
      // createAllTables makes, which here is only GameItem.
      override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `GameItem`")
      }

      // Left empty, so a freshly created table starts with no rows.
      override fun onCreate(connection: SQLiteConnection) {
      }

      override fun onOpen(connection: SQLiteConnection) {
        // Runs on each open because the invalidation tracker needs a live connection. Without it,
        // observers of GameItem would get no change notifications.
        this@TestDatabase_Impl.internalInitInvalidationTracker(connection)
      }

      override fun onPreMigrate(connection: SQLiteConnection) {
        // Before any migration step runs, this removes Room's FTS sync triggers, so a migration
        // does not trip over them.
        dropFtsSyncTriggers(connection)
      }

      override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo by hand and compares it with the one read from the file. The
      // two must agree column for column with the CREATE statement above.
      override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsGameItem: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        // The Column arguments are name, SQL type, not-null, primary-key position, default value
        // and where the column came from. packageName has position 1, so it is the whole key.
        // Every other column has 0 and is not part of the key.
        _columnsGameItem.put("packageName", TableInfo.Column("packageName", "TEXT", true, 1, null, 1))
        _columnsGameItem.put("itemType", TableInfo.Column("itemType", "INTEGER", true, 0, null, 1))
        _columnsGameItem.put("orderId", TableInfo.Column("orderId", "INTEGER", true, 0, null, 1))
        _columnsGameItem.put("gameName", TableInfo.Column("gameName", "TEXT", false, 0, null, 1))
        _columnsGameItem.put("installationSource", TableInfo.Column("installationSource", "TEXT", false, 0, null, 1))
        _columnsGameItem.put("genre", TableInfo.Column("genre", "TEXT", false, 0, null, 1))
        _columnsGameItem.put("gameId", TableInfo.Column("gameId", "TEXT", false, 0, null, 1))
        _columnsGameItem.put("installTime", TableInfo.Column("installTime", "INTEGER", true, 0, null, 1))
        _columnsGameItem.put("addedTime", TableInfo.Column("addedTime", "INTEGER", true, 0, null, 1))
        _columnsGameItem.put("lastPlayTime", TableInfo.Column("lastPlayTime", "INTEGER", true, 0, null, 1))
        _columnsGameItem.put("totalPlayTime", TableInfo.Column("totalPlayTime", "INTEGER", true, 0, null, 1))
        _columnsGameItem.put("pinned", TableInfo.Column("pinned", "INTEGER", true, 0, null, 1))
        _columnsGameItem.put("removed", TableInfo.Column("removed", "INTEGER", true, 0, null, 1))
        _columnsGameItem.put("gameIconUrl", TableInfo.Column("gameIconUrl", "TEXT", false, 0, null, 1))
        _columnsGameItem.put("cid", TableInfo.Column("cid", "TEXT", false, 0, null, 1))
        _columnsGameItem.put("lastUsageEventType", TableInfo.Column("lastUsageEventType", "INTEGER", true, 0, null, 1))
        _columnsGameItem.put("link", TableInfo.Column("link", "TEXT", false, 0, null, 1))
        // An empty foreign-key set and an empty index set mean the live table must have neither.
        // Adding an index to createAllTables alone would fail this check.
        val _foreignKeysGameItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGameItem: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoGameItem: TableInfo = TableInfo("GameItem", _columnsGameItem, _foreignKeysGameItem, _indicesGameItem)
        val _existingGameItem: TableInfo = TableInfo.read(connection, "GameItem")
        // Equality covers the table name, columns, foreign keys and indices. On a mismatch the
        // message prints both the expected and found forms, and Room refuses to open the database.
        if (!_infoGameItem.equals(_existingGameItem)) {
          return RoomOpenDelegate.ValidationResult(false, "GameItem(com.samsung.android.game.gamehome.data.db.app.entity.GameItem).\n"
                  + " Expected:\n" + _infoGameItem + "\n"
                  + " Found:\n" + _existingGameItem)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Returns an empty list, so any version change must be handled by manual migrations or a
   * destructive rebuild.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList<Migration>()

  public override fun clearAllTables() {
    // The false argument tells Room there are no foreign keys to account for while deleting, which
    // matches the empty set checked in onValidateSchema.
    super.performClear(false, "GameItem")
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Both maps are empty because GameItem has no FTS shadow table and no view depends on it. Only
    // GameItem is tracked.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "GameItem")
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = mutableSetOf<Class<out AutoMigrationSpec>>()

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = mutableMapOf()
    return _typeConvertersMap
  }
}
