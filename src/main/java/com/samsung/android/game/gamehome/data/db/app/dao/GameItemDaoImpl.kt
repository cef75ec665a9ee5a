/*
 * Maps rows of the GameItem table to Kotlin objects and back for the ServiceDao interface, using
 * Room's SQLiteStatement-based API. Writes go through three adapters built once in init: an INSERT
 * OR REPLACE adapter, and DELETE and UPDATE OR ABORT adapters that locate rows by packageName.
 * performSuspending runs each of them on a writer connection inside a transaction. Reads prepare a
 * fresh statement per call, copy each result row column by column into GameItem or the narrower
 * GameItemSubRecent and GameItemSubPackageName types, and close the statement in a finally block.
 * The observing methods wrap the same reading steps in createFlow, which re-runs the query
 * whenever Room sees the GameItem table change, while getCursor returns a raw Cursor to its
 * caller.
 */
package com.samsung.android.game.gamehome.data.db.app.dao

import android.database.Cursor
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem
import com.samsung.android.game.gamehome.data.db.app.entity.GameItemSubPackageName
import com.samsung.android.game.gamehome.data.db.app.entity.GameItemSubRecent
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements ServiceDao against one RoomDatabase. Its only state is the database reference and
 * three adapters, all set in init and never reassigned. Because of that, every method reads or
 * writes the table afresh and no result is cached between calls.
 */
