/*
 * Stores and reads CuratedResult rows in a Room database through hand-written SQL.
 * insertCuratedResult runs the insertion adapter inside a suspending write transaction, and the
 * adapter flattens the three list fields to JSON text with the converters held as fields. Reads
 * are exposed as Flows built by createFlow on the CuratedResult table, so each change to that
 * table re-runs the query and emits the first matching row or null. The same converter instances
 * serve both directions: each list column is written with toJson and read back with the matching
 * fromJson.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.cache.converters.CategoryListConverter
import com.samsung.android.game.gamehome.data.db.cache.converters.SlotListConverter
import com.samsung.android.game.gamehome.data.db.cache.converters.VideoListConverter
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.CuratedResult
import kotlinx.coroutines.flow.Flow

/**
 * Every statement here is prepared on a connection that this database hands to performSuspending
 * or createFlow.
 */
class CuratedResultDaoImpl(private val database: RoomDatabase) : CuratedResultDao {
    /**
     * One converter per list column; the insert, update and read paths all share these instances.
     */
    private val slotListConverter = SlotListConverter()
    private val categoryListConverter = CategoryListConverter()
    private val videoListConverter = VideoListConverter()

    /**
     * INSERT OR REPLACE deletes any stored row that clashes on a unique or primary key and writes
     * the new one, so inserting the same keys again acts as an overwrite rather than an error.
     */
    private val insertionAdapter = object : EntityInsertAdapter<CuratedResult>() {
        override fun bind(statement: SQLiteStatement, entity: CuratedResult) {
            bindInsert(statement, entity)
        }

        override fun createQuery() = "INSERT OR REPLACE INTO `CuratedResult` (`testId`,`segmentId`,`cloudYn`,`slotList`,`categoryList`,`videoList`,`primaryKey`,`rcuId`,`timeStamp`,`locale`) VALUES (?,?,?,?,?,?,?,?,?,?)"

        // Parameter indexes are 1-based and follow the column order in createQuery; changing one
        // side without the other puts values in the wrong columns. primaryKey is an Int widened to
        // Long because bindLong is the integer binder.
        private fun bindInsert(statement: SQLiteStatement, entity: CuratedResult) {
            statement.bindText(1, entity.testId)
            statement.bindText(2, entity.segmentId)
            statement.bindText(3, entity.cloudYn)
            statement.bindText(4, slotListConverter.toJson(entity.slotList))
            statement.bindText(5, categoryListConverter.toJson(entity.categoryList))
            statement.bindText(6, videoListConverter.toJson(entity.videoList))
            statement.bindLong(7, entity.primaryKey.toLong())
            statement.bindText(8, entity.rcuId)
            statement.bindLong(9, entity.timeStamp)
            statement.bindText(10, entity.locale)
        }
    }

    private val deletionAdapter = CuratedResultDeletionAdapter()
    /**
     * UPDATE OR ABORT stops the statement and undoes its changes on a constraint conflict. It
     * takes twelve parameters: the ten SET values, then the two WHERE keys.
     */
    private val updateAdapter = object : EntityDeleteOrUpdateAdapter<CuratedResult>() {
        override fun bind(statement: SQLiteStatement, entity: CuratedResult) {
            bindUpdate(statement, entity)
        }

        override fun createQuery() = "UPDATE OR ABORT `CuratedResult` SET `testId` = ?,`segmentId` = ?,`cloudYn` = ?,`slotList` = ?,`categoryList` = ?,`videoList` = ?,`primaryKey` = ?,`rcuId` = ?,`timeStamp` = ?,`locale` = ? WHERE `primaryKey` = ? AND `rcuId` = ?"

        // Indexes 11 and 12 repeat primaryKey and rcuId from the same entity, so the WHERE looks
        // for a row that already holds the new key values and the update cannot move a row to
        // different keys.
        private fun bindUpdate(statement: SQLiteStatement, entity: CuratedResult) {
            statement.bindText(1, entity.testId)
            statement.bindText(2, entity.segmentId)
            statement.bindText(3, entity.cloudYn)
            statement.bindText(4, slotListConverter.toJson(entity.slotList))
            statement.bindText(5, categoryListConverter.toJson(entity.categoryList))
            statement.bindText(6, videoListConverter.toJson(entity.videoList))
            statement.bindLong(7, entity.primaryKey.toLong())
            statement.bindText(8, entity.rcuId)
            statement.bindLong(9, entity.timeStamp)
            statement.bindText(10, entity.locale)
            statement.bindLong(11, entity.primaryKey.toLong())
            statement.bindText(12, entity.rcuId)
        }
    }

    /**
     * primaryKey is fixed at 0 in the SQL and only rcuId is bound, so at most one row comes back,
     * and LIMIT 1 keeps the first match. The false argument runs the query outside a transaction,
     * and the table-name array is what makes the Flow re-query when CuratedResult changes.
     */
    override fun observeByKey(rcuId: String): Flow<CuratedResult?> {
        val _sql = "SELECT * FROM CuratedResult WHERE primaryKey = 0 AND rcuId = ? LIMIT 1"
        return createFlow(database, false, arrayOf("CuratedResult")) { connection ->
            queryCuratedResultByRcuId(_sql, rcuId, connection)
        }
    }

