/*
 * Room entity for one row of the logs table, holding process id, thread id, a millisecond
 * timestamp, a level string and the message text.
 */
package com.samsung.android.game.gamehome.log.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.text.SimpleDateFormat

@Entity(tableName = "logs")
data class LogItem (

    var pid: Long,

    var tid: Long,

    var time: Long,

    var level: String,

    var log: String
) {
    /**
     * The key sits outside the constructor, so it is null in items built in code, and Room assigns
     * it on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null

    override fun toString(): String {
        // The time is formatted in the default time zone, for example 03-14T09:05:02.123. The
        // returned string ends with a newline.
        return "$id ${SimpleDateFormat("MM-dd'T'HH:mm:ss.SSS").format(time)} $pid $tid $level : $log\n"
    }


    /**
     * Only the five constructor fields are compared, so two rows with different ids but the same
     * content are equal and share a hash code.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else {
            other is LogItem
                    && pid == other.pid
                    && tid == other.tid
                    && time == other.time
                    && level == other.level
                    && log == other.log
        }
    }

    override fun hashCode(): Int {
        var result = pid.hashCode()
        result = 31 * result + tid.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + level.hashCode()
        result = 31 * result + log.hashCode()
        return result
    }
}
