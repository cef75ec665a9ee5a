/*
 * One ranked game's play count, carrying the shared PlayItem fields alongside rank, name and
 * count.
 */
package profile.playstats

data class EachPlayCountInfoDetail(
    val rank: Int,
    override val isAppInstalled: Boolean,
    override val iconUrl: String,
    override val packageName: String,
    val gameName: String,
    override val itemId: String?,
    override val isIp1Game: Boolean,
    override val gameType: String,
    val playCount: Int
) : PlayItem
