/*
 * Holds one usage record, a timestamp and an event string, plus a row id that stays null until
 * assigned.
 */
package com.samsung.android.game.gamehome.bigdata.db

class UsageEvent(val timestamp: Long, val event: String) {
    var rowId: Long? = null

    override fun toString(): String = "UsageEvent(timestamp=$timestamp, event=$event)"

    /**
     * Equality and hash use only timestamp and event, so a row read back with its rowId equals an
     * unsaved event.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UsageEvent) return false
        if (timestamp != other.timestamp) return false
        if (event != other.event) return false
        return true
    }

    override fun hashCode(): Int = timestamp.hashCode() * 31 + event.hashCode()
}
