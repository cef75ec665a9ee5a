/*
 * A Room entity for one benefit row, keyed by id, with a read flag that starts as new and is
 * cleared by readDone before the item is saved again.
 */
package com.samsung.android.game.gamehome.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "benefit_item")
data class BenefitItem(
        @PrimaryKey
        @ColumnInfo(name = "id")
        val id: String,
        @ColumnInfo(name = "iconUrl")
        var iconUrl: String,
        @ColumnInfo(name = "login_url")
        var link: String,
        @ColumnInfo(name = "description")
        var description: String,
        @ColumnInfo(name = "expired_time")
        var expiredTime: Long = 0,
        @ColumnInfo(name = "start_date")
        var startDate: String,
        @ColumnInfo(name = "type")
        var type: Int
) {
    /**
     * readStatus is declared in the class body, not in the constructor, so the data class's
     * equals, hashCode and copy ignore it; a copy starts again as STATUS_NEW.
     */
    companion object {
        const val STATUS_READ = 0
        const val STATUS_NEW = 1
    }

    // 0 : read, 1 : new
    @ColumnInfo(name = "readStatus")
    var readStatus: Int = STATUS_NEW

    fun isNewRead(): Boolean {
        return readStatus == STATUS_NEW
    }

    /**
     * Changes only the in-memory value; the row keeps counting as new until the item is updated
     * through the DAO.
     */
    fun readDone() {
        readStatus = STATUS_READ
    }
}
