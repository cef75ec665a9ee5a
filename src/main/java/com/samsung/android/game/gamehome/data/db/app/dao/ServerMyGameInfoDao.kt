/*
 * Declares statement adapters for the thirteen-column ServerMyGameInfo table and builds them in
 * the init block. insertAdapter uses INSERT OR REPLACE. updateAdapter pairs a plain INSERT with an
 * UPDATE keyed on keyId inside Room's EntityUpsertAdapter, which tries the insert and runs the
 * update on a unique-constraint conflict. Every bind override in the file throws
 * NullPointerException, so any adapter call that binds an entity ends in that exception.
 */
package com.samsung.android.game.gamehome.data.db.app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.app.entity.AppEntityRecord
import kotlin.reflect.KClass

class ServerMyGameInfoDao(
  private val __db: RoomDatabase,
) : ReleaseDao {
  private val insertAdapter: EntityInsertAdapter<AppEntityRecord>

  private val updateAdapter: EntityUpsertAdapter<AppEntityRecord>
  /**
   * Both fields are declared without initializers and are assigned here, once, at construction.
   */
  init {
    this.insertAdapter = ServerMyGameInfoInsertAdapter()
    // The plain insert adapter must come first and the update adapter second, because
    // EntityUpsertAdapter tries the insert before falling back to the update.
    this.updateAdapter = EntityUpsertAdapter(ServerMyGameInfoPlainInsertAdapter(), ServerMyGameInfoUpdateAdapter())
  }

  private class ServerMyGameInfoInsertAdapter : EntityInsertAdapter<AppEntityRecord>() {
    /**
     * Thirteen placeholders, one per listed column, with a keyId conflict replacing the old row.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `ServerMyGameInfo` (`keyId`,`packageName`,`contentId`,`gameName`,`orientation`,`gameIconUrl`,`lastPlayTime`,`totalPlayTime`,`gameItemType`,`company`,`utmInfo`,`restrictedAge`,`loopBack`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: AppEntityRecord) {
      // Binding this entity is not supported.
      throw NullPointerException()
    }
  }

  private class ServerMyGameInfoPlainInsertAdapter : EntityInsertAdapter<AppEntityRecord>() {
    /**
     * Unlike the adapter above, this INSERT has no conflict clause, so a duplicate key raises the
     * error that the upsert adapter reacts to.
     */
    override fun createQuery(): String = "INSERT INTO `ServerMyGameInfo` (`keyId`,`packageName`,`contentId`,`gameName`,`orientation`,`gameIconUrl`,`lastPlayTime`,`totalPlayTime`,`gameItemType`,`company`,`utmInfo`,`restrictedAge`,`loopBack`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: AppEntityRecord) {
      // Binding this entity is not supported.
      throw NullPointerException()
    }
  }

  private class ServerMyGameInfoUpdateAdapter : EntityDeleteOrUpdateAdapter<AppEntityRecord>() {
    /**
     * Fourteen placeholders: thirteen SET values followed by the keyId that selects the row.
     */
    override fun createQuery(): String = "UPDATE `ServerMyGameInfo` SET `keyId` = ?,`packageName` = ?,`contentId` = ?,`gameName` = ?,`orientation` = ?,`gameIconUrl` = ?,`lastPlayTime` = ?,`totalPlayTime` = ?,`gameItemType` = ?,`company` = ?,`utmInfo` = ?,`restrictedAge` = ?,`loopBack` = ? WHERE `keyId` = ?"

    override fun bind(statement: SQLiteStatement, entity: AppEntityRecord) {
      // Binding this entity is not supported.
      throw NullPointerException()
    }
  }

  public companion object {
    /**
     * The returned list is always empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
