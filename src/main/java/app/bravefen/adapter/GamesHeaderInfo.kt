package app.bravefen.adapter

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType

/**
 * Header info for the games list
 */
public data class GamesHeaderInfo(
    val rcuTitle: String,
    val rcuSubTitle: String,
    val displayType: DisplayType
)
