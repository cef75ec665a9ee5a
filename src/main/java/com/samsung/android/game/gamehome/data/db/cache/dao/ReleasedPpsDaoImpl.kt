/*
 * Caches a single ReleasedPpsResponse in the ReleasedPps table. insertPps writes it through an
 * INSERT OR REPLACE adapter inside a blocking write transaction, turning ppList into JSON text
 * with ServiceAgreementListConverter. getAll exposes a Flow that reads the table back and rebuilds
 * the list with the same converter instance. The flow reruns its query when ReleasedPps changes,
 * so a later insertPps reaches existing collectors.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao

import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ServiceAgreement
import android.annotation.SuppressLint
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.samsung.android.game.gamehome.data.db.cache.converters.ServiceAgreementListConverter
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedPpsResponse

import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@SuppressLint("RestrictedApi")
class ReleasedPpsDaoImpl(
    __db: RoomDatabase
) : ReleasedPpsDao {
  /**
   * One converter instance serves both the insert binding and the read path.
   */
  private val __converters: ServiceAgreementListConverter = ServiceAgreementListConverter()

  private val __db: RoomDatabase

  private val __insertAdapterOfReleasedPpsResponse: EntityInsertAdapter<ReleasedPpsResponse>
  init {
    this.__db = __db
    this.__insertAdapterOfReleasedPpsResponse = object : EntityInsertAdapter<ReleasedPpsResponse>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `ReleasedPps` (`resultCode`,`ppList`,`id`,`timeStamp`,`locale`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ReleasedPpsResponse) {
        statement.bindText(1, entity.resultCode)
        // The string list is stored as one text column. getAll turns it back into a list with
        // fromJson, so the two converter methods must stay inverse.
        val _tmp: String = __converters.toJson(entity.ppList)
        statement.bindText(2, _tmp)
        // id is an Int widened to Long for binding, and getAll narrows it back with toInt. For
        // example, 42 goes in as 42L and comes back as 42.
        statement.bindLong(3, entity.id.toLong())
        statement.bindLong(4, entity.timeStamp)
        statement.bindText(5, entity.locale)
      }
    }
  }

  /**
   * Runs on the caller's thread and blocks until the write transaction ends. A response that
   * clashes with a stored key replaces that row.
   */
  public override fun insertPps(releasedPpsResponse: ReleasedPpsResponse) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfReleasedPpsResponse.insert(_connection, releasedPpsResponse)
    }
  }

  public override fun getAll(): Flow<ReleasedPpsResponse?> {
    val _sql: String = "SELECT * FROM ReleasedPps"
    // Watches only ReleasedPps and reruns the query without a transaction each time that table is
    // invalidated.
    return createFlow(__db, false, arrayOf("ReleasedPps")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name, and a missing one throws before any row is read.
        val _columnIndexOfResultCode: Int = getColumnIndexOrThrow(_stmt, "resultCode")
        val _columnIndexOfPpList: Int = getColumnIndexOrThrow(_stmt, "ppList")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimeStamp: Int = getColumnIndexOrThrow(_stmt, "timeStamp")
        val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt, "locale")
        val _result: ReleasedPpsResponse?
        if (_stmt.step()) {
          val _tmpResultCode: String
          _tmpResultCode = _stmt.getText(_columnIndexOfResultCode)
          val _tmpPpList: List<ServiceAgreement>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfPpList)
          _tmpPpList = __converters.fromJson(_tmp)
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTimeStamp: Long
          _tmpTimeStamp = _stmt.getLong(_columnIndexOfTimeStamp)
          val _tmpLocale: String
          _tmpLocale = _stmt.getText(_columnIndexOfLocale)
          _result = ReleasedPpsResponse(_tmpResultCode,_tmpPpList,_tmpId,_tmpTimeStamp,_tmpLocale)
        } else {
          _result = null
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Reports no required converters, because the list converter is created directly in this
     * class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
