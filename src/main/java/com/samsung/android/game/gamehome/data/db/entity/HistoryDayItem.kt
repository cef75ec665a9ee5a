/*
 * Room entity for one package's play time on one date, keyed by both. addPlayTime and initData
 * change playTime and raise the in-memory updated flag, which Room does not store.
 */
package com.samsung.android.game.gamehome.data.db.entity

import androidx.room.Entity
import androidx.room.Ignore

@Entity(tableName = "history_day_stats_item", primaryKeys = ["packageName", "date"])
data class HistoryDayItem(
    val packageName: String,
    var date: Long = -1L,
    var playTime: Long = -1L
) {
    @Ignore
    var updated = false

    private fun setUpdate() {
        updated = true
    }

    fun addPlayTime(playTime: Long) {
        // Starting from the -1 default without initData, adding 10 leaves 9.
        this.playTime += playTime
        setUpdate()
    }

    /**
     * Joins date and package, so date 5 with "a.b" gives "5a.b".
     */
    fun getKey() = date.toString()+packageName

    fun initData() {
        playTime = 0L
        setUpdate()
    }
}
