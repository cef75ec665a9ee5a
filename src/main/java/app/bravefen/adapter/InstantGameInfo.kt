/*
 * Holds the fields of one game entry that the instant-games list binds into its cards.
 */
package app.bravefen.adapter

import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType

data class InstantGameInfo(
    val itemId: String,
    val packageName: String,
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
    val is18Age: Boolean,
    val displayType: DisplayType,
    val slotId: String,
    val pcAlgoId: String
)
