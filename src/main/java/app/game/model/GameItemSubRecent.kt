/*
 * Holds the columns of a recently played entry: name, type, play times, icon URL and removed value
 * come from the constructor, and five mutable columns are set after construction.
 */
package app.game.model

import androidx.room.ColumnInfo

class GameItemSubRecent(
    @ColumnInfo(name = "package_name")
    val packageName: String,
    @ColumnInfo(name = "game_name")
    val gameName: String?,
    @ColumnInfo(name = "item_type")
    val itemType: Int,
    @ColumnInfo(name = "last_play_time")
    val lastPlayTime: Long,
    @ColumnInfo(name = "total_play_time")
    val totalPlayTime: Long,
    @ColumnInfo(name = "game_icon_url")
    val gameIconUrl: String?,
    val removed: Int,
) {
    /**
     * The five body columns here are not compared in equals or hashed. Two instances that differ
     * only in source, id, install time, instant info or updated flag are therefore equal and share
     * a hash.
     */
    @ColumnInfo(name = "installation_source")
    var installationSource: String? = null

    @ColumnInfo(name = "game_provider_id")
    var gameId: String? = null

    @ColumnInfo(name = "install_time")
    var installTime: Long = -1

    @ColumnInfo(name = "instant_info")
    var instantInfo: InstantGameInfo? = null

    @ColumnInfo(name = "is_updated")
    var isUpdated: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameItemSubRecent) return false

        if (packageName != other.packageName) return false
        if (gameName != other.gameName) return false
        if (itemType != other.itemType) return false
        if (lastPlayTime != other.lastPlayTime) return false
        if (totalPlayTime != other.totalPlayTime) return false
        if (gameIconUrl != other.gameIconUrl) return false
        return removed == other.removed
    }

    /**
     * Combines the seven constructor values in declaration order with multiplier 31, using 0 for a
     * null gameName or gameIconUrl, so it agrees with equals.
     */
    override fun hashCode(): Int {
        var result = packageName.hashCode()
        result = 31 * result + (gameName?.hashCode() ?: 0)
        result = 31 * result + itemType.hashCode()
        result = 31 * result + lastPlayTime.hashCode()
        result = 31 * result + totalPlayTime.hashCode()
        result = 31 * result + (gameIconUrl?.hashCode() ?: 0)
        result = 31 * result + removed.hashCode()
        return result
    }

    override fun toString(): String {
        return "GameItemSubRecent(packageName=$packageName, gameName=$gameName, itemType=$itemType, " +
            "lastPlayTime=$lastPlayTime, totalPlayTime=$totalPlayTime, gameIconUrl=$gameIconUrl, removed=$removed)"
    }
}
