/*
 * Keeps the user's profile response in the UserProfile table and exposes it as a Flow.
 * insertProfile writes a UserProfileResponse through an insert adapter built in init, turning
 * profile and image into text with their converters and restricted into 1 or 0. get reads the row
 * back through the same converters and reverses each step. deleteProfile empties the table. Writes
 * suspend and run in a transaction, and the Flow reruns its query each time the UserProfile table
 * changes.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.cache.converters.UserProfileConverter
import com.samsung.android.game.gamehome.data.db.cache.converters.UserResourceConverter
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse.Profile
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserResource
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
class UserProfileDaoImpl(
  __db: RoomDatabase,
) : UserProfileDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfUserProfileResponse:
      EntityInsertAdapter<UserProfileResponse>
  init {
    this.__db = __db
    this.__insertAdapterOfUserProfileResponse = object :
        EntityInsertAdapter<UserProfileResponse>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `UserProfile` (`resultCode`,`timeStamp`,`locale`,`profile`,`image`,`restricted`,`id`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UserProfileResponse) {
        statement.bindText(1, entity.resultCode)
        statement.bindLong(2, entity.timeStamp)
        statement.bindText(3, entity.locale)
        // Both converters are fields declared after init; bind reads them only at insert time,
        // once construction has finished.
        statement.bindText(4, profileConverter.serialize(entity.profile))
        statement.bindText(5, resourceConverter.serialize(entity.image))
        // SQLite has no boolean type, so true is stored as 1 and false as 0; get treats any
        // nonzero value as true.
        val _tmp: Int = if (entity.restricted) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindLong(7, entity.id.toLong())
      }
    }
  }

  private val profileConverter: UserProfileConverter = UserProfileConverter()

  private val resourceConverter: UserResourceConverter = UserResourceConverter()

  public override suspend fun insertProfile(response: UserProfileResponse): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUserProfileResponse.insert(_connection, response)
  }

  /**
   * Removes every row, since the statement has no WHERE clause.
   */
  public override suspend fun deleteProfile() {
    val _sql: String = "DELETE FROM UserProfile"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits null while the table is empty. Only the first row the query reaches is used, and with no
   * ORDER BY, which row that is stays unfixed when several exist.
   */
  public override fun get(): Flow<UserProfileResponse?> {
    val _sql: String = "SELECT * FROM UserProfile"
    return createFlow(__db, false, arrayOf("UserProfile")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfResultCode: Int = getColumnIndexOrThrow(_stmt, "resultCode")
        val _columnIndexOfTimeStamp: Int = getColumnIndexOrThrow(_stmt, "timeStamp")
        val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt, "locale")
        val _columnIndexOfProfile: Int = getColumnIndexOrThrow(_stmt, "profile")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfRestricted: Int = getColumnIndexOrThrow(_stmt, "restricted")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: UserProfileResponse?
        if (_stmt.step()) {
          val _tmpResultCode: String
          _tmpResultCode = _stmt.getText(_columnIndexOfResultCode)
          val _tmpTimeStamp: Long
          _tmpTimeStamp = _stmt.getLong(_columnIndexOfTimeStamp)
          val _tmpLocale: String
          _tmpLocale = _stmt.getText(_columnIndexOfLocale)
          val _tmpProfile: Profile
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfProfile)
          val _tmpProfileConverted: Profile? = profileConverter.deserialize(_tmp)
          // If the converter turns the stored profile text into null, error throws
          // IllegalStateException inside the Flow, ending collection unless the collector catches
          // it. The image below follows the same rule.
          if (_tmpProfileConverted == null) {
            error("Expected NON-NULL 'com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserProfileResponse.Profile', but it was NULL.")
          }
          _tmpProfile = _tmpProfileConverted
          val _tmpImage: UserResource
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfImage)
          val _tmpImageConverted: UserResource? = resourceConverter.deserialize(_tmp_1)
          if (_tmpImageConverted == null) {
            error("Expected NON-NULL 'com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserResource', but it was NULL.")
          }
          _tmpImage = _tmpImageConverted
          val _tmpRestricted: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfRestricted).toInt()
          _tmpRestricted = _tmp_2 != 0
          val _tmpId: Int
          // toInt keeps the low 32 bits of the stored integer, so values outside the Int range
          // would wrap.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          _result = UserProfileResponse(_tmpResultCode,_tmpTimeStamp,_tmpLocale,_tmpProfile,_tmpImage,_tmpRestricted,_tmpId)
        } else {
          _result = null
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  companion object {
    /**
     * Returns an empty list; both converters are created as fields of this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
