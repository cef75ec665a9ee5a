/*
 * Room data-access interface for the logs table. It inserts entries one at a time, as varargs or
 * as a list, reads all rows in id order either once or as observable LiveData, and clears the
 * table.
 */
package com.samsung.android.game.gamehome.log.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.samsung.android.game.gamehome.log.db.entity.LogItem

@Dao
interface LogItemDao {

    @Insert
    fun insert(vararg logItem: LogItem)

    @Insert
    fun insert(logItem: LogItem)

    @Insert
    fun insert(logItemList: List<LogItem>)

    @Query("SELECT * FROM logs ORDER BY id ASC")
    fun getList(): List<LogItem>

    @Query("SELECT * FROM logs ORDER BY id ASC")
    fun getListAsLiveData(): LiveData<List<LogItem>>

    /**
     * Both arguments are substring matches, with % on each side. For example, level "E" keeps
     * every row whose level contains E.
     */
    @Query("SELECT * FROM logs WHERE log LIKE '%' || :filerString || '%' AND level LIKE '%' || :level || '%' ORDER BY id ASC")
    fun getListAsLiveData(level: String, filerString: String): LiveData<List<LogItem>>

    @Query("DELETE FROM logs")
    fun deleteAll()
}
