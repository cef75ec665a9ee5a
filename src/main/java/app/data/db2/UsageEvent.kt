/*
 * Room entity storing one usage event as a timestamp and an event string, keyed by an _id that
 * Room generates on insert.
 */
package app.data.db2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
internal data class UsageEvent(
    @ColumnInfo(name = "timestamp")
    val timestamp: Long,
    @ColumnInfo(name = "event")
    val event: String
) {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var _id: Long? = null
}
