package app.gametype

import com.samsung.android.game.gamehome.app_domain.model.GameType

/**
 * The data model for a game shown in a category
 */
data class CategoryGamesModel(
    val itemId: String,
    val image: String,
    val title: String,
    val categoryId: String,
    val position: Int,
    val orientation: String,
    val iconUrl: String,
    val link: String,
    val company: String,
    val utmInfo: String,
    val restrictedAge: Int,
    val gameType: GameType,
    val packageName: String
)
