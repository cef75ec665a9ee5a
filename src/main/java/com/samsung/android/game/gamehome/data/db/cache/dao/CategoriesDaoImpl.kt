/*
 * Hand-written Room DAO for the CategoriesEntity table, which keeps one cached category response.
 * Writes go through an insert adapter inside a write transaction. Reads run a query and map the
 * first row back into an entity. The categoryList column holds JSON text made by
 * CategoryConverter, so the adapter's bind and readCategories must use the same converter.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.cache.converters.instantplays2.CategoryConverter
import com.samsung.android.game.gamehome.data.db.cache.entity.CategoriesEntity

class CategoriesDaoImpl(private val database: RoomDatabase) : CacheBaseDao {

    /**
     * Runs in read-only mode without a transaction and returns the first row of the whole table,
     * or null if the table is empty.
     */
    override suspend fun deleteAll(): CategoriesEntity? =
        performSuspending(database, true, false) { connection ->
            readCategories("SELECT * FROM CategoriesEntity", this, connection)
        }

    override suspend fun insertEntry(entity: CategoriesEntity?) {
        // Runs as a write inside a transaction, so the insert is committed as one unit.
        performSuspending(database, false, true) { connection ->
            writeCategories(this, entity, connection)
        }
    }

    /**
     * Field initializers run in declaration order, so the converter exists before the adapter; the
     * adapter only reads it when bind runs.
     */
    private val categoryConverter = CategoryConverter()

    private val insertionAdapter = object : EntityInsertAdapter<CategoriesEntity>() {
        // OR REPLACE removes a row that clashes on a constraint and inserts the new one, so
        // writing the same key again overwrites the cache instead of failing.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `CategoriesEntity` (`key`,`totalCount`,`categoryList`,`locale`)" +
                " VALUES (?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: CategoriesEntity) {
            // The Int fields are widened to SQLite integers; readCategories narrows them back with
            // toInt.
            statement.bindLong(1, entity.key.toLong())
            statement.bindLong(2, entity.totalCount.toLong())
            // The list is stored as JSON text.
            statement.bindText(3, categoryConverter.serialize(entity.categoryList))
            statement.bindText(4, entity.locale)
        }
    }

    private companion object CategoriesDaoCompanion {
        fun emptyList(): List<CategoriesEntity> = kotlin.collections.emptyList()

        fun writeCategories(
            daoImpl: CategoriesDaoImpl,
            entity: CategoriesEntity?,
            connection: SQLiteConnection
        ) {
            daoImpl.insertionAdapter.insert(connection, entity)
        }

        /**
         * Prepares the SQL, finds the columns by name, and reads at most one row. The statement is
         * closed in finally, even if a lookup or conversion throws.
         */
        fun readCategories(
            sql: String,
            daoImpl: CategoriesDaoImpl,
            connection: SQLiteConnection
        ): CategoriesEntity? {
            val statement = connection.prepare(sql)
            return try {
                val cacheKey = "key"
                val cacheTotalCount = "totalCount"
                val cacheCategoryList = "categoryList"
                val cacheLocale = "locale"
                // Throws if the query result lacks a column with this name, so a schema change
                // fails loudly and does not read the wrong column.
                val index0 = getColumnIndexOrThrow(statement, cacheKey)
                val index1 = getColumnIndexOrThrow(statement, cacheTotalCount)
                val index2 = getColumnIndexOrThrow(statement, cacheCategoryList)
                val index3 = getColumnIndexOrThrow(statement, cacheLocale)

                // step returns false when there is no row, which gives null. Only the first row is
                // read, even if more exist.
                if (statement.step()) {
                    val key = statement.getLong(index0).toInt()
                    val totalCount = statement.getLong(index1).toInt()
                    val categoryList =
                        daoImpl.categoryConverter.deserialize(statement.getText(index2))
                    val locale = statement.getText(index3)
                    CategoriesEntity(key, totalCount, categoryList, locale)
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
    }
}
