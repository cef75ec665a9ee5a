/*
 * Room's generated database for the usage event store. Its open delegate creates, drops and
 * validates the single UsageEvent table at schema version 1, and the class hands out one DAO that
 * is built lazily. On open it starts the invalidation tracker for UsageEvent, so DAO queries that
 * observe the table see its changes. No auto-migrations or auto-migration specs are declared.
 */
package com.samsung.android.game.gamehome.bigdata.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
class UsageEventDatabase_Impl : UsageEventDatabase() {

    /**
     * Built on first use and shared by every later usageEventDao() call.
     */
    private val _usageEventDao by lazy { UsageEventDao_Impl(this) }

    /**
     * Schema version 1 with the single UsageEvent table (the version and hashes app.database.schema.SchemaDelegate
     * gives for this database).
     */
    override fun createOpenDelegate(): RoomOpenDelegate =
        object : RoomOpenDelegate(1, "10678b0a74aa6f112742aa53aa6e1563", "8115c7ec3af8c2f756167700e6fb1345") {
            override fun createAllTables(connection: SQLiteConnection) {
                // _id is an INTEGER PRIMARY KEY AUTOINCREMENT that allows null, so inserting null
                // lets SQLite assign the next id; timestamp and event must not be null.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `UsageEvent` (`timestamp` INTEGER NOT NULL, `event` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The identity hash written here is the one passed to the delegate; Room compares
                // the stored hash on open to detect a changed schema.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '10678b0a74aa6f112742aa53aa6e1563')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `UsageEvent`")
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                this@UsageEventDatabase_Impl.internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                // Clears FTS sync triggers before a migration runs, even though this schema
                // declares no FTS table.
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val columns = LinkedHashMap<String, TableInfo.Column>()
                columns["timestamp"] = TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1)
                columns["event"] = TableInfo.Column("event", "TEXT", true, 0, null, 1)
                // The notNull flag of false and primary key position 1 mirror the DDL; any column
                // that differs in the table read from disk fails validation.
                columns["_id"] = TableInfo.Column("_id", "INTEGER", false, 1, null, 1)
                val expected = TableInfo("UsageEvent", columns, mutableSetOf(), mutableSetOf())
                val existing = TableInfo.read(connection, "UsageEvent")
                // On a mismatch, the message shows the expected table info next to the table
                // found.
                if (expected != existing) {
                    return RoomOpenDelegate.ValidationResult(false, "UsageEvent(com.samsung.android.game.gamehome.bigdata.db.UsageEvent).\n"
                        + " Expected:\n" + expected + "\n"
                        + " Found:\n" + existing)
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        mutableListOf()

    override fun clearAllTables() {
        // The false flag means no foreign key checks have to be deferred while the table is
        // cleared.
        super.performClear(false, "UsageEvent")
    }

    /**
     * Only UsageEvent is tracked, with no shadow tables and no views.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, linkedMapOf(), linkedMapOf(), "UsageEvent")

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = mutableSetOf()

    /**
     * UsageEventDao is registered with no type converters attached.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val map = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        map[UsageEventDao::class] = UsageEventDao_Impl.getRequiredConverters()
        return map
    }

    override fun usageEventDao(): UsageEventDao = _usageEventDao
}
