/*
 * Carries one game entry of a category list: its display fields, link and package, age limit, game
 * type and its position within the category.
 */
package app.category.list

import com.samsung.android.game.gamehome.app_domain.model.GameType

data class CategoryGamesInfo(
    val itemId: String,
    val image: String?,
    val title: String,
    val categoryId: String,
    val position: Int,
    val orientation: String?,
    val iconUrl: String,
    val link: String,
    val company: String,
    val utmInfo: String?,
    val restrictedAge: Int,
    val gameType: GameType,
    val packageName: String,
)
