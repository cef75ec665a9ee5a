/*
 * Stores, looks up and streams cached Notice rows through Room, mapping nine Notice properties to
 * same-named columns of the Notice table. Writes run through performBlocking as write
 * transactions: clear empties the table and insertAll upserts a batch through the insert adapter
 * built in init. Reads map rows back column by column. get returns at most one notice for an id,
 * while getAll wraps its query in a Room Flow that emits a fresh list whenever the Notice table
 * changes.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
public class NoticeDaoImpl(
  __db: RoomDatabase,
) : NoticeDao {
  /**
   * Database that every method below runs its statements against, through performBlocking or
   * createFlow.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfNotice: EntityInsertAdapter<Notice>

  private val __deleteAdapterOfNotice: EntityDeleteOrUpdateAdapter<Notice>
  init {
    this.__db = __db
    // With INSERT OR REPLACE, a notice that clashes with an existing row on a primary or unique
    // key replaces that row instead of failing.
    this.__insertAdapterOfNotice = object : EntityInsertAdapter<Notice>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Notice` (`id`,`versionDate`,`type`,`title`,`description`,`postStartDate`,`state`,`timeStamp`,`locale`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Notice) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.versionDate)
        statement.bindText(3, entity.type)
        statement.bindText(4, entity.title)
        statement.bindText(5, entity.description)
        statement.bindText(6, entity.postStartDate)
        // state is an Int, but SQLite binds integers as 64-bit values, so it is widened here and
        // narrowed back with toInt() on read: a state of 3 is stored as 3L and read back as 3.
        statement.bindLong(7, entity.state.toLong())
        statement.bindLong(8, entity.timeStamp)
        statement.bindText(9, entity.locale)
      }
    }
    this.__deleteAdapterOfNotice = object : EntityDeleteOrUpdateAdapter<Notice>() {
      protected override fun createQuery(): String = "DELETE FROM `Notice` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Notice) {
        statement.bindText(1, entity.id)
      }
    }
  }

  public override fun clear() {
    // The flags are read-only = false and in-transaction = true, so the delete runs as one write
    // transaction; on an empty table it removes nothing and raises no error.
    performBlocking(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM Notice"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  public override fun insertAll(noticeList: List<Notice>) {
    // The whole list is inserted inside one write transaction, so an exception partway through
    // rolls back the rows already written from the batch; an empty list writes nothing.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfNotice.insert(_connection, noticeList)
    }
  }

  public override fun `get`(id: String): Notice? {
    val _sql: String = "SELECT * FROM Notice WHERE id = ?"
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Column positions are looked up by name once, before stepping, so SELECT * works whatever
        // the column order is; a missing column throws rather than producing a partial notice.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfVersionDate: Int = getColumnIndexOrThrow(_stmt, "versionDate")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfPostStartDate: Int = getColumnIndexOrThrow(_stmt, "postStartDate")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfTimeStamp: Int = getColumnIndexOrThrow(_stmt, "timeStamp")
        val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt, "locale")
        val _result: Notice?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpVersionDate: String
          _tmpVersionDate = _stmt.getText(_columnIndexOfVersionDate)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpPostStartDate: String
          _tmpPostStartDate = _stmt.getText(_columnIndexOfPostStartDate)
          val _tmpState: Int
          _tmpState = _stmt.getLong(_columnIndexOfState).toInt()
          val _tmpTimeStamp: Long
          _tmpTimeStamp = _stmt.getLong(_columnIndexOfTimeStamp)
          val _tmpLocale: String
          _tmpLocale = _stmt.getText(_columnIndexOfLocale)
          _result =
              Notice(_tmpId,_tmpVersionDate,_tmpType,_tmpTitle,_tmpDescription,_tmpPostStartDate,_tmpState,_tmpTimeStamp,_tmpLocale)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  public override fun getAll(): Flow<List<Notice>> {
    // These columns are text, so they sort by string comparison: under DESC, "3" comes before
    // "20". Rows with equal postStartDate are then ordered by versionDate.
    val _sql: String = "SELECT * FROM Notice ORDER BY postStartDate DESC, versionDate DESC"
    // With inTransaction = false and the table list ["Notice"], Room emits once on collection and
    // then re-runs this query and emits a new list whenever the Notice table is invalidated.
    return createFlow(__db, false, arrayOf("Notice")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfVersionDate: Int = getColumnIndexOrThrow(_stmt, "versionDate")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfPostStartDate: Int = getColumnIndexOrThrow(_stmt, "postStartDate")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfTimeStamp: Int = getColumnIndexOrThrow(_stmt, "timeStamp")
        val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt, "locale")
        val _result: MutableList<Notice> = mutableListOf()
        // Each row becomes one Notice, in query order; an empty table yields an empty list, not
        // null.
        while (_stmt.step()) {
          val _item: Notice
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpVersionDate: String
          _tmpVersionDate = _stmt.getText(_columnIndexOfVersionDate)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpPostStartDate: String
          _tmpPostStartDate = _stmt.getText(_columnIndexOfPostStartDate)
          val _tmpState: Int
          _tmpState = _stmt.getLong(_columnIndexOfState).toInt()
          val _tmpTimeStamp: Long
          _tmpTimeStamp = _stmt.getLong(_columnIndexOfTimeStamp)
          val _tmpLocale: String
          _tmpLocale = _stmt.getText(_columnIndexOfLocale)
          _item =
              Notice(_tmpId,_tmpVersionDate,_tmpType,_tmpTitle,_tmpDescription,_tmpPostStartDate,_tmpState,_tmpTimeStamp,_tmpLocale)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
