/*
 * Holds one game entry that combines fields copied from a network Game with placement and tracking
 * values supplied by the caller. Game.toModel produces it.
 */
package app.model.notice

import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType

/**
 * abPlanId is the only field with a default, an empty string, so callers may omit it.
 */
data class MoreInstantGameModel(
    val itemId: String,
    val portraitImage: String,
    val landscapeImage: String,
    val title: String,
    val rcuId: String,
    val position: Int,
    val orientation: String,
    val iconUrl: String,
    val link: String,
    val company: String,
    val utmInfo: String,
    val algoId: String,
    val abPlanId: String = "",
    val loopBack: String,
    val gameType: GameType,
    val restrictedAge: Int,
    val packageId: String,
    val displayType: DisplayType,
    val slotId: String,
    val pcAlgoId: String
)
