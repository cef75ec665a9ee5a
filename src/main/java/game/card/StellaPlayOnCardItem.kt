/*
 * An immutable value holding one card's game and character ids, names and icon URLs.
 */
package game.card

data class StellaPlayOnCardItem(
    val id: String,
    val gameId: String,
    val companyId: String,
    val characterKey: String,
    val gameName: String,
    val gameIconUrl: String,
    val characterName: String,
    val characterIconUrl: String,
    val gameInfoList: List<*>
)
