/*
 * Holds one package's play time for a month. equals and hashCode are written by hand so they
 * include playTime, a body property that the generated data-class members would skip.
 */
package app.database

data class HistoryMonthItem(val packageName: String, val month: String) {
    var playTime: Long = -1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoryMonthItem) return false
        return packageName == other.packageName && month == other.month && playTime == other.playTime
    }

    override fun hashCode(): Int {
        var result = packageName.hashCode()
        result = 31 * result + month.hashCode()
        return 31 * result + playTime.hashCode()
    }

    override fun toString(): String {
        return "HistoryMonthItem(packageName=$packageName, month=$month, playTime=$playTime)"
    }
}
