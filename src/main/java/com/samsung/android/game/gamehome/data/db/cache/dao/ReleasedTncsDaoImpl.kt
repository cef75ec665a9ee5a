/*
 * Caches a single ReleasedTncsResponse in the ReleasedTncs table. insertTncs stores it with an
 * INSERT OR REPLACE adapter inside a blocking write transaction, and tncList is written as JSON
 * text through ServiceAgreementListConverter. getAll returns a Flow that selects from the same
 * table and turns that text back into a list with the same converter instance. The flow watches
 * ReleasedTncs, so each insert made through this database reaches active collectors as a new
 * value.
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
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedTncsResponse

import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@SuppressLint("RestrictedApi")
class ReleasedTncsDaoImpl(
    __db: RoomDatabase
) : ReleasedTncsDao {
  /**
   * A single converter instance is shared by the insert adapter and getAll, so both sides use the
   * same JSON mapping.
   */
  private val __converters: ServiceAgreementListConverter = ServiceAgreementListConverter()

  private val __db: RoomDatabase

  private val __insertAdapterOfReleasedTncsResponse: EntityInsertAdapter<ReleasedTncsResponse>
  init {
    this.__db = __db
    this.__insertAdapterOfReleasedTncsResponse =
        object : EntityInsertAdapter<ReleasedTncsResponse>() {
          protected override fun createQuery(): String = "INSERT OR REPLACE INTO `ReleasedTncs` (`resultCode`,`tncList`,`id`,`timeStamp`,`locale`) VALUES (?,?,?,?,?)"

          protected override fun bind(statement: SQLiteStatement, entity: ReleasedTncsResponse) {
            statement.bindText(1, entity.resultCode)
            // tncList is stored as one text column. getAll restores it with fromJson, so the two
            // converter methods must stay inverse.
            val _tmp: String = __converters.toJson(entity.tncList)
            statement.bindText(2, _tmp)
            // The Int id is bound as a Long and narrowed again with toInt on read. A stored 7
            // returns as 7, and any value written here always fits in an Int.
            statement.bindLong(3, entity.id.toLong())
            statement.bindLong(4, entity.timeStamp)
            statement.bindText(5, entity.locale)
          }
        }
  }

  /**
   * Blocks the calling thread for a write inside a transaction. A row clashing with an existing
   * key is replaced rather than rejected.
   */
  public override fun insertTncs(releasedTncsResponse: ReleasedTncsResponse) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfReleasedTncsResponse.insert(_connection, releasedTncsResponse)
    }
  }

  public override fun getAll(): Flow<ReleasedTncsResponse?> {
    val _sql: String = "SELECT * FROM ReleasedTncs"
    // Only ReleasedTncs is listed, so writes to other tables do not rerun this query. The false
    // flag keeps the read outside a transaction.
    return createFlow(__db, false, arrayOf("ReleasedTncs")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A column missing from the table makes getColumnIndexOrThrow throw before the first step.
        val _columnIndexOfResultCode: Int = getColumnIndexOrThrow(_stmt, "resultCode")
        val _columnIndexOfTncList: Int = getColumnIndexOrThrow(_stmt, "tncList")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimeStamp: Int = getColumnIndexOrThrow(_stmt, "timeStamp")
        val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt, "locale")
        val _result: ReleasedTncsResponse?
        if (_stmt.step()) {
          val _tmpResultCode: String
          _tmpResultCode = _stmt.getText(_columnIndexOfResultCode)
          val _tmpTncList: List<ServiceAgreement>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTncList)
          _tmpTncList = __converters.fromJson(_tmp)
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTimeStamp: Long
          _tmpTimeStamp = _stmt.getLong(_columnIndexOfTimeStamp)
          val _tmpLocale: String
          _tmpLocale = _stmt.getText(_columnIndexOfLocale)
          _result = ReleasedTncsResponse(_tmpResultCode,_tmpTncList,_tmpId,_tmpTimeStamp,_tmpLocale)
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
     * Returns an empty list, since this class builds its own ServiceAgreementListConverter instead
     * of asking for one.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
