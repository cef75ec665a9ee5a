/*
 * Stores, for each package, which activities are in the foreground and when its session began,
 * with one PackageForegroundState row per packageName. The activeActivities set is kept as JSON
 * text: the shared StringSetConverter encodes it in every adapter bind and decodes it when rows
 * are read back. Writes go through an upsert adapter or a raw DELETE, and reads go through a raw
 * SELECT. Each runs inside performSuspending, either in a write transaction or on a read-only
 * connection.
 */
package com.samsung.android.game.gamehome.data.db.app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.app.converter.StringSetConverter
import com.samsung.android.game.gamehome.data.db.app.entity.PackageForegroundState

public class PackageForegroundStateDaoImpl(
  private val __db: RoomDatabase,
) : PlaytimeSessionDao {
  /**
   * A single instance is captured by the anonymous adapters below and by the row mapping in
   * deleteAll, so encoding and decoding always use the same converter.
   */
  private val __converter: StringSetConverter = StringSetConverter()

  private val __insertAdapterOfPackageForegroundState: EntityInsertAdapter<PackageForegroundState>

  private val __upsertAdapterOfPackageForegroundState:
      EntityUpsertAdapter<PackageForegroundState>

  init {
    // Uses INSERT OR REPLACE, so a row that conflicts on a unique constraint is deleted and the
    // new row is inserted in its place.
    this.__insertAdapterOfPackageForegroundState = object : EntityInsertAdapter<PackageForegroundState>() {
      protected override fun bind(statement: SQLiteStatement, entity: PackageForegroundState) {
        statement.bindText(1, entity.packageName)
        val _tmp: String = __converter.toJson(entity.activeActivities)
        statement.bindText(2, _tmp)
        statement.bindLong(3, entity.sessionStartTime)
      }

      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `PackageForegroundState` (`packageName`,`activeActivities`,`sessionStartTime`) VALUES (?,?,?)"
    }
    // The upsert pairs a plain INSERT with an UPDATE keyed on packageName. Room tries the insert
    // first, and if it fails on a unique or primary-key constraint, Room runs the update for that
    // entity instead. The existing row is therefore changed in place rather than deleted and
    // re-inserted.
    this.__upsertAdapterOfPackageForegroundState = EntityUpsertAdapter<PackageForegroundState>(object :
        EntityInsertAdapter<PackageForegroundState>() {
      protected override fun bind(statement: SQLiteStatement, entity: PackageForegroundState) {
        statement.bindText(1, entity.packageName)
        val _tmp: String = __converter.toJson(entity.activeActivities)
        statement.bindText(2, _tmp)
        statement.bindLong(3, entity.sessionStartTime)
      }

      protected override fun createQuery(): String =
          "INSERT INTO `PackageForegroundState` (`packageName`,`activeActivities`,`sessionStartTime`) VALUES (?,?,?)"
    }, object : EntityDeleteOrUpdateAdapter<PackageForegroundState>() {
      protected override fun bind(statement: SQLiteStatement, entity: PackageForegroundState) {
        statement.bindText(1, entity.packageName)
        val _tmp: String = __converter.toJson(entity.activeActivities)
        statement.bindText(2, _tmp)
        statement.bindLong(3, entity.sessionStartTime)
        // The fourth placeholder is the WHERE packageName, so the key is bound both as the new
        // value and as the lookup.
        statement.bindText(4, entity.packageName)
      }

      protected override fun createQuery(): String =
          "UPDATE `PackageForegroundState` SET `packageName` = ?,`activeActivities` = ?,`sessionStartTime` = ? WHERE `packageName` = ?"
    })
  }

  /**
   * Upserts each state in one write transaction. For a packageName already stored, its activities
   * and start time are overwritten; an empty list does nothing.
   */
  override suspend fun insertAll(states: List<PackageForegroundState>) {
    return performSuspending(__db, false, true, { _connection ->
      __upsertAdapterOfPackageForegroundState.upsert(_connection, states)
    })
  }

  /**
   * Returns all stored states on a read-only connection with no transaction, in whatever order
   * SQLite yields them.
   */
  override suspend fun deleteAll(): List<PackageForegroundState> {
    return performSuspending(__db, true, false, { _connection ->
      val _sql: String = "SELECT * FROM PackageForegroundState"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
        val _columnIndexOfActiveActivities: Int = getColumnIndexOrThrow(_stmt, "activeActivities")
        val _columnIndexOfSessionStartTime: Int = getColumnIndexOrThrow(_stmt, "sessionStartTime")
        val _result: MutableList<PackageForegroundState> = mutableListOf()
        while (_stmt.step()) {
          val _item: PackageForegroundState
          val _tmpPackageName: String
          _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
          val _tmpActiveActivities: Set<String>
          val _tmp: String
          // The column holds JSON text, and fromJson turns it back into a Set.
          _tmp = _stmt.getText(_columnIndexOfActiveActivities)
          _tmpActiveActivities = __converter.fromJson(_tmp)
          val _tmpSessionStartTime: Long
          _tmpSessionStartTime = _stmt.getLong(_columnIndexOfSessionStartTime)
          // toMutableSet gives each entity its own new mutable copy of the decoded set; editing
          // that copy does not change the database until the entity is written again.
          _item =
              PackageForegroundState(_tmpPackageName,_tmpActiveActivities.toMutableSet(),_tmpSessionStartTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Deletes every row inside one write transaction; the statement has no parameters to bind.
   */
  override suspend fun clearStates() {
    performSuspending(__db, false, true, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM PackageForegroundState")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    })
  }

  public companion object {
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
