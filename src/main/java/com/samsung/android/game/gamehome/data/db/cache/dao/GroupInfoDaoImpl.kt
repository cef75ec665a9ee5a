/*
 * Caches GroupInfo rows in a Room table, looked up by groupType and groupId, with gameList held as
 * JSON text through GroupGameInfoListConverter. Insert and delete each go through an adapter built
 * once in init, and lookups map result columns back into GroupInfo one field at a time. Every call
 * except observeGroupInfo runs through performBlocking and holds the calling thread until the
 * database work finishes; writes use a transaction and reads a read-only connection.
 * observeGroupInfo returns a Flow that reruns its query whenever the GroupInfo table changes. The
 * same row mapping appears in three methods and must be kept in step when a column changes.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.cache.converters.GroupGameInfoListConverter
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupInfo
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
class GroupInfoDaoImpl(
  __db: RoomDatabase,
) : CachedGroupInfoDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfGroupInfo: EntityInsertAdapter<GroupInfo>

  /**
   * Matches rows on groupType and groupId only, so the other fields of the entity passed in do not
   * affect which row is removed.
   */
  private val __deleteAdapterOfGroupInfo: EntityDeleteOrUpdateAdapter<GroupInfo>
  init {
    this.__db = __db
    this.__deleteAdapterOfGroupInfo = object : EntityDeleteOrUpdateAdapter<GroupInfo>() {
      protected override fun createQuery(): String {
        return "DELETE FROM `GroupInfo` WHERE `groupType` = ? AND `groupId` = ?"
      }

      protected override fun bind(statement: SQLiteStatement, entity: GroupInfo) {
        // Positions 1 and 2 follow the order of the two placeholders in the DELETE.
        statement.bindText(1, entity.groupType)
        statement.bindText(2, entity.groupId)
      }
    }
    this.__insertAdapterOfGroupInfo = object : EntityInsertAdapter<GroupInfo>() {
      protected override fun createQuery(): String {
        // With OR REPLACE, an insert that conflicts with a uniqueness constraint of the table
        // overwrites the existing row instead of failing.
        return "INSERT OR REPLACE INTO `GroupInfo` (`groupType`,`groupId`,`logKey`,`title`,`description`,`totalNum`,`pageIndex`,`gameList`,`timeStamp`,`locale`) VALUES (?,?,?,?,?,?,?,?,?,?)"
      }

      protected override fun bind(statement: SQLiteStatement, entity: GroupInfo) {
        statement.bindText(1, entity.groupType)
        statement.bindText(2, entity.groupId)
        statement.bindText(3, entity.logKey)
        statement.bindText(4, entity.title)
        statement.bindText(5, entity.description)
        // Int fields are widened to Long because integer binding takes a Long, and the reads
        // narrow them back with toInt.
        statement.bindLong(6, entity.totalNum.toLong())
        statement.bindLong(7, entity.pageIndex.toLong())
        // The list is stored as text. fromJson must be able to read what toJson writes, or every
        // later read of this row fails.
        statement.bindText(8, gameListConverter.toJson(entity.gameList))
        statement.bindLong(9, entity.timeStamp)
        statement.bindText(10, entity.locale)
      }
    }
  }

  /**
   * It is declared after init, yet the insert adapter's bind reads it only when an insert runs,
   * after construction has assigned it.
   */
  private val gameListConverter: GroupGameInfoListConverter =
      GroupGameInfoListConverter()

  override fun insertGroupInfo(group: GroupInfo) {
    // Blocks the caller. isReadOnly is false and inTransaction is true, so the insert commits as
    // one transaction.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfGroupInfo.insert(_connection, group)
    }
  }

  override fun deleteGroupInfo(groupInfo: GroupInfo) {
    // handle runs the DELETE. When no row matches, nothing changes and no error is raised, and the
    // count of removed rows is dropped.
    performBlocking(__db, false, true) { _connection ->
      __deleteAdapterOfGroupInfo.handle(_connection, groupInfo)
    }
  }

  /**
   * Returns at most one GroupInfo: the first matching row, or null when none matches.
   */
  override fun getGroupInfo(type: String, id: String): GroupInfo? {
    val _sql: String = "SELECT * FROM `GroupInfo` WHERE groupType = ? AND groupId = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // type binds to groupType and id to groupId, in the order of the placeholders.
        _stmt.bindText(_argIndex, type)
        _argIndex = 2
        _stmt.bindText(_argIndex, id)
        // Each column is looked up by name in the SELECT * result, and a column missing from the
        // schema throws before stepping.
        val _columnIndexOfGroupType: Int = getColumnIndexOrThrow(_stmt, "groupType")
        val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
        val _columnIndexOfLogKey: Int = getColumnIndexOrThrow(_stmt, "logKey")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfTotalNum: Int = getColumnIndexOrThrow(_stmt, "totalNum")
        val _columnIndexOfPageIndex: Int = getColumnIndexOrThrow(_stmt, "pageIndex")
        val _columnIndexOfGameList: Int = getColumnIndexOrThrow(_stmt, "gameList")
        val _columnIndexOfTimeStamp: Int = getColumnIndexOrThrow(_stmt, "timeStamp")
        val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt, "locale")
        val _result: GroupInfo?
        if (_stmt.step()) {
          val _tmpGroupType: String
          _tmpGroupType = _stmt.getText(_columnIndexOfGroupType)
          val _tmpGroupId: String
          _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
          val _tmpLogKey: String
          _tmpLogKey = _stmt.getText(_columnIndexOfLogKey)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpTotalNum: Int
          // toInt keeps only the low 32 bits, so a stored value outside the Int range would come
          // back changed.
          _tmpTotalNum = _stmt.getLong(_columnIndexOfTotalNum).toInt()
          val _tmpPageIndex: Int
          _tmpPageIndex = _stmt.getLong(_columnIndexOfPageIndex).toInt()
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGameList)
          val _tmpGameList = gameListConverter.fromJson(_tmp)
          val _tmpTimeStamp: Long
          _tmpTimeStamp = _stmt.getLong(_columnIndexOfTimeStamp)
          val _tmpLocale: String
          _tmpLocale = _stmt.getText(_columnIndexOfLocale)
          // toMutableList copies the converted list into a new mutable list before it goes into
          // GroupInfo.
          _result = GroupInfo(_tmpGroupType,_tmpGroupId,_tmpLogKey,_tmpTitle,_tmpDescription,_tmpTotalNum,_tmpPageIndex,_tmpGameList.toMutableList(),_tmpTimeStamp,_tmpLocale)
        } else {
          _result = null
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the matching row or null, then emits again after any write to the GroupInfo table,
   * including writes to other groups. A collector can therefore receive equal values in a row.
   */
  override fun observeGroupInfo(type: String, id: String): Flow<GroupInfo?> {
    val _sql: String = "SELECT * FROM `GroupInfo` WHERE groupType = ? AND groupId = ?"
    // inTransaction is false, so each run is a plain read; the table list decides when the query
    // reruns.
    return createFlow(__db, false, arrayOf("GroupInfo")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, type)
        _argIndex = 2
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfGroupType: Int = getColumnIndexOrThrow(_stmt, "groupType")
        val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
        val _columnIndexOfLogKey: Int = getColumnIndexOrThrow(_stmt, "logKey")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfTotalNum: Int = getColumnIndexOrThrow(_stmt, "totalNum")
        val _columnIndexOfPageIndex: Int = getColumnIndexOrThrow(_stmt, "pageIndex")
        val _columnIndexOfGameList: Int = getColumnIndexOrThrow(_stmt, "gameList")
        val _columnIndexOfTimeStamp: Int = getColumnIndexOrThrow(_stmt, "timeStamp")
        val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt, "locale")
        val _result: GroupInfo?
        if (_stmt.step()) {
          val _tmpGroupType: String
          _tmpGroupType = _stmt.getText(_columnIndexOfGroupType)
          val _tmpGroupId: String
          _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
          val _tmpLogKey: String
          _tmpLogKey = _stmt.getText(_columnIndexOfLogKey)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpTotalNum: Int
          _tmpTotalNum = _stmt.getLong(_columnIndexOfTotalNum).toInt()
          val _tmpPageIndex: Int
          _tmpPageIndex = _stmt.getLong(_columnIndexOfPageIndex).toInt()
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGameList)
          val _tmpGameList = gameListConverter.fromJson(_tmp)
          val _tmpTimeStamp: Long
          _tmpTimeStamp = _stmt.getLong(_columnIndexOfTimeStamp)
          val _tmpLocale: String
          _tmpLocale = _stmt.getText(_columnIndexOfLocale)
          _result = GroupInfo(_tmpGroupType,_tmpGroupId,_tmpLogKey,_tmpTitle,_tmpDescription,_tmpTotalNum,_tmpPageIndex,_tmpGameList.toMutableList(),_tmpTimeStamp,_tmpLocale)
        } else {
          _result = null
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every cached group in no fixed order; an empty table gives an empty list.
   */
  override fun getAll(): List<GroupInfo> {
    val _sql: String = "SELECT * FROM GroupInfo"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are resolved once, before stepping, and reused for every row.
        val _columnIndexOfGroupType: Int = getColumnIndexOrThrow(_stmt, "groupType")
        val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
        val _columnIndexOfLogKey: Int = getColumnIndexOrThrow(_stmt, "logKey")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfTotalNum: Int = getColumnIndexOrThrow(_stmt, "totalNum")
        val _columnIndexOfPageIndex: Int = getColumnIndexOrThrow(_stmt, "pageIndex")
        val _columnIndexOfGameList: Int = getColumnIndexOrThrow(_stmt, "gameList")
        val _columnIndexOfTimeStamp: Int = getColumnIndexOrThrow(_stmt, "timeStamp")
        val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt, "locale")
        val _result: MutableList<GroupInfo> = mutableListOf()
        while (_stmt.step()) {
          val _item: GroupInfo
          val _tmpGroupType: String
          _tmpGroupType = _stmt.getText(_columnIndexOfGroupType)
          val _tmpGroupId: String
          _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
          val _tmpLogKey: String
          _tmpLogKey = _stmt.getText(_columnIndexOfLogKey)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpTotalNum: Int
          _tmpTotalNum = _stmt.getLong(_columnIndexOfTotalNum).toInt()
          val _tmpPageIndex: Int
          _tmpPageIndex = _stmt.getLong(_columnIndexOfPageIndex).toInt()
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfGameList)
          val _tmpGameList = gameListConverter.fromJson(_tmp)
          val _tmpTimeStamp: Long
          _tmpTimeStamp = _stmt.getLong(_columnIndexOfTimeStamp)
          val _tmpLocale: String
          _tmpLocale = _stmt.getText(_columnIndexOfLocale)
          _item = GroupInfo(_tmpGroupType,_tmpGroupId,_tmpLogKey,_tmpTitle,_tmpDescription,_tmpTotalNum,_tmpPageIndex,_tmpGameList.toMutableList(),_tmpTimeStamp,_tmpLocale)
          _result.add(_item)
        }
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns an empty list; the one converter this class uses is created as its own field.
   */
  companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
