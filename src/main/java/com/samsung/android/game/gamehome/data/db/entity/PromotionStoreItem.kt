/*
 * Room entity keyed by packageNameIdKey that records when an item was added and whether it is
 * still new; readStatus starts at 1, and readDone drops it to 0, which turns isNewRead false.
 */
package com.samsung.android.game.gamehome.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["packageNameIdKey"])
data class PromotionStoreItem(
    val packageNameIdKey : String,
    @ColumnInfo(name = "addedTime", defaultValue = "0")
    val addedTime : Long = 0,
) {
    @ColumnInfo(name = "readStatus", defaultValue = "1")
    var readStatus  = 1

    val isNewRead: Boolean
        get() = readStatus == 1

    fun readDone() {
        readStatus = 0
    }
}
