/*
 * Pairs a maximum value with a growing list of daily play-time entries. Equality and hashing cover
 * both, so two instances are equal only while their lists match.
 */
package app.detail3

class DetailDailyPlayTimeInfo(val maxValue: Long) : DetailInfo(2) {
    /**
     * Filled after construction; adding entries changes hashCode, so an instance mutated while in
     * a hash set can no longer be found.
     */
    val list: MutableList<DailyPlayTimeInfo> = mutableListOf()
    override fun toString(): String = "DetailDailyPlayTimeInfo(maxValue=$maxValue, list=$list)"
    override fun hashCode(): Int {
        var result = maxValue.hashCode()
        result = 31 * result + list.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailDailyPlayTimeInfo) return false
        if (maxValue != other.maxValue) return false
        if (list != other.list) return false
        return true
    }
}
