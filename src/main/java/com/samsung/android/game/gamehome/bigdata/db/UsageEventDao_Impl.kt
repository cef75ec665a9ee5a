/*
 * Backs the usage event store with Room. Inserts bind each event to a prepared INSERT OR REPLACE
 * statement. A read flow reruns a newest-first query after UsageEvent changes and maps each row
 * back to a UsageEvent with its row id.
 */
package com.samsung.android.game.gamehome.bigdata.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

public class UsageEventDao_Impl(
    __db: RoomDatabase,
) : UsageEventDao {
    private val __db: RoomDatabase

    private val __insertionAdapterOfUsageEvent: EntityInsertAdapter<UsageEvent>
    init {
        this.__db = __db
        this.__insertionAdapterOfUsageEvent = object : EntityInsertAdapter<UsageEvent>() {
            public override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `UsageEvent` (`timestamp`,`event`,`_id`) VALUES (?,?,?)"

            // A null rowId binds NULL to _id, so the table's definition decides the value; a set
            // rowId writes that exact id, and OR REPLACE drops any row it conflicts with.
            public override fun bind(statement: SQLiteStatement, entity: UsageEvent) {
                statement.bindLong(1, entity.timestamp)
                statement.bindText(2, entity.event)
                val _tmpRowId: Long? = entity.rowId
                if (_tmpRowId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmpRowId)
                }
            }
        }
    }

    /**
     * All events in one call go in one transaction, so a failing row rolls back the whole batch.
     */
    public override suspend fun insertEvents(vararg events: UsageEvent): Unit = performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
        __insertionAdapterOfUsageEvent.insert(_connection, events)
    }

    public override fun observeEvents(): Flow<List<UsageEvent>> {
        val _sql: String = "SELECT * from UsageEvent ORDER BY timestamp DESC"
        // The table list makes the flow rerun the query after writes to UsageEvent; false runs it
        // outside a transaction.
        return createFlow(__db, false, arrayOf<String>("UsageEvent")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // A missing column throws here, before any row is read.
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfEvent: Int = getColumnIndexOrThrow(_stmt, "event")
                val _columnIndexOfRowId: Int = getColumnIndexOrThrow(_stmt, "_id")
                val _result: MutableList<UsageEvent> = mutableListOf<UsageEvent>()
                // Each step reads one row, newest first; an empty table gives an empty list.
                while (_stmt.step()) {
                    val _item: UsageEvent
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpEvent: String
                    _tmpEvent = _stmt.getText(_columnIndexOfEvent)
                    _item = UsageEvent(_tmpTimestamp, _tmpEvent)
                    if (_stmt.isNull(_columnIndexOfRowId)) {
                        _item.rowId = null
                    } else {
                        _item.rowId = _stmt.getLong(_columnIndexOfRowId)
                    }
                    _result.add(element = _item)
                }
                _result
            } finally {
                // Closing in finally frees the statement even when a lookup or read throws.
                _stmt.close()
            }
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
