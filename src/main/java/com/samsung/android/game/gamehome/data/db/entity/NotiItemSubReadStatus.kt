/*
 * Room entity holding one read status per package: packageName is the primary key, so each package
 * has a single row, and isNewRead is true while readStatus is 1.
 */
package com.samsung.android.game.gamehome.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["packageName"])
data class NotiItemSubReadStatus(
    val packageName : String,
    @ColumnInfo(name = "readStatus", defaultValue = "1")
    var readStatus  : Int = 1
) {

    val isNewRead: Boolean
        get() = readStatus == 1
}
