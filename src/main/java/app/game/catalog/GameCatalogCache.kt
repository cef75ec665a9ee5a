/*
 * Wraps a cached game list with its refresh time and key, and converts that list into
 * StellaSupportedGame items with nulls replaced by empty values.
 */
package app.game.catalog

import app.stella.StellaSupportedGame

data class GameCatalogCache(
    val refreshedAt: Long,
    val cacheKey: String?,
    val games: List<Game2>?,
){
    override fun hashCode(): Int {
        var result = cacheKey?.hashCode() ?: 0
        result = 31 * result + refreshedAt.hashCode()
        result = 31 * result + (games?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StellaGameCatalogCache(cacheKey=$cacheKey, refreshedAt=$refreshedAt, games=$games)"
    }

    /**
     * A null games list yields an empty result. For each game, null package names become an empty
     * set, and duplicates collapse, so ["a","a"] gives {"a"}. Null image URLs become "".
     */
    fun toGameItems(): ArrayList<StellaSupportedGame> =
        ArrayList((games ?: emptyList()).map { game ->
            StellaSupportedGame(
                gameId = game.gameId,
                packageNames = (game.packageNames ?: emptyList()).toSet(),
                lightBiImageUrl = game.lightBiImageUrl ?: "",
                darkBiImageUrl = game.darkBiImageUrl ?: ""
            )
        })
}
