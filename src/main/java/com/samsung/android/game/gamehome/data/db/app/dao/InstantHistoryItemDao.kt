/*
 * Declares a Room DAO whose generated code reads, clears and REPLACE-inserts the
 * InstantHistoryItem table.
 */
package com.samsung.android.game.gamehome.data.db.app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.samsung.android.game.gamehome.data.db.app.entity.InstantHistoryItem
import kotlinx.coroutines.flow.Flow

@Dao
interface InstantHistoryItemDao {
    @Query("SELECT * FROM InstantHistoryItem")
    fun observeAll(): Flow<List<InstantHistoryItem>>

    @Query("SELECT * FROM InstantHistoryItem")
    suspend fun getAll(): List<InstantHistoryItem>

    @Query("DELETE FROM InstantHistoryItem")
    suspend fun deleteAll()

    /**
     * This is not a suspend function, so it runs on the caller's thread; Room rejects main-thread
     * database access unless the database allows it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllBlocking(items: List<InstantHistoryItem>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<InstantHistoryItem>)

    /**
     * Deletes and then inserts inside one transaction. A failed insert therefore restores the old
     * rows, and observers never see the empty table in between.
     */
    @Transaction
    suspend fun deleteAllAndInsertAll(items: List<InstantHistoryItem>) {
        deleteAll()
        insertAll(items)
    }
}
