package profile.playstats

/**
 * A game row of the play statistics: what is needed to show its icon and open it.
 */
interface PlayItem {
    val iconUrl: String
    val packageName: String
    val itemId: String?
    val gameType: String
    val isAppInstalled: Boolean
    val isIp1Game: Boolean
}
