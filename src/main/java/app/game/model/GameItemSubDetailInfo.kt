/*
 * Carries a package name, genre and removed value read from Room columns, plus a sortIndex that
 * callers can set.
 */
package app.game.model

import androidx.room.ColumnInfo

class GameItemSubDetailInfo(
    @ColumnInfo(name = "package_name")
    val packageName: String,
    val genre: String?,
    val removed: Int,
) {
    /**
     * Starts at -1 and is left out of equals, hashCode and toString, so instances that differ only
     * in sortIndex compare equal.
     */
    var sortIndex: Int = -1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameItemSubDetailInfo) return false

        if (packageName != other.packageName) return false
        if (genre != other.genre) return false
        return removed == other.removed
    }

    override fun hashCode(): Int {
        var result = packageName.hashCode()
        result = 31 * result + (genre?.hashCode() ?: 0)
        result = 31 * result + removed.hashCode()
        return result
    }

    override fun toString(): String {
        return "GameItemSubDetailInfo(packageName=$packageName, genre=$genre, removed=$removed)"
    }
}