    /**
     * Has the same query shape as observeByKey, but the rcuId value is written into the SQL as a
     * literal. No parameter is bound, so the reader without binding is used.
     */
    override fun get(): Flow<CuratedResult?> {
        val _sql = "SELECT * FROM CuratedResult WHERE primaryKey = 0 AND rcuId = '' LIMIT 1"
        return createFlow(database, false, arrayOf("CuratedResult")) { connection ->
            queryFirstCuratedResult(_sql, connection)
        }
    }

    /**
     * Looks up every column index by name before stepping, so the order of SELECT * does not
     * matter and a missing column throws. Only the first row is read; when step() returns false on
     * an empty result, null is returned.
     */
    private fun queryFirstCuratedResult(sql: String, connection: SQLiteConnection): CuratedResult? {
        val statement = connection.prepare(sql)
        try {
            val testIdIndex = getColumnIndexOrThrow(statement, "testId")
            val segmentIdIndex = getColumnIndexOrThrow(statement, "segmentId")
            val cloudYnIndex = getColumnIndexOrThrow(statement, "cloudYn")
            val slotListIndex = getColumnIndexOrThrow(statement, "slotList")
            val categoryListIndex = getColumnIndexOrThrow(statement, "categoryList")
            val videoListIndex = getColumnIndexOrThrow(statement, "videoList")
            val primaryKeyIndex = getColumnIndexOrThrow(statement, "primaryKey")
            val rcuIdIndex = getColumnIndexOrThrow(statement, "rcuId")
            val timeStampIndex = getColumnIndexOrThrow(statement, "timeStamp")
            val localeIndex = getColumnIndexOrThrow(statement, "locale")
            return if (statement.step()) {
                // The arguments follow the CuratedResult constructor order. The stored primaryKey
                // Long is narrowed back to Int, reversing the widening done at insert time.
                CuratedResult(
                    statement.getText(testIdIndex),
                    statement.getText(segmentIdIndex),
                    statement.getText(cloudYnIndex),
                    slotListConverter.fromJson(statement.getText(slotListIndex)),
                    categoryListConverter.fromJson(statement.getText(categoryListIndex)),
                    videoListConverter.fromJson(statement.getText(videoListIndex)),
                    statement.getLong(primaryKeyIndex).toInt(),
                    statement.getText(rcuIdIndex),
                    statement.getLong(timeStampIndex),
                    statement.getText(localeIndex)
                )
            } else {
                null
            }
        } finally {
            // Closing in finally releases the prepared statement even when a column lookup or a
            // converter throws.
            statement.close()
        }
    }

    /**
     * Does the same as queryFirstCuratedResult except that rcuId is bound to the single
     * placeholder first; the binding has to happen before step() runs the query.
     */
    private fun queryCuratedResultByRcuId(sql: String, rcuId: String, connection: SQLiteConnection): CuratedResult? {
        val statement = connection.prepare(sql)
        try {
            statement.bindText(1, rcuId)
            val testIdIndex = getColumnIndexOrThrow(statement, "testId")
            val segmentIdIndex = getColumnIndexOrThrow(statement, "segmentId")
            val cloudYnIndex = getColumnIndexOrThrow(statement, "cloudYn")
            val slotListIndex = getColumnIndexOrThrow(statement, "slotList")
            val categoryListIndex = getColumnIndexOrThrow(statement, "categoryList")
            val videoListIndex = getColumnIndexOrThrow(statement, "videoList")
            val primaryKeyIndex = getColumnIndexOrThrow(statement, "primaryKey")
            val rcuIdIndex = getColumnIndexOrThrow(statement, "rcuId")
            val timeStampIndex = getColumnIndexOrThrow(statement, "timeStamp")
            val localeIndex = getColumnIndexOrThrow(statement, "locale")
            return if (statement.step()) {
                CuratedResult(
                    statement.getText(testIdIndex),
                    statement.getText(segmentIdIndex),
                    statement.getText(cloudYnIndex),
                    slotListConverter.fromJson(statement.getText(slotListIndex)),
                    categoryListConverter.fromJson(statement.getText(categoryListIndex)),
                    videoListConverter.fromJson(statement.getText(videoListIndex)),
                    statement.getLong(primaryKeyIndex).toInt(),
                    statement.getText(rcuIdIndex),
                    statement.getLong(timeStampIndex),
                    statement.getText(localeIndex)
                )
            } else {
                null
            }
        } finally {
            statement.close()
        }
    }

    /**
     * In performSuspending, false means the work is not read-only and true means it runs in a
     * transaction, so the insert is a write transaction that suspends the caller instead of
     * blocking it.
     */
    override suspend fun insertCuratedResult(result: CuratedResult?) {
        performSuspending(database, false, true) { connection ->
            insertOnConnection(result, connection)
        }
    }

    private fun insertOnConnection(result: CuratedResult?, connection: SQLiteConnection) {
        insertionAdapter.insert(connection, result)
    }

    /**
     * Deletes by the same two keys that the update's WHERE uses, bound in the order of the query's
     * placeholders.
     */
    class CuratedResultDeletionAdapter : EntityDeleteOrUpdateAdapter<CuratedResult>() {
        override fun bind(statement: SQLiteStatement, entity: CuratedResult) {
            bindDelete(statement, entity)
        }

        override fun createQuery() = "DELETE FROM `CuratedResult` WHERE `primaryKey` = ? AND `rcuId` = ?"

        private fun bindDelete(statement: SQLiteStatement, entity: CuratedResult) {
            statement.bindLong(1, entity.primaryKey.toLong())
            statement.bindText(2, entity.rcuId)
        }
    }

    companion object {
        fun empty() = emptyList<Any>()
    }
}
