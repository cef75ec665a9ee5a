/*
 * Hand-written Room DAO for the ChildRestriction table, which caches age-check responses by
 * birthday string. insertInvalidation writes one response through an INSERT OR REPLACE adapter in
 * a blocking write transaction. get returns a Flow that runs a birthday lookup and runs it again
 * whenever the ChildRestriction table changes. The boolean isChildren is stored as the integer 1
 * or 0 and decoded by readChildRestriction.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.network.gamelauncher.model.user.UserAgeInvalidationResponse
import kotlinx.coroutines.flow.Flow

class ChildRestrictionDaoImpl(private val database: RoomDatabase) : UserAgeInvalidationDao {

    override fun insertInvalidation(userAgeInvalidationResponse: UserAgeInvalidationResponse) {
        // Blocks the calling thread until the write transaction finishes.
        performBlocking(database, false, true) { connection ->
            writeChildRestriction(this, userAgeInvalidationResponse, connection)
        }
    }

    /**
     * The table name list tells Room which writes trigger the query again. An insert for any
     * birthday makes the Flow query again and emit the current result for this birthday, which may
     * be null.
     */
    override fun get(birthday: String): Flow<UserAgeInvalidationResponse?> =
        createFlow(database, false, arrayOf("ChildRestriction")) { connection ->
            readChildRestriction("SELECT * FROM ChildRestriction WHERE birthday=?", birthday, connection)
        }

    private val insertionAdapter = object : EntityInsertAdapter<UserAgeInvalidationResponse>() {
        // OR REPLACE means a new response that clashes on a constraint replaces the stored row
        // instead of raising an error.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `ChildRestriction` (`resultCode`," +
                "`timeStamp`," +
                "`locale`," +
                "`isChildren`," +
                "`ageLimit`," +
                "`birthday`) VALUES (?,?,?,?,?,?)"

        override fun bind(
            statement: SQLiteStatement,
            entity: UserAgeInvalidationResponse
        ) {
            statement.bindText(1, entity.resultCode)
            statement.bindLong(2, entity.timeStamp)
            statement.bindText(3, entity.locale)
            // SQLite has no boolean type, so true is stored as 1 and false as 0.
            statement.bindLong(4, if (entity.isChildren) 1L else 0L)
            // ageLimit is an Int widened to a long; readChildRestriction narrows it back with
            // toInt.
            statement.bindLong(5, entity.ageLimit.toLong())
            statement.bindText(6, entity.birthday)
        }
    }

    private val deleteAdapter = ChildRestrictionDeleteAdapter()

    /**
     * Deletes rows by birthday only.
     */
    private class ChildRestrictionDeleteAdapter : EntityDeleteOrUpdateAdapter<UserAgeInvalidationResponse>() {
        public override fun createQuery(): String = "DELETE FROM `ChildRestriction` WHERE `birthday` = ?"

        override fun bind(statement: SQLiteStatement, entity: UserAgeInvalidationResponse) {
            // Only the birthday is bound, so every other field of the passed entity does not
            // matter for the match.
            statement.bindText(1, entity.birthday)
        }
    }

    private companion object ChildRestrictionDaoCompanion {
        fun emptyList(): List<UserAgeInvalidationResponse> = kotlin.collections.emptyList()

        fun writeChildRestriction(
            daoImpl: ChildRestrictionDaoImpl,
            entity: UserAgeInvalidationResponse,
            connection: SQLiteConnection
        ) {
            daoImpl.insertionAdapter.insert(connection, entity)
        }

        /**
         * Binds the birthday, finds the columns by name, and maps the first matching row. The
         * statement is closed in finally on every path.
         */
        fun readChildRestriction(
            sql: String,
            dateString: String,
            connection: SQLiteConnection
        ): UserAgeInvalidationResponse? {
            val statement = connection.prepare(sql)
            return try {
                // The parameter must be bound before step runs the query; index 1 is the single ?
                // in the WHERE clause.
                statement.bindText(1, dateString)
                val resultCode = "resultCode"
                val timeStamp = "timeStamp"
                val locale = "locale"
                val isChildren = "isChildren"
                val ageLimit = "ageLimit"
                val birthday = "birthday"
                val index1 = getColumnIndexOrThrow(statement, resultCode)
                val index2 = getColumnIndexOrThrow(statement, timeStamp)
                val index3 = getColumnIndexOrThrow(statement, locale)
                val index4 = getColumnIndexOrThrow(statement, isChildren)
                val index5 = getColumnIndexOrThrow(statement, ageLimit)
                val index6 = getColumnIndexOrThrow(statement, birthday)

                // When no row matches the birthday, step returns false and the result is null.
                if (statement.step()) {
                    UserAgeInvalidationResponse(
                        resultCode = statement.getText(index1),
                        timeStamp = statement.getLong(index2),
                        locale = statement.getText(index3),
                        isChildren = statement.getLong(index4).toInt() != 0,
                        ageLimit = statement.getLong(index5).toInt(),
                        birthday = statement.getText(index6)
                    )
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
    }
}
