/*
 * Holds one package's play time for a date. The hand-written equals and hashCode include the body
 * properties date and playTime, which a data class's generated members leave out because they only
 * cover constructor properties.
 */
package app.database

data class HistoryDayItem(val packageName: String) {
    var date: Long = -1
    var playTime: Long = -1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoryDayItem) return false
        return packageName == other.packageName && date == other.date && playTime == other.playTime
    }

    override fun hashCode(): Int {
        var result = packageName.hashCode()
        result = 31 * result + date.hashCode()
        return 31 * result + playTime.hashCode()
    }

    override fun toString(): String {
        return "HistoryDayItem(packageName=$packageName, date=$date, playTime=$playTime)"
    }
}
