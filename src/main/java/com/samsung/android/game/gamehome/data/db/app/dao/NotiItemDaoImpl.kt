/*
 * Implements the notification-item data access on a Room database. Three statement adapters are
 * built once in init and handle insert, delete-by-id and full-row update, while inline SQL handles
 * time-based deletion, ordered reads and a live count. Every write runs through performSuspending
 * inside a write transaction, and the one-shot reads run read-only with no transaction. The two
 * observers wrap the same row mapping in createFlow, so they re-query whenever the NotiItem table
 * changes. Each read sets readStatus after building the item, because the constructor call passes
 * only six fields.
 */
package com.samsung.android.game.gamehome.data.db.app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.`data`.db.app.entity.NotiItem
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
class NotiItemDaoImpl(
    __db: RoomDatabase
) : ForegroundStateDao {
  /**
   * Shared database handle that every performSuspending and createFlow call below runs against.
   */
  private val __db: RoomDatabase

  /**
   * Adapters are built once in init and reused by every call, so each SQL string is defined in one
   * place.
   */
  private val __insertionAdapterOfNotiItem: EntityInsertAdapter<NotiItem>

  private val __deletionAdapterOfNotiItem: EntityDeleteOrUpdateAdapter<NotiItem>

  private val __updateAdapterOfNotiItem: EntityDeleteOrUpdateAdapter<NotiItem>
  init {
    this.__db = __db
    this.__insertionAdapterOfNotiItem = object : EntityInsertAdapter<NotiItem>() {
      // Binds seven parameters in the listed column order. With INSERT OR REPLACE, a row that
      // conflicts on a key or unique constraint is replaced instead of failing the insert.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `NotiItem` (`packageName`,`gameName`,`time`,`title`,`text`,`_id`,`readStatus`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: NotiItem) {
        statement.bindText(1, entity.packageName)
        statement.bindText(2, entity.gameName)
        statement.bindLong(3, entity.time)
        statement.bindText(4, entity.title)
        statement.bindText(5, entity.text)
        // A null id is bound as SQL NULL, and a non-null id is bound as is.
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpId)
        }
        // readStatus is an Int widened to Long, because SQLite integers are bound as 64-bit
        // values.
        statement.bindLong(7, entity.readStatus.toLong())
      }
    }
    this.__deletionAdapterOfNotiItem = object : EntityDeleteOrUpdateAdapter<NotiItem>() {
      // Matches on _id only. For an item with a null id, `_id = NULL` is never true in SQL, so the
      // delete removes nothing.
      protected override fun createQuery(): String = "DELETE FROM `NotiItem` WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: NotiItem) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
      }
    }
    this.__updateAdapterOfNotiItem = object : EntityDeleteOrUpdateAdapter<NotiItem>() {
      // Parameters 1 to 7 carry the new values, including _id itself, and parameter 8 is the WHERE
      // key. Both come from the same entity.id, so an update keeps the row's id. OR ABORT makes a
      // constraint violation fail the statement.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `NotiItem` SET `packageName` = ?,`gameName` = ?,`time` = ?,`title` = ?,`text` = ?,`_id` = ?,`readStatus` = ? WHERE `_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: NotiItem) {
        statement.bindText(1, entity.packageName)
        statement.bindText(2, entity.gameName)
        statement.bindLong(3, entity.time)
        statement.bindText(4, entity.title)
        statement.bindText(5, entity.text)
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpId)
        }
        statement.bindLong(7, entity.readStatus.toLong())
        val _tmpId_1: Long? = entity.id
        if (_tmpId_1 == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpId_1)
        }
      }
    }
  }

  /**
   * The arguments mean not read-only and inside a transaction. The row goes through the
   * replace-on-conflict insert.
   */
  public override suspend fun insertNoti(item: NotiItem): Unit = performSuspending(__db, false, true)
      { _connection ->
    __insertionAdapterOfNotiItem.insert(_connection, item)
  }

  /**
   * All items are inserted in one transaction, so an exception partway through the list rolls back
   * the earlier inserts.
   */
  public override suspend fun insertItems(items: List<NotiItem>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertionAdapterOfNotiItem.insert(_connection, items)
  }

  /**
   * handleMultiple binds and steps the delete once per item, inside one transaction.
   */
  public override suspend fun deleteItems(items: List<NotiItem>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __deletionAdapterOfNotiItem.handleMultiple(_connection, items)
  }

  /**
   * Removes every row whose time is less than or equal to the argument. For example, passing 1000
   * deletes rows at 999 and 1000 but keeps a row at 1001.
   */
  public override suspend fun deleteById(time: Long) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM NotiItem WHERE time<=?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, time)
        // One step runs the DELETE. It returns no rows, so there is nothing to read back.
        _stmt.step()
      }
    }
  }

  /**
   * Runs a read-only SELECT with no write. It returns every row sorted by time, newest first, or
   * an empty list when the table is empty.
   */
  public override suspend fun deleteAll(): List<NotiItem> {
    val _sql: String = "SELECT * FROM NotiItem ORDER BY time DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name, so the column order of SELECT * does not matter. A
        // missing column throws before any row is read.
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
        val _columnIndexOfGameName: Int = getColumnIndexOrThrow(_stmt, "gameName")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfReadStatus: Int = getColumnIndexOrThrow(_stmt, "readStatus")
        val _result: MutableList<NotiItem> = mutableListOf<NotiItem>()
        while (_stmt.step()) {
          val _item: NotiItem
          val _tmpPackageName: String
          _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
          val _tmpGameName: String
          _tmpGameName = _stmt.getText(_columnIndexOfGameName)
          val _tmpTime: Long
          _tmpTime = _stmt.getLong(_columnIndexOfTime)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          // The item is built from six columns, and readStatus is assigned separately just below.
          _item = NotiItem(_tmpPackageName, _tmpGameName, _tmpTime, _tmpTitle, _tmpText, _tmpId)
          val _tmpReadStatus: Int
          _tmpReadStatus = _stmt.getLong(_columnIndexOfReadStatus).toInt()
          _item.readStatus = _tmpReadStatus
          _result.add(_item)
        }
        _result
      } finally {
        // finally closes the statement even when a column lookup or the row mapping throws.
        _stmt.close()
      }
    }
  }

  public override fun observeAll(): Flow<List<NotiItem>> {
    val _sql: String = "SELECT * FROM NotiItem ORDER BY time DESC"
    // Registers the NotiItem table, so each committed write to it re-runs this query and emits a
    // fresh list.
    return createFlow(__db, false, arrayOf<String>("NotiItem")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
        val _columnIndexOfGameName: Int = getColumnIndexOrThrow(_stmt, "gameName")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfReadStatus: Int = getColumnIndexOrThrow(_stmt, "readStatus")
        val _result: MutableList<NotiItem> = mutableListOf<NotiItem>()
        while (_stmt.step()) {
          val _item: NotiItem
          val _tmpPackageName: String
          _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
          val _tmpGameName: String
          _tmpGameName = _stmt.getText(_columnIndexOfGameName)
          val _tmpTime: Long
          _tmpTime = _stmt.getLong(_columnIndexOfTime)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          _item = NotiItem(_tmpPackageName, _tmpGameName, _tmpTime, _tmpTitle, _tmpText, _tmpId)
          val _tmpReadStatus: Int
          _tmpReadStatus = _stmt.getLong(_columnIndexOfReadStatus).toInt()
          _item.readStatus = _tmpReadStatus
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeActive(): Flow<Int> {
    // Counts only rows whose readStatus is exactly 1. For example, rows with statuses 1, 0 and 1
    // give 2.
    val _sql: String = "SELECT COUNT(_id) FROM NotiItem WHERE readStatus=1"
    // Re-emits the count whenever the NotiItem table is written.
    return createFlow(__db, false, arrayOf<String>("NotiItem")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT yields one row even for an empty table, so this branch reads it. The else branch
        // is only a fallback to 0.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads rows whose packageName matches exactly, newest first, in a read-only connection, and
   * writes nothing. An unknown package gives an empty list.
   */
  public override suspend fun deleteByPackage(packageName: String): List<NotiItem> {
    val _sql: String = "SELECT * FROM NotiItem WHERE packageName=? ORDER BY time DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The package name is bound as a parameter rather than built into the SQL text, so quotes
        // in it cannot change the query.
        _stmt.bindText(_argIndex, packageName)
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
        val _columnIndexOfGameName: Int = getColumnIndexOrThrow(_stmt, "gameName")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfReadStatus: Int = getColumnIndexOrThrow(_stmt, "readStatus")
        val _result: MutableList<NotiItem> = mutableListOf<NotiItem>()
        while (_stmt.step()) {
          val _item: NotiItem
          val _tmpPackageName: String
          _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
          val _tmpGameName: String
          _tmpGameName = _stmt.getText(_columnIndexOfGameName)
          val _tmpTime: Long
          _tmpTime = _stmt.getLong(_columnIndexOfTime)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          _item = NotiItem(_tmpPackageName, _tmpGameName, _tmpTime, _tmpTitle, _tmpText, _tmpId)
          val _tmpReadStatus: Int
          _tmpReadStatus = _stmt.getLong(_columnIndexOfReadStatus).toInt()
          _item.readStatus = _tmpReadStatus
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun deleteItem(item: NotiItem) {
    // Deletes the single row with this item's id. If the id is null, no row is removed.
    performSuspending(__db, false, true) { _connection -> __deletionAdapterOfNotiItem.handle(_connection, item) }
  }

  override suspend fun replaceItems(items: List<NotiItem>) {
    // Each item overwrites the row with its own id, all in one transaction. An item whose id has
    // no matching row changes nothing.
    performSuspending(__db, false, true) { _connection -> __updateAdapterOfNotiItem.handleMultiple(_connection, items) }
  }

  override suspend fun updateItem(item: NotiItem) {
    // Overwrites every column of the row keyed by item.id with the item's current values.
    performSuspending(__db, false, true) { _connection -> __updateAdapterOfNotiItem.handle(_connection, item) }
  }

  public companion object {
    /**
     * Returns an empty list because NotiItem needs no type converters: every field maps directly
     * to TEXT or INTEGER binds above.
     */
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
