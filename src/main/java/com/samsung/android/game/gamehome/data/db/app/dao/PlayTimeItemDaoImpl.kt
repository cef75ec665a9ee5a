/*
 * Maps PlayTimeItem objects to and from rows of the PlayTimeItem table through a RoomDatabase.
 * Writes go through three statement adapters: the insert and update adapters bind all fourteen
 * columns in one fixed order, the delete adapter binds only key, and the update adapter also
 * reuses key as its WHERE value. Reads prepare a SELECT, look up column indices once, then step
 * through the rows, building each item from nine constructor values and setting the five remaining
 * fields afterwards. The shared converter turns dailyPlayTimeList into text on write and back on
 * read, and every write runs inside performSuspending with a writable connection and a
 * transaction.
 */
package com.samsung.android.game.gamehome.data.db.app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.app.converter.DailyPlayTimeListConverter
import com.samsung.android.game.gamehome.data.db.app.entity.PlayTimeItem
import kotlinx.coroutines.flow.Flow

/**
 * Implements PlaytimeDao on top of the database passed in; every method borrows a connection
 * through performSuspending or createFlow rather than holding one.
 */
@Suppress("UNCHECKED_CAST")
class PlayTimeItemDaoImpl(
    private val database: RoomDatabase
) : PlaytimeDao {
    /**
     * One converter serves both directions. toJson writes dailyPlayTimeList as text and fromJson
     * reads it back, so the two must stay inverse or stored lists come back changed.
     */
    private val playTimeListConverter: DailyPlayTimeListConverter = DailyPlayTimeListConverter()
    /**
     * Writes whole PlayTimeItem rows; for a list, the statement is bound and run for each item on
     * the same connection.
     */
    private val insertAdapter: EntityInsertAdapter<PlayTimeItem> =
        object : EntityInsertAdapter<PlayTimeItem>() {
            // OR REPLACE means a new row that clashes with an existing row on a unique or primary
            // key replaces that row instead of failing. The fourteen column names are in the same
            // order as the positions bound below, so adding or moving a column means changing
            // both.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `PlayTimeItem` (`guid`,`deviceId`,`packageName`,`key`,`totalPlayTime`,`lastPlayTime`,`installTime`,`uploadTime`,`dailyPlayTimeList`,`gameName`,`genre`,`installed`,`iconUrl`,`isGame`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Fills placeholders 1 to 14 by position. Non-null text and long fields are bound
            // directly, and each nullable field is checked and bound as NULL when absent, so a
            // stored NULL later reads back as null.
            protected override fun bind(statement: SQLiteStatement, entity: PlayTimeItem) {
                statement.bindText(1, entity.guid)
                statement.bindText(2, entity.deviceId)
                statement.bindText(3, entity.packageName)
                statement.bindText(4, entity.key)
                statement.bindLong(5, entity.totalPlayTime)
                statement.bindLong(6, entity.lastPlayTime)
                statement.bindLong(7, entity.installTime)
                statement.bindLong(8, entity.uploadTime)
                // Column 9 gets the converter's text, which is never NULL here; the read methods
                // rely on that and call getText on it without an isNull check.
                statement.bindText(9,
                    playTimeListConverter.toJson(entity.dailyPlayTimeList))
                // The gameTitle property is stored in the column named gameName, and the read
                // methods look it up under that column name.
                val _tmpGameTitle: String? = entity.gameTitle
                if (_tmpGameTitle == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpGameTitle)
                }
                val _tmpGenre: String? = entity.genre
                if (_tmpGenre == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpGenre)
                }
                // Boolean? is stored as an integer: true becomes 1, false becomes 0 and null stays
                // null, which then binds NULL; the read side reverses this.
                val _tmp: Int? = entity.installed?.let { if (it) 1 else 0 }
                if (_tmp == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, _tmp.toLong())
                }
                val _tmpIconUrl: String? = entity.iconUrl
                if (_tmpIconUrl == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpIconUrl)
                }
                // game is a plain Boolean, so isGame is always written as 1 or 0 and never NULL.
                val _tmp_1: Int = if (entity.game) 1 else 0
                statement.bindLong(14, _tmp_1.toLong())
            }
        }
    /**
     * Deletes by key alone; the other fields of the passed item play no part in which row is
     * removed.
     */
    private val deleteAdapter: EntityDeleteOrUpdateAdapter<PlayTimeItem> = PlayTimeItemDeleteAdapter()
    /**
     * Rewrites all fourteen columns of the row whose key matches the item's key.
     */
    private val updateAdapter: EntityDeleteOrUpdateAdapter<PlayTimeItem> =
        object : EntityDeleteOrUpdateAdapter<PlayTimeItem>() {
            // OR ABORT makes a constraint violation fail this statement and undo its own change,
            // and the error reaches the caller. A key that matches no row changes nothing and
            // raises no error.
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `PlayTimeItem` SET `guid` = ?,`deviceId` = ?,`packageName` = ?,`key` = ?,`totalPlayTime` = ?,`lastPlayTime` = ?,`installTime` = ?,`uploadTime` = ?,`dailyPlayTimeList` = ?,`gameName` = ?,`genre` = ?,`installed` = ?,`iconUrl` = ?,`isGame` = ? WHERE `key` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: PlayTimeItem) {
                statement.bindText(1, entity.guid)
                statement.bindText(2, entity.deviceId)
                statement.bindText(3, entity.packageName)
                statement.bindText(4, entity.key)
                statement.bindLong(5, entity.totalPlayTime)
                statement.bindLong(6, entity.lastPlayTime)
                statement.bindLong(7, entity.installTime)
                statement.bindLong(8, entity.uploadTime)
                statement.bindText(9,
                    playTimeListConverter.toJson(entity.dailyPlayTimeList))
                val _tmpGameTitle: String? = entity.gameTitle
                if (_tmpGameTitle == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpGameTitle)
                }
                val _tmpGenre: String? = entity.genre
                if (_tmpGenre == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpGenre)
                }
                val _tmp: Int? = entity.installed?.let { if (it) 1 else 0 }
                if (_tmp == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, _tmp.toLong())
                }
                val _tmpIconUrl: String? = entity.iconUrl
                if (_tmpIconUrl == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpIconUrl)
                }
                val _tmp_1: Int = if (entity.game) 1 else 0
                statement.bindLong(14, _tmp_1.toLong())
                // Placeholder 15 is the WHERE key. Placeholder 4 sets key to that same value, so
                // an update never moves a row to a different key; changing key needs a delete and
                // an insert.
                statement.bindText(15, entity.key)
            }
        }

    /**
     * Inserts or replaces every item on one writable connection inside one transaction, so if any
     * row fails, the exception ends the transaction and none of this call's rows are kept. An
     * empty list writes nothing.
     */
    override suspend fun insertItems(items: List<PlayTimeItem>): Unit = performSuspending(database, false, true)
        { it1: SQLiteConnection ->
            insertAdapter.insert(it1, items)
        }

    /**
     * Runs a query on a read-only connection, without a transaction, for every row whose guid
     * equals the argument, and returns them as new PlayTimeItem objects in the order SQLite yields
     * them; with no match the list is empty.
     */
    override suspend fun deleteByKey(guid: String): List<PlayTimeItem> = performSuspending(database, true,
        false) { it: SQLiteConnection ->
        val _sql: String = "SELECT * FROM PlayTimeItem WHERE guid=?"
        // The statement is closed in the finally block below, so it is released even when a column
        // lookup, a read or the conversion throws.
        val _stmt: SQLiteStatement = it.prepare(_sql)
        try {
            _stmt.bindText(1, guid)
            // Indices are resolved by name once, before the loop, and reused for every row; a
            // missing column throws here rather than partway through the rows.
            val _columnIndexOfGuid: Int = getColumnIndexOrThrow(_stmt, "guid")
            val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
            val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
            val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
            val _columnIndexOfTotalPlayTime: Int = getColumnIndexOrThrow(_stmt, "totalPlayTime")
            val _columnIndexOfLastPlayTime: Int = getColumnIndexOrThrow(_stmt, "lastPlayTime")
            val _columnIndexOfInstallTime: Int = getColumnIndexOrThrow(_stmt, "installTime")
            val _columnIndexOfUploadTime: Int = getColumnIndexOrThrow(_stmt, "uploadTime")
            val _columnIndexOfDailyPlayTimeList: Int = getColumnIndexOrThrow(_stmt, "dailyPlayTimeList")
            val _columnIndexOfGameTitle: Int = getColumnIndexOrThrow(_stmt, "gameName")
            val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
            val _columnIndexOfInstalled: Int = getColumnIndexOrThrow(_stmt, "installed")
            val _columnIndexOfIconUrl: Int = getColumnIndexOrThrow(_stmt, "iconUrl")
            val _columnIndexOfGame: Int = getColumnIndexOrThrow(_stmt, "isGame")
            val _result: MutableList<PlayTimeItem> = ArrayList<PlayTimeItem>()
            // step returns false once rows run out, so zero matches leave the loop at once and
            // _result stays empty.
            while (_stmt.step()) {
                val _item: PlayTimeItem
                val _tmpGuid: String
                _tmpGuid = _stmt.getText(_columnIndexOfGuid)
                val _tmpDeviceId: String
                _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
                val _tmpPackageName: String
                _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
                val _tmpKey: String
                _tmpKey = _stmt.getText(_columnIndexOfKey)
                val _tmpTotalPlayTime: Long
                _tmpTotalPlayTime = _stmt.getLong(_columnIndexOfTotalPlayTime)
                val _tmpLastPlayTime: Long
                _tmpLastPlayTime = _stmt.getLong(_columnIndexOfLastPlayTime)
                val _tmpInstallTime: Long
                _tmpInstallTime = _stmt.getLong(_columnIndexOfInstallTime)
                val _tmpUploadTime: Long
                _tmpUploadTime = _stmt.getLong(_columnIndexOfUploadTime)
                val _tmp: String
                _tmp = _stmt.getText(_columnIndexOfDailyPlayTimeList)
                // dailyPlayTimeList is read as non-null text and passed to fromJson, the inverse
                // of the toJson used on write.
                val _tmpDailyPlayTimeList = playTimeListConverter.fromJson(_tmp)
                // Only the first nine values go through the constructor; gameTitle, genre,
                // installed, iconUrl and game are assigned to the new item afterwards. The
                // converter's list is copied into a new mutable list.
                _item = PlayTimeItem(_tmpGuid, _tmpDeviceId, _tmpPackageName, _tmpKey,
                    _tmpTotalPlayTime, _tmpLastPlayTime, _tmpInstallTime, _tmpUploadTime,
                    _tmpDailyPlayTimeList.toMutableList())
                // Nullable columns are tested with isNull before reading, so an SQL NULL becomes a
                // Kotlin null.
                val _tmpGameTitle: String?
                if (_stmt.isNull(_columnIndexOfGameTitle)) {
                    _tmpGameTitle = null
                } else {
                    _tmpGameTitle = _stmt.getText(_columnIndexOfGameTitle)
                }
                _item.gameTitle = _tmpGameTitle
                val _tmpGenre: String?
                if (_stmt.isNull(_columnIndexOfGenre)) {
                    _tmpGenre = null
                } else {
                    _tmpGenre = _stmt.getText(_columnIndexOfGenre)
                }
                _item.genre = _tmpGenre
                // installed reverses the write mapping: NULL gives null, 0 gives false and any
                // other number gives true, so 1 and 7 both read as true.
                val _tmpInstalled: Boolean?
                val _tmp_1: Int?
                if (_stmt.isNull(_columnIndexOfInstalled)) {
                    _tmp_1 = null
                } else {
                    // The long is cut to Int before the test, so only its low 32 bits count: a
                    // stored 4294967296 becomes 0 and reads as false.
                    _tmp_1 = _stmt.getLong(_columnIndexOfInstalled).toInt()
                }
                _tmpInstalled = if (_tmp_1 == null) null else _tmp_1 != 0
                _item.installed = _tmpInstalled
                val _tmpIconUrl: String?
                if (_stmt.isNull(_columnIndexOfIconUrl)) {
                    _tmpIconUrl = null
                } else {
                    _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
                }
                _item.iconUrl = _tmpIconUrl
                val _tmpGame: Boolean
                // isGame is read without an isNull check because this class's writes never store
                // NULL there; any non-zero number reads as true.
                _tmpGame = _stmt.getLong(_columnIndexOfGame).toInt() != 0
                _item.game = _tmpGame
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Deletes the row for each item's key in one transaction; items whose key is not stored are
     * passed over without error.
     */
    override suspend fun deleteItems(items: List<PlayTimeItem>): Unit = performSuspending(database, false,
        true) { it1: SQLiteConnection ->
        deleteAdapter.handleMultiple(it1, items)
    }

    /**
     * Returns a Flow that runs the query when collected and runs it again whenever Room reports a
     * change to the PlayTimeItem table, emitting a fresh list each time; an empty table emits an
     * empty list. The false argument runs each query outside a transaction.
     */
    override fun observeAll(): Flow<List<PlayTimeItem>> = createFlow(database, false, arrayOf("PlayTimeItem")) { it:
            SQLiteConnection ->
        val _sql: String = "SELECT * from PlayTimeItem"
        val _stmt: SQLiteStatement = it.prepare(_sql)
        try {
            val _columnIndexOfGuid: Int = getColumnIndexOrThrow(_stmt, "guid")
            val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
            val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
            val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
            val _columnIndexOfTotalPlayTime: Int = getColumnIndexOrThrow(_stmt, "totalPlayTime")
            val _columnIndexOfLastPlayTime: Int = getColumnIndexOrThrow(_stmt, "lastPlayTime")
            val _columnIndexOfInstallTime: Int = getColumnIndexOrThrow(_stmt, "installTime")
            val _columnIndexOfUploadTime: Int = getColumnIndexOrThrow(_stmt, "uploadTime")
            val _columnIndexOfDailyPlayTimeList: Int = getColumnIndexOrThrow(_stmt, "dailyPlayTimeList")
            val _columnIndexOfGameTitle: Int = getColumnIndexOrThrow(_stmt, "gameName")
            val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
            val _columnIndexOfInstalled: Int = getColumnIndexOrThrow(_stmt, "installed")
            val _columnIndexOfIconUrl: Int = getColumnIndexOrThrow(_stmt, "iconUrl")
            val _columnIndexOfGame: Int = getColumnIndexOrThrow(_stmt, "isGame")
            val _result: MutableList<PlayTimeItem> = ArrayList<PlayTimeItem>()
            // Each row is mapped exactly as in deleteByKey and updateEntry, so a change to the
            // column mapping has to be made in all three read methods.
            while (_stmt.step()) {
                val _item: PlayTimeItem
                val _tmpGuid: String
                _tmpGuid = _stmt.getText(_columnIndexOfGuid)
                val _tmpDeviceId: String
                _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
                val _tmpPackageName: String
                _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
                val _tmpKey: String
                _tmpKey = _stmt.getText(_columnIndexOfKey)
                val _tmpTotalPlayTime: Long
                _tmpTotalPlayTime = _stmt.getLong(_columnIndexOfTotalPlayTime)
                val _tmpLastPlayTime: Long
                _tmpLastPlayTime = _stmt.getLong(_columnIndexOfLastPlayTime)
                val _tmpInstallTime: Long
                _tmpInstallTime = _stmt.getLong(_columnIndexOfInstallTime)
                val _tmpUploadTime: Long
                _tmpUploadTime = _stmt.getLong(_columnIndexOfUploadTime)
                val _tmp: String
                _tmp = _stmt.getText(_columnIndexOfDailyPlayTimeList)
                val _tmpDailyPlayTimeList = playTimeListConverter.fromJson(_tmp)
                _item = PlayTimeItem(_tmpGuid, _tmpDeviceId, _tmpPackageName, _tmpKey,
                    _tmpTotalPlayTime, _tmpLastPlayTime, _tmpInstallTime, _tmpUploadTime,
                    _tmpDailyPlayTimeList.toMutableList())
                val _tmpGameTitle: String?
                if (_stmt.isNull(_columnIndexOfGameTitle)) {
                    _tmpGameTitle = null
                } else {
                    _tmpGameTitle = _stmt.getText(_columnIndexOfGameTitle)
                }
                _item.gameTitle = _tmpGameTitle
                val _tmpGenre: String?
                if (_stmt.isNull(_columnIndexOfGenre)) {
                    _tmpGenre = null
                } else {
                    _tmpGenre = _stmt.getText(_columnIndexOfGenre)
                }
                _item.genre = _tmpGenre
                val _tmpInstalled: Boolean?
                val _tmp_1: Int?
                if (_stmt.isNull(_columnIndexOfInstalled)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getLong(_columnIndexOfInstalled).toInt()
                }
                _tmpInstalled = if (_tmp_1 == null) null else _tmp_1 != 0
                _item.installed = _tmpInstalled
                val _tmpIconUrl: String?
                if (_stmt.isNull(_columnIndexOfIconUrl)) {
                    _tmpIconUrl = null
                } else {
                    _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
                }
                _item.iconUrl = _tmpIconUrl
                val _tmpGame: Boolean
                _tmpGame = _stmt.getLong(_columnIndexOfGame).toInt() != 0
                _item.game = _tmpGame
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Reads, on a read-only connection, every row whose guid and deviceId both equal the
     * arguments; rows that match only one of the two are left out, and no match gives an empty
     * list.
     */
    override suspend fun updateEntry(guid: String, deviceId: String): List<PlayTimeItem> = performSuspending(
        database, true, false) { it: SQLiteConnection ->
        val _sql: String = "SELECT * FROM PlayTimeItem WHERE guid=? AND deviceId=?"
        val _stmt: SQLiteStatement = it.prepare(_sql)
        try {
            _stmt.bindText(1, guid)
            _stmt.bindText(2, deviceId)
            val _columnIndexOfGuid: Int = getColumnIndexOrThrow(_stmt, "guid")
            val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
            val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "packageName")
            val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
            val _columnIndexOfTotalPlayTime: Int = getColumnIndexOrThrow(_stmt, "totalPlayTime")
            val _columnIndexOfLastPlayTime: Int = getColumnIndexOrThrow(_stmt, "lastPlayTime")
            val _columnIndexOfInstallTime: Int = getColumnIndexOrThrow(_stmt, "installTime")
            val _columnIndexOfUploadTime: Int = getColumnIndexOrThrow(_stmt, "uploadTime")
            val _columnIndexOfDailyPlayTimeList: Int = getColumnIndexOrThrow(_stmt, "dailyPlayTimeList")
            val _columnIndexOfGameTitle: Int = getColumnIndexOrThrow(_stmt, "gameName")
            val _columnIndexOfGenre: Int = getColumnIndexOrThrow(_stmt, "genre")
            val _columnIndexOfInstalled: Int = getColumnIndexOrThrow(_stmt, "installed")
            val _columnIndexOfIconUrl: Int = getColumnIndexOrThrow(_stmt, "iconUrl")
            val _columnIndexOfGame: Int = getColumnIndexOrThrow(_stmt, "isGame")
            val _result: MutableList<PlayTimeItem> = ArrayList<PlayTimeItem>()
            while (_stmt.step()) {
                val _item: PlayTimeItem
                val _tmpGuid: String
                _tmpGuid = _stmt.getText(_columnIndexOfGuid)
                val _tmpDeviceId: String
                _tmpDeviceId = _stmt.getText(_columnIndexOfDeviceId)
                val _tmpPackageName: String
                _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
                val _tmpKey: String
                _tmpKey = _stmt.getText(_columnIndexOfKey)
                val _tmpTotalPlayTime: Long
                _tmpTotalPlayTime = _stmt.getLong(_columnIndexOfTotalPlayTime)
                val _tmpLastPlayTime: Long
                _tmpLastPlayTime = _stmt.getLong(_columnIndexOfLastPlayTime)
                val _tmpInstallTime: Long
                _tmpInstallTime = _stmt.getLong(_columnIndexOfInstallTime)
                val _tmpUploadTime: Long
                _tmpUploadTime = _stmt.getLong(_columnIndexOfUploadTime)
                val _tmp: String
                _tmp = _stmt.getText(_columnIndexOfDailyPlayTimeList)
                val _tmpDailyPlayTimeList = playTimeListConverter.fromJson(_tmp)
                _item = PlayTimeItem(_tmpGuid, _tmpDeviceId, _tmpPackageName, _tmpKey,
                    _tmpTotalPlayTime, _tmpLastPlayTime, _tmpInstallTime, _tmpUploadTime,
                    _tmpDailyPlayTimeList.toMutableList())
                val _tmpGameTitle: String?
                if (_stmt.isNull(_columnIndexOfGameTitle)) {
                    _tmpGameTitle = null
                } else {
                    _tmpGameTitle = _stmt.getText(_columnIndexOfGameTitle)
                }
                _item.gameTitle = _tmpGameTitle
                val _tmpGenre: String?
                if (_stmt.isNull(_columnIndexOfGenre)) {
                    _tmpGenre = null
                } else {
                    _tmpGenre = _stmt.getText(_columnIndexOfGenre)
                }
                _item.genre = _tmpGenre
                val _tmpInstalled: Boolean?
                val _tmp_1: Int?
                if (_stmt.isNull(_columnIndexOfInstalled)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getLong(_columnIndexOfInstalled).toInt()
                }
                _tmpInstalled = if (_tmp_1 == null) null else _tmp_1 != 0
                _item.installed = _tmpInstalled
                val _tmpIconUrl: String?
                if (_stmt.isNull(_columnIndexOfIconUrl)) {
                    _tmpIconUrl = null
                } else {
                    _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
                }
                _item.iconUrl = _tmpIconUrl
                val _tmpGame: Boolean
                _tmpGame = _stmt.getLong(_columnIndexOfGame).toInt() != 0
                _item.game = _tmpGame
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Updates each item's existing row by key in one transaction through the UPDATE adapter. It
     * does not insert, so an item with no stored row is skipped rather than added.
     */
    override suspend fun replaceItems(items: List<PlayTimeItem>): Unit = performSuspending(database, false,
        true) { it1: SQLiteConnection ->
        updateAdapter.handleMultiple(it1, items)
    }

    /**
     * Deletes the single row whose key equals item.key, in its own transaction.
     */
    override suspend fun deleteItem(item: PlayTimeItem) {
        performSuspending(database, false, true) { _connection -> deleteAdapter.handle(_connection, item) }
    }

    /**
     * Rewrites the single row whose key equals item.key; if no such row exists, nothing is
     * written.
     */
    override suspend fun updateItem(item: PlayTimeItem) {
        performSuspending(database, false, true) { _connection -> updateAdapter.handle(_connection, item) }
    }

    /**
     * emptyList returns an empty read-only list typed List<Nothing>, which can be assigned to a
     * List of any element type.
     */
    public companion object {
        public fun emptyList(): List<Nothing> = kotlin.collections.emptyList()
    }
}
