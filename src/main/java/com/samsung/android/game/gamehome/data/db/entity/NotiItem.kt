package com.samsung.android.game.gamehome.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.samsung.android.game.gamehome.utility.TimeUtil

@Entity
data class NotiItem(
    val packageName : String,
    @ColumnInfo(name = "gameName", defaultValue = "")
    var gameName : String = "",
    @ColumnInfo(name = "time", defaultValue = "0")
    var time : Long = 0,
    @ColumnInfo(name = "title")
    var title : String = "",
    @ColumnInfo(name = "text")
    var text : String = "",
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id : Long? = null,
) {
    /**
     * Declared outside the constructor, so Room sets it after construction; 1 means new and 0
     * means read.
     */
    @ColumnInfo(name = "readStatus", defaultValue = "1")
    var readStatus  = 1

    val isNewRead: Boolean
        get() = readStatus == 1

    /** Whether the notification is shown in the launcher; no table column holds it. */
    @Ignore
    var isEnabled: Boolean = true

    val dateStartTime : String
        get() = TimeUtil.getDayStartTime(time).toString()

    fun readDone() {
        readStatus = 0
    }
}
