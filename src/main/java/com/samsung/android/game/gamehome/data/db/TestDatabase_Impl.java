/*
 * Creates and opens the SQLite file for TestDatabase, whose one table, GameItem, is keyed by
 * packageName. i builds an open callback that creates the schema, drops it, checks an existing
 * GameItem table against the expected columns, and forwards events to each k0.b held in h_3. It
 * then hands that callback, along with the configuration's a and b fields, to configuration.c. h
 * builds the o over that same single table name.
 */
package com.samsung.android.game.gamehome.data.db;

import androidx.room.k0;
import androidx.room.m0;
import androidx.room.o;
import androidx.sqlite.db.h;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class TestDatabase_Impl extends TestDatabase {
  /**
   * Both maps start empty because the schema here has no shadow tables and no views, and GameItem
   * is the only table name passed.
   */
  protected o h() {
    HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    return new o(this, _shadowTablesMap, _viewTables, "GameItem" );
  }

  protected h i(androidx.room.f configuration) {
    m0  _openCallback = new m0(configuration, new m0.b(1) {
      // Creates GameItem and room_master_table and writes the hash row keyed 42. The hash text
      // equals the first hash passed at the end of i, so change both together. IF NOT EXISTS and
      // INSERT OR REPLACE let this run again on a file that already has them.
      public void a(androidx.sqlite.db.g _db) {
        _db.w("CREATE TABLE IF NOT EXISTS `GameItem` (`packageName` TEXT NOT NULL, `itemType` INTEGER NOT NULL, `orderId` INTEGER NOT NULL, `gameName` TEXT, `installationSource` TEXT, `genre` TEXT, `gameId` TEXT, `installTime` INTEGER NOT NULL, `addedTime` INTEGER NOT NULL, `lastPlayTime` INTEGER NOT NULL, `todayPlayTime` INTEGER NOT NULL, `totalPlayTime` INTEGER NOT NULL, `pinned` INTEGER NOT NULL, `removed` INTEGER NOT NULL, `foregroundTimeStamp` INTEGER NOT NULL, `gameIconUrl` TEXT, `hiddenStatus` INTEGER NOT NULL, `lastUsageEventType` INTEGER NOT NULL, `link` TEXT, `playCount` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
        _db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '01cdd7885d7ceeefaca8fd4dbf5c7462')");
      }

      // Drops only GameItem and leaves room_master_table, then calls b on each k0.b in h_3; a null
      // h_3 just skips the loop.
      public void b(androidx.sqlite.db.g _db) {
        _db.w("DROP TABLE IF EXISTS `GameItem`");
        if (TestDatabase_Impl.this.h_3 != null) {
          int _size = TestDatabase_Impl.this.h_3.size();
          for (int i = 0; i < _size; i++) ((k0.b)TestDatabase_Impl.this.h_3.get(i)).b(_db);
        }
      }

      // Calls a on each k0.b in h_3 with the same connection; nothing happens when h_3 is null or
      // empty.
      protected void c(androidx.sqlite.db.g _db) {
        if (TestDatabase_Impl.this.h_3 != null) {
          int _size = TestDatabase_Impl.this.h_3.size();
          for (int i = 0; i < _size; i++) ((k0.b)TestDatabase_Impl.this.h_3.get(i)).a(_db);
        }
      }

      // a_4 is set before w and the entries' c run, so any of them that reads a_4 already gets
      // this connection.
      public void d(androidx.sqlite.db.g _db) {
        TestDatabase_Impl.this.a_4 = _db;
        TestDatabase_Impl.this.w(_db);
        if (TestDatabase_Impl.this.h_3 != null) {
          int _size = TestDatabase_Impl.this.h_3.size();
          for (int i = 0; i < _size; i++) ((k0.b)TestDatabase_Impl.this.h_3.get(i)).c(_db);
        }
      }

      public void e(androidx.sqlite.db.g _db) {
      }

      public void f(androidx.sqlite.db.g _db) {
        androidx.room.util.b.a(_db);
      }

      // Builds the expected GameItem description, with twenty columns and no foreign keys or
      // indices, and compares it with the one read from the connection. Equal gives a true result
      // with a null message; anything else gives false with both descriptions in the message.
      protected m0.c g(androidx.sqlite.db.g _db) {
        HashMap<String, androidx.room.util.d.a> _columnsGameItem = new HashMap<>(20);
        // The boolean mirrors NOT NULL in the CREATE statement in a, and the following value is 1
        // only for packageName, the primary key. Keep these entries in step with that statement
        // whenever a column changes.
        _columnsGameItem.put("packageName", new androidx.room.util.d.a("packageName", "TEXT", true, 1, null, 1));
        _columnsGameItem.put("itemType", new androidx.room.util.d.a("itemType", "INTEGER", true, 0, null, 1));
        _columnsGameItem.put("orderId", new androidx.room.util.d.a("orderId", "INTEGER", true, 0, null, 1));
        _columnsGameItem.put("gameName", new androidx.room.util.d.a("gameName", "TEXT", false, 0, null, 1));
        _columnsGameItem.put("installationSource", new androidx.room.util.d.a("installationSource", "TEXT", false, 0, null, 1));
        _columnsGameItem.put("genre", new androidx.room.util.d.a("genre", "TEXT", false, 0, null, 1));
        _columnsGameItem.put("gameId", new androidx.room.util.d.a("gameId", "TEXT", false, 0, null, 1));
        _columnsGameItem.put("installTime", new androidx.room.util.d.a("installTime", "INTEGER", true, 0, null, 1));
        _columnsGameItem.put("addedTime", new androidx.room.util.d.a("addedTime", "INTEGER", true, 0, null, 1));
        _columnsGameItem.put("lastPlayTime", new androidx.room.util.d.a("lastPlayTime", "INTEGER", true, 0, null, 1));
        _columnsGameItem.put("todayPlayTime", new androidx.room.util.d.a("todayPlayTime", "INTEGER", true, 0, null, 1));
        _columnsGameItem.put("totalPlayTime", new androidx.room.util.d.a("totalPlayTime", "INTEGER", true, 0, null, 1));
        _columnsGameItem.put("pinned", new androidx.room.util.d.a("pinned", "INTEGER", true, 0, null, 1));
        _columnsGameItem.put("removed", new androidx.room.util.d.a("removed", "INTEGER", true, 0, null, 1));
        _columnsGameItem.put("foregroundTimeStamp", new androidx.room.util.d.a("foregroundTimeStamp", "INTEGER", true, 0, null, 1));
        _columnsGameItem.put("gameIconUrl", new androidx.room.util.d.a("gameIconUrl", "TEXT", false, 0, null, 1));
        _columnsGameItem.put("hiddenStatus", new androidx.room.util.d.a("hiddenStatus", "INTEGER", true, 0, null, 1));
        _columnsGameItem.put("lastUsageEventType", new androidx.room.util.d.a("lastUsageEventType", "INTEGER", true, 0, null, 1));
        _columnsGameItem.put("link", new androidx.room.util.d.a("link", "TEXT", false, 0, null, 1));
        _columnsGameItem.put("playCount", new androidx.room.util.d.a("playCount", "INTEGER", true, 0, null, 1));
        HashSet<androidx.room.util.d.c> _foreignKeysGameItem = new HashSet<>(0);
        HashSet<androidx.room.util.d.e> _indicesGameItem = new HashSet<>(0);
        androidx.room.util.d _infoGameItem = new androidx.room.util.d("GameItem", _columnsGameItem, _foreignKeysGameItem, _indicesGameItem);
        androidx.room.util.d _existingGameItem = androidx.room.util.d.a(_db, "GameItem");
        // The message names the entity class and prints Expected before Found, so the differing
        // column can be read off by comparing the two.
        if (!_infoGameItem.equals(_existingGameItem)) {
          return new m0.c(false, "GameItem(com.samsung.android.game.gamehome.data.db.entity.GameItem).\n Expected:\n" + _infoGameItem + "\n Found:\n" + _existingGameItem);
        }
        return new m0.c(true, null);
      }
    }, "01cdd7885d7ceeefaca8fd4dbf5c7462", "9fde2493e1870dd9f53a37e838bf8883");
    h.b _sqliteConfig = h.b.a(configuration.a).d(configuration.b).c(_openCallback).b();
    return configuration.c.a(_sqliteConfig);
  }
}
