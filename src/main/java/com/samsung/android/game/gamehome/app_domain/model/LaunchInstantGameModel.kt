/*
 * Holds the data needed to launch an instant game.
 */
package com.samsung.android.game.gamehome.app_domain.model

/**
 * utmInfo is the only var, so it can change after construction; componentId defaults to an empty
 * string.
 */
data class LaunchInstantGameModel constructor(
    val packageName: String,
    val itemId: String,
    val title: String,
    val orientation: String,
    val iconUrl: String,
    val link: String,
    val source: String,
    val company: String,
    var utmInfo: String,
    val gameType: GameType,
    val restrictedAge: Int,
    val loopBack: String,
    val componentId: String = ""
)
