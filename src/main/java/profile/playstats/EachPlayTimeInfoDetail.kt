/*
 * One ranked game's play time as a PlayItem, with hand-written hashCode and toString.
 */
package profile.playstats

data class EachPlayTimeInfoDetail(
    val rank: Int,
    val playTime: Long,
    override val iconUrl: String,
    override val packageName: String,
    val gameName: String,
    override val itemId: String?,
    override val gameType: String,
    override val isAppInstalled: Boolean,
    override val isIp1Game: Boolean
) : PlayItem {

    // Hash and text follow the field order, not the constructor order.
    override fun hashCode(): Int {
        // All nine properties are hashed, the same set the generated equals compares, with each
        // step multiplying by 31 before adding. A null itemId adds 0, so hashCode stays consistent
        // with equality.
        var result = rank.hashCode()
        result = result * 31 + isAppInstalled.hashCode()
        result = result * 31 + iconUrl.hashCode()
        result = result * 31 + packageName.hashCode()
        result = result * 31 + gameName.hashCode()
        result = result * 31 + (itemId?.hashCode() ?: 0)
        result = result * 31 + isIp1Game.hashCode()
        result = result * 31 + gameType.hashCode()
        return result * 31 + playTime.hashCode()
    }

    /**
     * Lists every property, playTime last, in the same order hashCode uses.
     */
    override fun toString(): String =
        "EachPlayTimeInfoDetail(rank=$rank, isAppInstalled=$isAppInstalled, iconUrl=$iconUrl, " +
            "packageName=$packageName, gameName=$gameName, itemId=$itemId, isIp1Game=$isIp1Game, " +
            "gameType=$gameType, playTime=$playTime)"
}