public class GameItemDaoImpl(
  __db: RoomDatabase,
) : ServiceDao {
  /**
   * Source of every connection: performSuspending and createFlow borrow connections from it, and
   * getCursor queries it directly.
   */
  private val __db: RoomDatabase

  /**
   * Reused by insertItems on every call; the adapter prepares its statement on whatever connection
   * it is handed.
   */
  private val __insertAdapterOfGameItem: EntityInsertAdapter<GameItem>

  /**
   * Reused by deleteItem and deleteItems; only the packageName of each entity reaches the SQL.
   */
  private val __deleteAdapterOfGameItem: EntityDeleteOrUpdateAdapter<GameItem>

  /**
   * Reused by updateItem and replaceItems; it rewrites all 17 columns of the row found by
   * packageName.
   */
  private val __updateAdapterOfGameItem: EntityDeleteOrUpdateAdapter<GameItem>

  init {
    this.__db = __db
    // The column order in createQuery and the parameter indices in bind must stay in step, because
    // parameter 1 fills the first listed column, parameter 2 the second, and so on up to 17.
    this.__insertAdapterOfGameItem = object : EntityInsertAdapter<GameItem>() {
      // With OR REPLACE, a row that conflicts on a key is deleted and the new row is written in
      // its place. The stored row is therefore overwritten with all 17 values from the entity,
      // never merged with old values.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `GameItem` (`packageName`,`itemType`,`orderId`,`gameName`,`installationSource`,`genre`,`gameId`,`installTime`,`addedTime`,`lastPlayTime`,`totalPlayTime`,`pinned`,`removed`,`gameIconUrl`,`cid`,`lastUsageEventType`,`link`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Indices are 1-based: packageName is 1 and link is 17. Nullable String fields bind SQL NULL
      // when null, and Int fields are widened with toLong() for bindLong.
      protected override fun bind(statement: SQLiteStatement, entity: GameItem) {
        // packageName is non-null in GameItem, so it is bound without a null check.
        statement.bindText(1, entity.packageName)
        statement.bindLong(2, entity.itemType.toLong())
        statement.bindLong(3, entity.orderId)
        val _tmpGameName: String? = entity.gameName
        if (_tmpGameName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpGameName)
        }
        val _tmpInstallationSource: String? = entity.installationSource
        if (_tmpInstallationSource == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpInstallationSource)
        }
        val _tmpGenre: String? = entity.genre
        if (_tmpGenre == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpGenre)
        }
        val _tmpGameId: String? = entity.gameId
        if (_tmpGameId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpGameId)
        }
        // The four time and duration fields are plain Long values and are bound as they are, with
        // no conversion of units.
        statement.bindLong(8, entity.installTime)
        statement.bindLong(9, entity.addedTime)
        statement.bindLong(10, entity.lastPlayTime)
        statement.bindLong(11, entity.totalPlayTime)
        // pinned and removed are Int fields stored as integers; the read queries later filter on
        // removed=0.
        statement.bindLong(12, entity.pinned.toLong())
        statement.bindLong(13, entity.removed.toLong())
        val _tmpGameIconUrl: String? = entity.gameIconUrl
        if (_tmpGameIconUrl == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpGameIconUrl)
        }
        val _tmpCid: String? = entity.cid
        if (_tmpCid == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpCid)
        }
        // lastUsageEventType is bound at 16 even though it is not a constructor parameter of
        // GameItem; the readers set it after construction.
        statement.bindLong(16, entity.lastUsageEventType.toLong())
        val _tmpLink: String? = entity.link
        if (_tmpLink == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpLink)
        }
      }
    }
    // Binds only packageName, so every other field of the passed item is ignored. An item whose
    // packageName has no row deletes nothing and raises no error.
    this.__deleteAdapterOfGameItem = object : EntityDeleteOrUpdateAdapter<GameItem>() {
      protected override fun createQuery(): String = "DELETE FROM `GameItem` WHERE `packageName` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: GameItem) {
        statement.bindText(1, entity.packageName)
      }
    }
    // Binds 18 parameters: the 17 new column values followed by the key for the WHERE clause.
    this.__updateAdapterOfGameItem = object : EntityDeleteOrUpdateAdapter<GameItem>() {
      // OR ABORT makes a constraint violation throw and undo just this statement. Because the
      // callers run it inside a performSuspending transaction, the exception also rolls back the
      // whole call.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `GameItem` SET `packageName` = ?,`itemType` = ?,`orderId` = ?,`gameName` = ?,`installationSource` = ?,`genre` = ?,`gameId` = ?,`installTime` = ?,`addedTime` = ?,`lastPlayTime` = ?,`totalPlayTime` = ?,`pinned` = ?,`removed` = ?,`gameIconUrl` = ?,`cid` = ?,`lastUsageEventType` = ?,`link` = ? WHERE `packageName` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: GameItem) {
        // Indices 1 to 17 mirror the insert adapter's bind exactly; any column added to one
        // adapter has to be added to both in the same position.
        statement.bindText(1, entity.packageName)
        statement.bindLong(2, entity.itemType.toLong())
        statement.bindLong(3, entity.orderId)
        val _tmpGameName: String? = entity.gameName
        if (_tmpGameName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpGameName)
        }
        val _tmpInstallationSource: String? = entity.installationSource
        if (_tmpInstallationSource == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpInstallationSource)
        }
        val _tmpGenre: String? = entity.genre
        if (_tmpGenre == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpGenre)
        }
        val _tmpGameId: String? = entity.gameId
        if (_tmpGameId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpGameId)
        }
        statement.bindLong(8, entity.installTime)
        statement.bindLong(9, entity.addedTime)
        statement.bindLong(10, entity.lastPlayTime)
        statement.bindLong(11, entity.totalPlayTime)
        statement.bindLong(12, entity.pinned.toLong())
        statement.bindLong(13, entity.removed.toLong())
        val _tmpGameIconUrl: String? = entity.gameIconUrl
        if (_tmpGameIconUrl == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpGameIconUrl)
        }
        val _tmpCid: String? = entity.cid
        if (_tmpCid == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpCid)
        }
        statement.bindLong(16, entity.lastUsageEventType.toLong())
        val _tmpLink: String? = entity.link
        if (_tmpLink == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpLink)
        }
        // Parameter 18 repeats the same packageName as parameter 1. The key column is therefore
        // set to its own value, and an update can never move a row to a different packageName. An
        // item whose packageName has no row matches nothing and changes nothing.
        statement.bindText(18, entity.packageName)
      }
    }
  }

  /**
   * Only reads: on a read-only connection without a transaction, it returns the row whose
   * packageName equals the argument, or null when none does. This code removes no row.
   */
  public override suspend fun deleteByKey(packageName: String): GameItem? {
    return performSuspending(__db, true, false) {
      val _sql: String = "SELECT * FROM GameItem WHERE packageName=?"
      // Compiles the SQL on the connection that performSuspending passes as it; the statement
      // holds native resources until closed, hence the try/finally.
      val _stmt: SQLiteStatement = it.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The query has one ? placeholder, so the key goes to index 1.
        _stmt.bindText(_argIndex, packageName)
        // With SELECT *, column positions depend on the table definition, so each index is looked
        // up by name. getColumnIndexOrThrow throws when a name is missing from the result, which
        // turns a schema mismatch into an exception instead of wrong data.
        val _cursorIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
        val _cursorIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "itemType")
        val _cursorIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
        val _cursorIndexOfGameName: Int = getColumnIndexOrThrow(_stmt, "gameName")
        val _cursorIndexOfInstallationSource: Int = getColumnIndexOrThrow(_stmt, "installationSource")
        val _cursorIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _cursorIndexOfGameId: Int = getColumnIndexOrThrow(_stmt, "gameId")
        val _cursorIndexOfInstallTime: Int = getColumnIndexOrThrow(_stmt, "installTime")
        val _cursorIndexOfAddedTime: Int = getColumnIndexOrThrow(_stmt, "addedTime")
        val _cursorIndexOfLastPlayTime: Int = getColumnIndexOrThrow(_stmt, "lastPlayTime")
        val _cursorIndexOfTotalPlayTime: Int = getColumnIndexOrThrow(_stmt, "totalPlayTime")
        val _cursorIndexOfPinned: Int = getColumnIndexOrThrow(_stmt, "pinned")
        val _cursorIndexOfRemoved: Int = getColumnIndexOrThrow(_stmt, "removed")
        val _cursorIndexOfGameIconUrl: Int = getColumnIndexOrThrow(_stmt, "gameIconUrl")
        val _cursorIndexOfCid: Int = getColumnIndexOrThrow(_stmt, "cid")
        val _cursorIndexOfLastUsageEventType: Int = getColumnIndexOrThrow(_stmt, "lastUsageEventType")
        val _cursorIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        val _result: GameItem?
        if (_stmt.step()) {
          val _tmpPackageName: String
          _tmpPackageName = _stmt.getText(_cursorIndexOfPackageName)
          val _tmpItemType: Int
          // Integer columns come back as Long and are narrowed with toInt(); a stored value
          // outside the Int range would keep only its low 32 bits.
          _tmpItemType = _stmt.getLong(_cursorIndexOfItemType).toInt()
          val _tmpOrderId: Long
          _tmpOrderId = _stmt.getLong(_cursorIndexOfOrderId)
          val _tmpGameName: String?
          if (_stmt.isNull(_cursorIndexOfGameName)) {
            _tmpGameName = null
          } else {
            _tmpGameName = _stmt.getText(_cursorIndexOfGameName)
          }
          val _tmpInstallationSource: String?
          if (_stmt.isNull(_cursorIndexOfInstallationSource)) {
            _tmpInstallationSource = null
          } else {
            _tmpInstallationSource = _stmt.getText(_cursorIndexOfInstallationSource)
          }
          val _tmpGenre: String?
          if (_stmt.isNull(_cursorIndexOfGenre)) {
            _tmpGenre = null
          } else {
            _tmpGenre = _stmt.getText(_cursorIndexOfGenre)
          }
          val _tmpGameId: String?
          if (_stmt.isNull(_cursorIndexOfGameId)) {
            _tmpGameId = null
          } else {
            _tmpGameId = _stmt.getText(_cursorIndexOfGameId)
          }
          // SQLite reads a NULL integer column as 0, so these non-null Long fields get 0 when the
          // stored value is NULL.
          val _tmpInstallTime: Long
          _tmpInstallTime = _stmt.getLong(_cursorIndexOfInstallTime)
          val _tmpAddedTime: Long
          _tmpAddedTime = _stmt.getLong(_cursorIndexOfAddedTime)
          val _tmpLastPlayTime: Long
          _tmpLastPlayTime = _stmt.getLong(_cursorIndexOfLastPlayTime)
          val _tmpTotalPlayTime: Long
          _tmpTotalPlayTime = _stmt.getLong(_cursorIndexOfTotalPlayTime)
          val _tmpPinned: Int
          _tmpPinned = _stmt.getLong(_cursorIndexOfPinned).toInt()
          val _tmpRemoved: Int
          _tmpRemoved = _stmt.getLong(_cursorIndexOfRemoved).toInt()
          val _tmpGameIconUrl: String?
          if (_stmt.isNull(_cursorIndexOfGameIconUrl)) {
            _tmpGameIconUrl = null
          } else {
            _tmpGameIconUrl = _stmt.getText(_cursorIndexOfGameIconUrl)
          }
          val _tmpCid: String?
          if (_stmt.isNull(_cursorIndexOfCid)) {
            _tmpCid = null
          } else {
            _tmpCid = _stmt.getText(_cursorIndexOfCid)
          }
          // The constructor takes 15 values in this fixed order. lastUsageEventType and link are
          // not among them and are assigned just after, so GameItem must keep them as mutable
          // properties.
          _result = GameItem(_tmpPackageName,_tmpItemType,_tmpOrderId,_tmpGameName,_tmpInstallationSource,_tmpGenre,_tmpGameId,_tmpInstallTime,_tmpAddedTime,_tmpLastPlayTime,_tmpTotalPlayTime,_tmpPinned,_tmpRemoved,_tmpGameIconUrl,_tmpCid)
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfLastUsageEventType).toInt()
          _result.lastUsageEventType = _tmp
          if (_stmt.isNull(_cursorIndexOfLink)) {
            _result.link = null
          } else {
            _result.link = _stmt.getText(_cursorIndexOfLink)
          }
        } else {
          _result = null
        }
        // A labelled return leaves only the lambda; performSuspending then hands the value back as
        // the result of deleteByKey.
        return@performSuspending _result
      } finally {
        // Runs on the normal return and when mapping throws, so the statement is closed on every
        // path.
        _stmt.close()
      }
    }
  }

  /**
   * A flow of the rows whose removed is 0, in the narrower GameItemSubRecent shape with 11 of the
   * 17 columns. The SQL string is built once, but the lambda prepares a new statement for each
   * emission.
   */
  public override fun observeAll(): Flow<List<GameItemSubRecent>> {
    val _sql: String =
        "SELECT packageName, gameName, itemType, lastPlayTime, totalPlayTime, gameIconUrl, removed, genre, installTime, installationSource, link FROM GameItem WHERE removed=0"
    // false means the query does not run in a transaction. arrayOf("GameItem") is the set of
    // watched tables: any insert, update or delete on GameItem re-runs the query and emits a new
    // list, even when the changed row is filtered out.
    return createFlow(__db, false, arrayOf("GameItem")) {
      val _stmt: SQLiteStatement = it.prepare(_sql)
      try {
        // These indices are fixed positions in the explicit SELECT list, not looked up by name:
        // packageName is 0 and link is 10. Reordering the list or inserting a column means
        // shifting every index after the change.
        val _cursorIndexOfPackageName: Int = 0
        val _cursorIndexOfGameName: Int = 1
        val _cursorIndexOfItemType: Int = 2
        val _cursorIndexOfLastPlayTime: Int = 3
        val _cursorIndexOfTotalPlayTime: Int = 4
        val _cursorIndexOfGameIconUrl: Int = 5
        val _cursorIndexOfRemoved: Int = 6
        val _cursorIndexOfGenre: Int = 7
        val _cursorIndexOfInstallTime: Int = 8
        val _cursorIndexOfInstallationSource: Int = 9
        val _cursorIndexOfLink: Int = 10
        // An empty table or one with every row removed gives an empty list, not null, so the flow
        // always emits a value.
        val _result: MutableList<GameItemSubRecent> = mutableListOf<GameItemSubRecent>()
        while (_stmt.step()) {
          val _item: GameItemSubRecent
          val _tmpPackageName: String
          _tmpPackageName = _stmt.getText(_cursorIndexOfPackageName)
          val _tmpGameName: String?
          if (_stmt.isNull(_cursorIndexOfGameName)) {
            _tmpGameName = null
          } else {
            _tmpGameName = _stmt.getText(_cursorIndexOfGameName)
          }
          val _tmpItemType: Int
          _tmpItemType = _stmt.getLong(_cursorIndexOfItemType).toInt()
          val _tmpLastPlayTime: Long
          _tmpLastPlayTime = _stmt.getLong(_cursorIndexOfLastPlayTime)
          val _tmpTotalPlayTime: Long
          _tmpTotalPlayTime = _stmt.getLong(_cursorIndexOfTotalPlayTime)
          val _tmpGameIconUrl: String?
          if (_stmt.isNull(_cursorIndexOfGameIconUrl)) {
            _tmpGameIconUrl = null
          } else {
            _tmpGameIconUrl = _stmt.getText(_cursorIndexOfGameIconUrl)
          }
          val _tmpRemoved: Int
          // Read and stored even though the WHERE clause makes it 0 in every row of this query.
          _tmpRemoved = _stmt.getLong(_cursorIndexOfRemoved).toInt()
          // GameItemSubRecent takes 7 constructor values; genre, installTime, installationSource
          // and link are filled in afterwards as properties.
          _item =
              GameItemSubRecent(_tmpPackageName,_tmpGameName,_tmpItemType,_tmpLastPlayTime,_tmpTotalPlayTime,_tmpGameIconUrl,_tmpRemoved)
          if (_stmt.isNull(_cursorIndexOfGenre)) {
            _item.genre = null
          } else {
            _item.genre = _stmt.getText(_cursorIndexOfGenre)
          }
          val _tmp: Long
          // installTime has no isNull check; a NULL would be read as 0 by SQLite.
          _tmp = _stmt.getLong(_cursorIndexOfInstallTime)
          _item.installTime = _tmp
          if (_stmt.isNull(_cursorIndexOfInstallationSource)) {
            _item.installationSource = null
          } else {
            _item.installationSource = _stmt.getText(_cursorIndexOfInstallationSource)
          }
          if (_stmt.isNull(_cursorIndexOfLink)) {
            _item.link = null
          } else {
            _item.link = _stmt.getText(_cursorIndexOfLink)
          }
          // Rows are added in the order SQLite returns them; the SQL has no ORDER BY, so no
          // ordering is promised.
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Only reads: on a read-only connection it returns every row, including removed ones, ordered by
   * orderId ascending. It returns an empty list for an empty table, and this code deletes nothing.
   */
  public override suspend fun deleteAll(): List<GameItem> {
    return performSuspending(__db, true, false) {
      // Ascending order, for example orderId values 5, 2 and 9 come back as 2, 5, 9. SQLite
      // promises no particular order among rows with equal orderId.
      val _sql: String = "SELECT * from GameItem ORDER BY orderId ASC"
      val _stmt: SQLiteStatement = it.prepare(_sql)
      try {
        val _cursorIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
        val _cursorIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "itemType")
        val _cursorIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
        val _cursorIndexOfGameName: Int = getColumnIndexOrThrow(_stmt, "gameName")
        val _cursorIndexOfInstallationSource: Int = getColumnIndexOrThrow(_stmt, "installationSource")
        val _cursorIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _cursorIndexOfGameId: Int = getColumnIndexOrThrow(_stmt, "gameId")
        val _cursorIndexOfInstallTime: Int = getColumnIndexOrThrow(_stmt, "installTime")
        val _cursorIndexOfAddedTime: Int = getColumnIndexOrThrow(_stmt, "addedTime")
        val _cursorIndexOfLastPlayTime: Int = getColumnIndexOrThrow(_stmt, "lastPlayTime")
        val _cursorIndexOfTotalPlayTime: Int = getColumnIndexOrThrow(_stmt, "totalPlayTime")
        val _cursorIndexOfPinned: Int = getColumnIndexOrThrow(_stmt, "pinned")
        val _cursorIndexOfRemoved: Int = getColumnIndexOrThrow(_stmt, "removed")
        val _cursorIndexOfGameIconUrl: Int = getColumnIndexOrThrow(_stmt, "gameIconUrl")
        val _cursorIndexOfCid: Int = getColumnIndexOrThrow(_stmt, "cid")
        val _cursorIndexOfLastUsageEventType: Int = getColumnIndexOrThrow(_stmt, "lastUsageEventType")
        val _cursorIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        val _result: MutableList<GameItem> = mutableListOf<GameItem>()
        // One GameItem is built per row; the loop ends when step() returns false after the last
        // row.
        while (_stmt.step()) {
          val _item: GameItem
          val _tmpPackageName: String
          _tmpPackageName = _stmt.getText(_cursorIndexOfPackageName)
          val _tmpItemType: Int
          _tmpItemType = _stmt.getLong(_cursorIndexOfItemType).toInt()
          val _tmpOrderId: Long
          _tmpOrderId = _stmt.getLong(_cursorIndexOfOrderId)
          val _tmpGameName: String?
          if (_stmt.isNull(_cursorIndexOfGameName)) {
            _tmpGameName = null
          } else {
            _tmpGameName = _stmt.getText(_cursorIndexOfGameName)
          }
          val _tmpInstallationSource: String?
          if (_stmt.isNull(_cursorIndexOfInstallationSource)) {
            _tmpInstallationSource = null
          } else {
            _tmpInstallationSource = _stmt.getText(_cursorIndexOfInstallationSource)
          }
          val _tmpGenre: String?
          if (_stmt.isNull(_cursorIndexOfGenre)) {
            _tmpGenre = null
          } else {
            _tmpGenre = _stmt.getText(_cursorIndexOfGenre)
          }
          val _tmpGameId: String?
          if (_stmt.isNull(_cursorIndexOfGameId)) {
            _tmpGameId = null
          } else {
            _tmpGameId = _stmt.getText(_cursorIndexOfGameId)
          }
          val _tmpInstallTime: Long
          _tmpInstallTime = _stmt.getLong(_cursorIndexOfInstallTime)
          val _tmpAddedTime: Long
          _tmpAddedTime = _stmt.getLong(_cursorIndexOfAddedTime)
          val _tmpLastPlayTime: Long
          _tmpLastPlayTime = _stmt.getLong(_cursorIndexOfLastPlayTime)
          val _tmpTotalPlayTime: Long
          _tmpTotalPlayTime = _stmt.getLong(_cursorIndexOfTotalPlayTime)
          val _tmpPinned: Int
          _tmpPinned = _stmt.getLong(_cursorIndexOfPinned).toInt()
          val _tmpRemoved: Int
          _tmpRemoved = _stmt.getLong(_cursorIndexOfRemoved).toInt()
          val _tmpGameIconUrl: String?
          if (_stmt.isNull(_cursorIndexOfGameIconUrl)) {
            _tmpGameIconUrl = null
          } else {
            _tmpGameIconUrl = _stmt.getText(_cursorIndexOfGameIconUrl)
          }
          val _tmpCid: String?
          if (_stmt.isNull(_cursorIndexOfCid)) {
            _tmpCid = null
          } else {
            _tmpCid = _stmt.getText(_cursorIndexOfCid)
          }
          // Same 15-value constructor as in deleteByKey; the two remaining fields are copied just
          // below.
          _item = GameItem(_tmpPackageName,_tmpItemType,_tmpOrderId,_tmpGameName,_tmpInstallationSource,_tmpGenre,_tmpGameId,_tmpInstallTime,_tmpAddedTime,_tmpLastPlayTime,_tmpTotalPlayTime,_tmpPinned,_tmpRemoved,_tmpGameIconUrl,_tmpCid)
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfLastUsageEventType).toInt()
          _item.lastUsageEventType = _tmp
          if (_stmt.isNull(_cursorIndexOfLink)) {
            _item.link = null
          } else {
            _item.link = _stmt.getText(_cursorIndexOfLink)
          }
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the update adapter once inside a writer transaction. The affected-row count from handle
   * is discarded, so updating an item that has no row finishes without any sign.
   */
  public override suspend fun updateItem(item: GameItem): Unit {
    // The arguments mean not read-only and in a transaction, the reverse of the read methods, so
    // the write commits or rolls back as a unit.
    performSuspending(__db, false, true) {
      __updateAdapterOfGameItem.handle(it, item)
    }
  }

  /**
   * Every item goes through one INSERT OR REPLACE statement inside a single transaction, so either
   * all items are written or an exception rolls them all back. An empty list writes nothing.
   */
  public override suspend fun insertItems(items: List<GameItem>): Unit {
    performSuspending(__db, false, true) {
      // Items are written in list order; if two items share a key, the later one replaces the
      // earlier one.
      __insertAdapterOfGameItem.insert(it, items)
    }
  }

  /**
   * Not a suspend function: the query runs on the calling thread and returns an open Cursor with a
   * single packageName column. It holds rows whose itemType is 0, 1 or 12 and whose removed is 0,
   * ordered by orderId. The caller owns the Cursor and has to close it.
   */
  public override fun getCursor(): Cursor {
    val _sql: String =
        "SELECT packageName FROM GameItem WHERE (itemType=0 OR itemType=1 OR itemType=12) AND removed=0 ORDER BY orderId ASC"
    // The argument count is 0 because the SQL has no ? placeholders.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return __db.query(_statement)
  }

  /**
   * Returns one row, not all entries: among rows with itemType 0, 10, 11 or 12, whatever their
   * removed value, the one with the largest lastPlayTime, or null when none match. Example: a type
   * 0 row at 100 and a type 11 row at 250 give the 250 row; a type 1 row at 900 is skipped.
   */
  public override suspend fun getAllEntries(): GameItem? {
    return performSuspending(__db, true, false) {
      // The OR chain needs no parentheses only because it is the whole WHERE clause; adding an AND
      // condition would require them, as in getCursor.
      val _sql: String =
          "SELECT * FROM GameItem WHERE itemType=0 OR itemType=10 OR itemType=11 OR itemType=12 ORDER BY lastPlayTime DESC LIMIT 1"
      val _stmt: SQLiteStatement = it.prepare(_sql)
      try {
        val _cursorIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
        val _cursorIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "itemType")
        val _cursorIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
        val _cursorIndexOfGameName: Int = getColumnIndexOrThrow(_stmt, "gameName")
        val _cursorIndexOfInstallationSource: Int = getColumnIndexOrThrow(_stmt, "installationSource")
        val _cursorIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _cursorIndexOfGameId: Int = getColumnIndexOrThrow(_stmt, "gameId")
        val _cursorIndexOfInstallTime: Int = getColumnIndexOrThrow(_stmt, "installTime")
        val _cursorIndexOfAddedTime: Int = getColumnIndexOrThrow(_stmt, "addedTime")
        val _cursorIndexOfLastPlayTime: Int = getColumnIndexOrThrow(_stmt, "lastPlayTime")
        val _cursorIndexOfTotalPlayTime: Int = getColumnIndexOrThrow(_stmt, "totalPlayTime")
        val _cursorIndexOfPinned: Int = getColumnIndexOrThrow(_stmt, "pinned")
        val _cursorIndexOfRemoved: Int = getColumnIndexOrThrow(_stmt, "removed")
        val _cursorIndexOfGameIconUrl: Int = getColumnIndexOrThrow(_stmt, "gameIconUrl")
        val _cursorIndexOfCid: Int = getColumnIndexOrThrow(_stmt, "cid")
        val _cursorIndexOfLastUsageEventType: Int = getColumnIndexOrThrow(_stmt, "lastUsageEventType")
        val _cursorIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        val _result: GameItem?
        if (_stmt.step()) {
          val _tmpPackageName: String
          _tmpPackageName = _stmt.getText(_cursorIndexOfPackageName)
          val _tmpItemType: Int
          _tmpItemType = _stmt.getLong(_cursorIndexOfItemType).toInt()
          val _tmpOrderId: Long
          _tmpOrderId = _stmt.getLong(_cursorIndexOfOrderId)
          val _tmpGameName: String?
          if (_stmt.isNull(_cursorIndexOfGameName)) {
            _tmpGameName = null
          } else {
            _tmpGameName = _stmt.getText(_cursorIndexOfGameName)
          }
          val _tmpInstallationSource: String?
          if (_stmt.isNull(_cursorIndexOfInstallationSource)) {
            _tmpInstallationSource = null
          } else {
            _tmpInstallationSource = _stmt.getText(_cursorIndexOfInstallationSource)
          }
          val _tmpGenre: String?
          if (_stmt.isNull(_cursorIndexOfGenre)) {
            _tmpGenre = null
          } else {
            _tmpGenre = _stmt.getText(_cursorIndexOfGenre)
          }
          val _tmpGameId: String?
          if (_stmt.isNull(_cursorIndexOfGameId)) {
            _tmpGameId = null
          } else {
            _tmpGameId = _stmt.getText(_cursorIndexOfGameId)
          }
          val _tmpInstallTime: Long
          _tmpInstallTime = _stmt.getLong(_cursorIndexOfInstallTime)
          val _tmpAddedTime: Long
          _tmpAddedTime = _stmt.getLong(_cursorIndexOfAddedTime)
          val _tmpLastPlayTime: Long
          _tmpLastPlayTime = _stmt.getLong(_cursorIndexOfLastPlayTime)
          val _tmpTotalPlayTime: Long
          _tmpTotalPlayTime = _stmt.getLong(_cursorIndexOfTotalPlayTime)
          val _tmpPinned: Int
          _tmpPinned = _stmt.getLong(_cursorIndexOfPinned).toInt()
          val _tmpRemoved: Int
          _tmpRemoved = _stmt.getLong(_cursorIndexOfRemoved).toInt()
          val _tmpGameIconUrl: String?
          if (_stmt.isNull(_cursorIndexOfGameIconUrl)) {
            _tmpGameIconUrl = null
          } else {
            _tmpGameIconUrl = _stmt.getText(_cursorIndexOfGameIconUrl)
          }
          val _tmpCid: String?
          if (_stmt.isNull(_cursorIndexOfCid)) {
            _tmpCid = null
          } else {
            _tmpCid = _stmt.getText(_cursorIndexOfCid)
          }
          // The mapping matches the other full-row readers; a change to GameItem's constructor has
          // to be repeated in each of them.
          _result = GameItem(_tmpPackageName,_tmpItemType,_tmpOrderId,_tmpGameName,_tmpInstallationSource,_tmpGenre,_tmpGameId,_tmpInstallTime,_tmpAddedTime,_tmpLastPlayTime,_tmpTotalPlayTime,_tmpPinned,_tmpRemoved,_tmpGameIconUrl,_tmpCid)
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfLastUsageEventType).toInt()
          _result.lastUsageEventType = _tmp
          if (_stmt.isNull(_cursorIndexOfLink)) {
            _result.link = null
          } else {
            _result.link = _stmt.getText(_cursorIndexOfLink)
          }
        } else {
          _result = null
        }
        // The value returned from the lambda becomes the result of getAllEntries through
        // performSuspending.
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the packageName and removed value of every row, removed or not, each time GameItem
   * changes. No count is computed in SQL; any count has to come from the list's size or from
   * filtering it on removed.
   */
  public override fun observeCount(): Flow<List<GameItemSubPackageName>> {
    val _sql: String = "SELECT packageName, removed FROM GameItem"
    return createFlow(__db, false, arrayOf("GameItem")) {
      val _stmt: SQLiteStatement = it.prepare(_sql)
      try {
        // Fixed positions matching the two-column SELECT list, with packageName first and removed
        // second.
        val _cursorIndexOfPackageName: Int = 0
        val _cursorIndexOfRemoved: Int = 1
        // An empty table emits an empty list.
        val _result: MutableList<GameItemSubPackageName> = mutableListOf<GameItemSubPackageName>()
        while (_stmt.step()) {
          val _item: GameItemSubPackageName
          val _tmpPackageName: String
          _tmpPackageName = _stmt.getText(_cursorIndexOfPackageName)
          val _tmpRemoved: Int
          _tmpRemoved = _stmt.getLong(_cursorIndexOfRemoved).toInt()
          // Only these two fields exist in GameItemSubPackageName here; no other property is set
          // afterwards.
          _item = GameItemSubPackageName(_tmpPackageName,_tmpRemoved)
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes by gameId, not by packageName, inside a writer transaction. The SQL is built on each
   * call because the number of placeholders depends on the list size.
   */
  public override suspend fun deleteAllIn(items: List<String>): Unit {
    performSuspending(__db, false, true) {
      val _stringBuilder: StringBuilder = StringBuilder()
      // Example: ["a", "b", "c"] builds DELETE FROM GameItem WHERE gameId IN (?,?,?).
      _stringBuilder.append("DELETE FROM GameItem WHERE gameId IN (")
      // The size is read once, so the placeholder count and the number of bound values agree for
      // this call.
      val _inputSize: Int = items.size
      // One "?" placeholder per game id
      appendPlaceholders(_stringBuilder, _inputSize)
      // With an empty list the text becomes IN (), which SQLite treats as false, so no row is
      // deleted.
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      val _stmt: SQLiteStatement = it.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds in list order starting at index 1. A duplicate id just binds the same value twice,
        // which does not change what IN matches.
        for (_item: String in items) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // One step() runs the whole DELETE. The result is ignored because a DELETE returns no
        // rows. Rows whose gameId is NULL never match IN and remain.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A flow of the row with this packageName, or null while none exists. It re-runs on any change
   * to GameItem, including changes to other packages.
   */
  public override fun observeByKey(packageName: String): Flow<GameItem?> {
    // Built once; the lambda captures packageName, so every re-run binds the same key.
    val _sql: String = "SELECT * FROM GameItem WHERE packageName=?"
    return createFlow(__db, false, arrayOf("GameItem")) {
      val _stmt: SQLiteStatement = it.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The key is bound on each run because each run prepares a fresh statement.
        _stmt.bindText(_argIndex, packageName)
        val _cursorIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
        val _cursorIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "itemType")
        val _cursorIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
        val _cursorIndexOfGameName: Int = getColumnIndexOrThrow(_stmt, "gameName")
        val _cursorIndexOfInstallationSource: Int = getColumnIndexOrThrow(_stmt, "installationSource")
        val _cursorIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _cursorIndexOfGameId: Int = getColumnIndexOrThrow(_stmt, "gameId")
        val _cursorIndexOfInstallTime: Int = getColumnIndexOrThrow(_stmt, "installTime")
        val _cursorIndexOfAddedTime: Int = getColumnIndexOrThrow(_stmt, "addedTime")
        val _cursorIndexOfLastPlayTime: Int = getColumnIndexOrThrow(_stmt, "lastPlayTime")
        val _cursorIndexOfTotalPlayTime: Int = getColumnIndexOrThrow(_stmt, "totalPlayTime")
        val _cursorIndexOfPinned: Int = getColumnIndexOrThrow(_stmt, "pinned")
        val _cursorIndexOfRemoved: Int = getColumnIndexOrThrow(_stmt, "removed")
        val _cursorIndexOfGameIconUrl: Int = getColumnIndexOrThrow(_stmt, "gameIconUrl")
        val _cursorIndexOfCid: Int = getColumnIndexOrThrow(_stmt, "cid")
        val _cursorIndexOfLastUsageEventType: Int = getColumnIndexOrThrow(_stmt, "lastUsageEventType")
        val _cursorIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        val _result: GameItem?
        if (_stmt.step()) {
          val _tmpPackageName: String
          _tmpPackageName = _stmt.getText(_cursorIndexOfPackageName)
          val _tmpItemType: Int
          _tmpItemType = _stmt.getLong(_cursorIndexOfItemType).toInt()
          val _tmpOrderId: Long
          _tmpOrderId = _stmt.getLong(_cursorIndexOfOrderId)
          val _tmpGameName: String?
          if (_stmt.isNull(_cursorIndexOfGameName)) {
            _tmpGameName = null
          } else {
            _tmpGameName = _stmt.getText(_cursorIndexOfGameName)
          }
          val _tmpInstallationSource: String?
          if (_stmt.isNull(_cursorIndexOfInstallationSource)) {
            _tmpInstallationSource = null
          } else {
            _tmpInstallationSource = _stmt.getText(_cursorIndexOfInstallationSource)
          }
          val _tmpGenre: String?
          if (_stmt.isNull(_cursorIndexOfGenre)) {
            _tmpGenre = null
          } else {
            _tmpGenre = _stmt.getText(_cursorIndexOfGenre)
          }
          val _tmpGameId: String?
          if (_stmt.isNull(_cursorIndexOfGameId)) {
            _tmpGameId = null
          } else {
            _tmpGameId = _stmt.getText(_cursorIndexOfGameId)
          }
          val _tmpInstallTime: Long
          _tmpInstallTime = _stmt.getLong(_cursorIndexOfInstallTime)
          val _tmpAddedTime: Long
          _tmpAddedTime = _stmt.getLong(_cursorIndexOfAddedTime)
          val _tmpLastPlayTime: Long
          _tmpLastPlayTime = _stmt.getLong(_cursorIndexOfLastPlayTime)
          val _tmpTotalPlayTime: Long
          _tmpTotalPlayTime = _stmt.getLong(_cursorIndexOfTotalPlayTime)
          val _tmpPinned: Int
          _tmpPinned = _stmt.getLong(_cursorIndexOfPinned).toInt()
          val _tmpRemoved: Int
          _tmpRemoved = _stmt.getLong(_cursorIndexOfRemoved).toInt()
          val _tmpGameIconUrl: String?
          if (_stmt.isNull(_cursorIndexOfGameIconUrl)) {
            _tmpGameIconUrl = null
          } else {
            _tmpGameIconUrl = _stmt.getText(_cursorIndexOfGameIconUrl)
          }
          val _tmpCid: String?
          if (_stmt.isNull(_cursorIndexOfCid)) {
            _tmpCid = null
          } else {
            _tmpCid = _stmt.getText(_cursorIndexOfCid)
          }
          _result = GameItem(_tmpPackageName,_tmpItemType,_tmpOrderId,_tmpGameName,_tmpInstallationSource,_tmpGenre,_tmpGameId,_tmpInstallTime,_tmpAddedTime,_tmpLastPlayTime,_tmpTotalPlayTime,_tmpPinned,_tmpRemoved,_tmpGameIconUrl,_tmpCid)
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfLastUsageEventType).toInt()
          _result.lastUsageEventType = _tmp
          if (_stmt.isNull(_cursorIndexOfLink)) {
            _result.link = null
          } else {
            _result.link = _stmt.getText(_cursorIndexOfLink)
          }
        } else {
          _result = null
        }
        // The labelled return gives this emission's value to createFlow, which then waits for the
        // next table change.
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the update adapter, not the insert adapter, so rows whose packageName is absent are not
   * added. All updates share one transaction: if any statement throws, the earlier updates are
   * rolled back as well.
   */
  public override suspend fun replaceItems(items: List<GameItem>): Unit {
    performSuspending(__db, false, true) {
      // handleMultiple binds and runs the same UPDATE once per item in list order.
      __updateAdapterOfGameItem.handleMultiple(it, items)
    }
  }

  /**
   * Returns every row whose removed is 0, ordered by orderId, as a list rather than a single item.
   * It is the same query as observeLatest, taken once as a snapshot.
   */
  public override suspend fun getFirst(): List<GameItem> {
    return performSuspending(__db, true, false) {
      // The filter matches only removed values equal to 0; any other value, not just 1, leaves a
      // row out.
      val _sql: String = "SELECT * from GameItem WHERE removed=0 ORDER BY orderId ASC"
      val _stmt: SQLiteStatement = it.prepare(_sql)
      try {
        val _cursorIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
        val _cursorIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "itemType")
        val _cursorIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
        val _cursorIndexOfGameName: Int = getColumnIndexOrThrow(_stmt, "gameName")
        val _cursorIndexOfInstallationSource: Int = getColumnIndexOrThrow(_stmt, "installationSource")
        val _cursorIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _cursorIndexOfGameId: Int = getColumnIndexOrThrow(_stmt, "gameId")
        val _cursorIndexOfInstallTime: Int = getColumnIndexOrThrow(_stmt, "installTime")
        val _cursorIndexOfAddedTime: Int = getColumnIndexOrThrow(_stmt, "addedTime")
        val _cursorIndexOfLastPlayTime: Int = getColumnIndexOrThrow(_stmt, "lastPlayTime")
        val _cursorIndexOfTotalPlayTime: Int = getColumnIndexOrThrow(_stmt, "totalPlayTime")
        val _cursorIndexOfPinned: Int = getColumnIndexOrThrow(_stmt, "pinned")
        val _cursorIndexOfRemoved: Int = getColumnIndexOrThrow(_stmt, "removed")
        val _cursorIndexOfGameIconUrl: Int = getColumnIndexOrThrow(_stmt, "gameIconUrl")
        val _cursorIndexOfCid: Int = getColumnIndexOrThrow(_stmt, "cid")
        val _cursorIndexOfLastUsageEventType: Int = getColumnIndexOrThrow(_stmt, "lastUsageEventType")
        val _cursorIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        val _result: MutableList<GameItem> = mutableListOf<GameItem>()
        // Every matching row is read, so the cost grows with the table size.
        while (_stmt.step()) {
          val _item: GameItem
          val _tmpPackageName: String
          _tmpPackageName = _stmt.getText(_cursorIndexOfPackageName)
          val _tmpItemType: Int
          _tmpItemType = _stmt.getLong(_cursorIndexOfItemType).toInt()
          val _tmpOrderId: Long
          _tmpOrderId = _stmt.getLong(_cursorIndexOfOrderId)
          val _tmpGameName: String?
          if (_stmt.isNull(_cursorIndexOfGameName)) {
            _tmpGameName = null
          } else {
            _tmpGameName = _stmt.getText(_cursorIndexOfGameName)
          }
          val _tmpInstallationSource: String?
          if (_stmt.isNull(_cursorIndexOfInstallationSource)) {
            _tmpInstallationSource = null
          } else {
            _tmpInstallationSource = _stmt.getText(_cursorIndexOfInstallationSource)
          }
          val _tmpGenre: String?
          if (_stmt.isNull(_cursorIndexOfGenre)) {
            _tmpGenre = null
          } else {
            _tmpGenre = _stmt.getText(_cursorIndexOfGenre)
          }
          val _tmpGameId: String?
          if (_stmt.isNull(_cursorIndexOfGameId)) {
            _tmpGameId = null
          } else {
            _tmpGameId = _stmt.getText(_cursorIndexOfGameId)
          }
          val _tmpInstallTime: Long
          _tmpInstallTime = _stmt.getLong(_cursorIndexOfInstallTime)
          val _tmpAddedTime: Long
          _tmpAddedTime = _stmt.getLong(_cursorIndexOfAddedTime)
          val _tmpLastPlayTime: Long
          _tmpLastPlayTime = _stmt.getLong(_cursorIndexOfLastPlayTime)
          val _tmpTotalPlayTime: Long
          _tmpTotalPlayTime = _stmt.getLong(_cursorIndexOfTotalPlayTime)
          val _tmpPinned: Int
          _tmpPinned = _stmt.getLong(_cursorIndexOfPinned).toInt()
          val _tmpRemoved: Int
          _tmpRemoved = _stmt.getLong(_cursorIndexOfRemoved).toInt()
          val _tmpGameIconUrl: String?
          if (_stmt.isNull(_cursorIndexOfGameIconUrl)) {
            _tmpGameIconUrl = null
          } else {
            _tmpGameIconUrl = _stmt.getText(_cursorIndexOfGameIconUrl)
          }
          val _tmpCid: String?
          if (_stmt.isNull(_cursorIndexOfCid)) {
            _tmpCid = null
          } else {
            _tmpCid = _stmt.getText(_cursorIndexOfCid)
          }
          _item =
              GameItem(_tmpPackageName,_tmpItemType,_tmpOrderId,_tmpGameName,_tmpInstallationSource,_tmpGenre,_tmpGameId,_tmpInstallTime,_tmpAddedTime,_tmpLastPlayTime,_tmpTotalPlayTime,_tmpPinned,_tmpRemoved,_tmpGameIconUrl,_tmpCid)
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfLastUsageEventType).toInt()
          _item.lastUsageEventType = _tmp
          if (_stmt.isNull(_cursorIndexOfLink)) {
            _item.link = null
          } else {
            _item.link = _stmt.getText(_cursorIndexOfLink)
          }
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the row with the largest installTime, whatever its itemType or removed value, or null
   * when the table is empty.
   */
  public override suspend fun getLast(): GameItem? {
    return performSuspending(__db, true, false) {
      // Example: installTime values 10, 40 and 25 give the 40 row. A NULL installTime sorts lowest
      // under DESC in SQLite, so such a row wins only if every row is NULL.
      val _sql: String = "SELECT * FROM GameItem ORDER BY installTime DESC LIMIT 1"
      val _stmt: SQLiteStatement = it.prepare(_sql)
      try {
        val _cursorIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
        val _cursorIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "itemType")
        val _cursorIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
        val _cursorIndexOfGameName: Int = getColumnIndexOrThrow(_stmt, "gameName")
        val _cursorIndexOfInstallationSource: Int = getColumnIndexOrThrow(_stmt, "installationSource")
        val _cursorIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _cursorIndexOfGameId: Int = getColumnIndexOrThrow(_stmt, "gameId")
        val _cursorIndexOfInstallTime: Int = getColumnIndexOrThrow(_stmt, "installTime")
        val _cursorIndexOfAddedTime: Int = getColumnIndexOrThrow(_stmt, "addedTime")
        val _cursorIndexOfLastPlayTime: Int = getColumnIndexOrThrow(_stmt, "lastPlayTime")
        val _cursorIndexOfTotalPlayTime: Int = getColumnIndexOrThrow(_stmt, "totalPlayTime")
        val _cursorIndexOfPinned: Int = getColumnIndexOrThrow(_stmt, "pinned")
        val _cursorIndexOfRemoved: Int = getColumnIndexOrThrow(_stmt, "removed")
        val _cursorIndexOfGameIconUrl: Int = getColumnIndexOrThrow(_stmt, "gameIconUrl")
        val _cursorIndexOfCid: Int = getColumnIndexOrThrow(_stmt, "cid")
        val _cursorIndexOfLastUsageEventType: Int = getColumnIndexOrThrow(_stmt, "lastUsageEventType")
        val _cursorIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        val _result: GameItem?
        if (_stmt.step()) {
          val _tmpPackageName: String
          _tmpPackageName = _stmt.getText(_cursorIndexOfPackageName)
          val _tmpItemType: Int
          _tmpItemType = _stmt.getLong(_cursorIndexOfItemType).toInt()
          val _tmpOrderId: Long
          _tmpOrderId = _stmt.getLong(_cursorIndexOfOrderId)
          val _tmpGameName: String?
          if (_stmt.isNull(_cursorIndexOfGameName)) {
            _tmpGameName = null
          } else {
            _tmpGameName = _stmt.getText(_cursorIndexOfGameName)
          }
          val _tmpInstallationSource: String?
          if (_stmt.isNull(_cursorIndexOfInstallationSource)) {
            _tmpInstallationSource = null
          } else {
            _tmpInstallationSource = _stmt.getText(_cursorIndexOfInstallationSource)
          }
          val _tmpGenre: String?
          if (_stmt.isNull(_cursorIndexOfGenre)) {
            _tmpGenre = null
          } else {
            _tmpGenre = _stmt.getText(_cursorIndexOfGenre)
          }
          val _tmpGameId: String?
          if (_stmt.isNull(_cursorIndexOfGameId)) {
            _tmpGameId = null
          } else {
            _tmpGameId = _stmt.getText(_cursorIndexOfGameId)
          }
          val _tmpInstallTime: Long
          _tmpInstallTime = _stmt.getLong(_cursorIndexOfInstallTime)
          val _tmpAddedTime: Long
          _tmpAddedTime = _stmt.getLong(_cursorIndexOfAddedTime)
          val _tmpLastPlayTime: Long
          _tmpLastPlayTime = _stmt.getLong(_cursorIndexOfLastPlayTime)
          val _tmpTotalPlayTime: Long
          _tmpTotalPlayTime = _stmt.getLong(_cursorIndexOfTotalPlayTime)
          val _tmpPinned: Int
          _tmpPinned = _stmt.getLong(_cursorIndexOfPinned).toInt()
          val _tmpRemoved: Int
          _tmpRemoved = _stmt.getLong(_cursorIndexOfRemoved).toInt()
          val _tmpGameIconUrl: String?
          if (_stmt.isNull(_cursorIndexOfGameIconUrl)) {
            _tmpGameIconUrl = null
          } else {
            _tmpGameIconUrl = _stmt.getText(_cursorIndexOfGameIconUrl)
          }
          val _tmpCid: String?
          if (_stmt.isNull(_cursorIndexOfCid)) {
            _tmpCid = null
          } else {
            _tmpCid = _stmt.getText(_cursorIndexOfCid)
          }
          _result = GameItem(_tmpPackageName,_tmpItemType,_tmpOrderId,_tmpGameName,_tmpInstallationSource,_tmpGenre,_tmpGameId,_tmpInstallTime,_tmpAddedTime,_tmpLastPlayTime,_tmpTotalPlayTime,_tmpPinned,_tmpRemoved,_tmpGameIconUrl,_tmpCid)
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfLastUsageEventType).toInt()
          _result.lastUsageEventType = _tmp
          if (_stmt.isNull(_cursorIndexOfLink)) {
            _result.link = null
          } else {
            _result.link = _stmt.getText(_cursorIndexOfLink)
          }
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The same SQL as getFirst, as a flow: the whole ordered list is rebuilt and emitted after each
   * change to GameItem.
   */
  public override fun observeLatest(): Flow<List<GameItem>> {
    val _sql: String = "SELECT * from GameItem WHERE removed=0 ORDER BY orderId ASC"
    // Not in a transaction and watching only GameItem; changes to other tables do not trigger a
    // new emission.
    return createFlow(__db, false, arrayOf("GameItem")) {
      val _stmt: SQLiteStatement = it.prepare(_sql)
      try {
        val _cursorIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
        val _cursorIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "itemType")
        val _cursorIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
        val _cursorIndexOfGameName: Int = getColumnIndexOrThrow(_stmt, "gameName")
        val _cursorIndexOfInstallationSource: Int = getColumnIndexOrThrow(_stmt, "installationSource")
        val _cursorIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
        val _cursorIndexOfGameId: Int = getColumnIndexOrThrow(_stmt, "gameId")
        val _cursorIndexOfInstallTime: Int = getColumnIndexOrThrow(_stmt, "installTime")
        val _cursorIndexOfAddedTime: Int = getColumnIndexOrThrow(_stmt, "addedTime")
        val _cursorIndexOfLastPlayTime: Int = getColumnIndexOrThrow(_stmt, "lastPlayTime")
        val _cursorIndexOfTotalPlayTime: Int = getColumnIndexOrThrow(_stmt, "totalPlayTime")
        val _cursorIndexOfPinned: Int = getColumnIndexOrThrow(_stmt, "pinned")
        val _cursorIndexOfRemoved: Int = getColumnIndexOrThrow(_stmt, "removed")
        val _cursorIndexOfGameIconUrl: Int = getColumnIndexOrThrow(_stmt, "gameIconUrl")
        val _cursorIndexOfCid: Int = getColumnIndexOrThrow(_stmt, "cid")
        val _cursorIndexOfLastUsageEventType: Int = getColumnIndexOrThrow(_stmt, "lastUsageEventType")
        val _cursorIndexOfLink: Int = getColumnIndexOrThrow(_stmt, "link")
        // A new list is built for each emission, so lists already handed to collectors are not
        // changed afterwards.
        val _result: MutableList<GameItem> = mutableListOf<GameItem>()
        while (_stmt.step()) {
          val _item: GameItem
          val _tmpPackageName: String
          _tmpPackageName = _stmt.getText(_cursorIndexOfPackageName)
          val _tmpItemType: Int
          _tmpItemType = _stmt.getLong(_cursorIndexOfItemType).toInt()
          val _tmpOrderId: Long
          _tmpOrderId = _stmt.getLong(_cursorIndexOfOrderId)
          val _tmpGameName: String?
          if (_stmt.isNull(_cursorIndexOfGameName)) {
            _tmpGameName = null
          } else {
            _tmpGameName = _stmt.getText(_cursorIndexOfGameName)
          }
          val _tmpInstallationSource: String?
          if (_stmt.isNull(_cursorIndexOfInstallationSource)) {
            _tmpInstallationSource = null
          } else {
            _tmpInstallationSource = _stmt.getText(_cursorIndexOfInstallationSource)
          }
          val _tmpGenre: String?
          if (_stmt.isNull(_cursorIndexOfGenre)) {
            _tmpGenre = null
          } else {
            _tmpGenre = _stmt.getText(_cursorIndexOfGenre)
          }
          val _tmpGameId: String?
          if (_stmt.isNull(_cursorIndexOfGameId)) {
            _tmpGameId = null
          } else {
            _tmpGameId = _stmt.getText(_cursorIndexOfGameId)
          }
          val _tmpInstallTime: Long
          _tmpInstallTime = _stmt.getLong(_cursorIndexOfInstallTime)
          val _tmpAddedTime: Long
          _tmpAddedTime = _stmt.getLong(_cursorIndexOfAddedTime)
          val _tmpLastPlayTime: Long
          _tmpLastPlayTime = _stmt.getLong(_cursorIndexOfLastPlayTime)
          val _tmpTotalPlayTime: Long
          _tmpTotalPlayTime = _stmt.getLong(_cursorIndexOfTotalPlayTime)
          val _tmpPinned: Int
          _tmpPinned = _stmt.getLong(_cursorIndexOfPinned).toInt()
          val _tmpRemoved: Int
          _tmpRemoved = _stmt.getLong(_cursorIndexOfRemoved).toInt()
          val _tmpGameIconUrl: String?
          if (_stmt.isNull(_cursorIndexOfGameIconUrl)) {
            _tmpGameIconUrl = null
          } else {
            _tmpGameIconUrl = _stmt.getText(_cursorIndexOfGameIconUrl)
          }
          val _tmpCid: String?
          if (_stmt.isNull(_cursorIndexOfCid)) {
            _tmpCid = null
          } else {
            _tmpCid = _stmt.getText(_cursorIndexOfCid)
          }
          _item =
              GameItem(_tmpPackageName,_tmpItemType,_tmpOrderId,_tmpGameName,_tmpInstallationSource,_tmpGenre,_tmpGameId,_tmpInstallTime,_tmpAddedTime,_tmpLastPlayTime,_tmpTotalPlayTime,_tmpPinned,_tmpRemoved,_tmpGameIconUrl,_tmpCid)
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfLastUsageEventType).toInt()
          _item.lastUsageEventType = _tmp
          if (_stmt.isNull(_cursorIndexOfLink)) {
            _item.link = null
          } else {
            _item.link = _stmt.getText(_cursorIndexOfLink)
          }
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Binds each item's packageName into the same DELETE in list order inside one transaction. Items
   * with no row are skipped without error, and only the packageName of each item matters.
   */
  public override suspend fun deleteItems(items: List<GameItem>): Unit {
    performSuspending(__db, false, true) {
      __deleteAdapterOfGameItem.handleMultiple(it, items)
    }
  }

  /**
   * Single-item form of deleteItems: one DELETE keyed by packageName in its own writer
   * transaction. The affected-row count is discarded.
   */
  override suspend fun deleteItem(item: GameItem) {
    performSuspending(__db, false, true) { _connection -> __deleteAdapterOfGameItem.handle(_connection, item) }
  }

  public companion object {
    // This DAO needs no type converters.
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
