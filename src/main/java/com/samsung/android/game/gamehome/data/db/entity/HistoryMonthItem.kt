/*
 * Room entity for one package's play time in one month, keyed by both. Changes through addPlayTime
 * or initData raise the updated flag, which is not stored.
 */
package com.samsung.android.game.gamehome.data.db.entity

import androidx.room.Entity
import androidx.room.Ignore

@Entity(tableName = "history_month_stats_item", primaryKeys = ["packageName", "month"])
data class HistoryMonthItem(
    val packageName: String,
    val month: String,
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
     * Month comes first, so "m1" with "a.b" gives "m1a.b".
     */
    fun getKey() = month+packageName

    fun initData() {
        playTime = 0L
        setUpdate()
    }

}
