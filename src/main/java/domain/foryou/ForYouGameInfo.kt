/*
 * Pairs one GameInfo with its icon URL, in-app purchase flag and UTM info.
 */
package domain.foryou

import app.game.model.GameInfo

data class ForYouGameInfo(
    val iconImageUrl: String,
    val isIapEnabled: Boolean,
    val gameInfo: GameInfo,
    val utmInfo: String,
)
