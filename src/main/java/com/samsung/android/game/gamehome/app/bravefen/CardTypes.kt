package com.samsung.android.game.gamehome.app.bravefen

/**
 * The card layouts of the instant-games list, matched by name against the screen's displayType
 * argument (CardTypeLookup.fromName); InstantGamesAdapter picks each row holder from it.
 */
enum class CardTypes {
    Square3, Portrait3, Landscape4, Landscape_4, Video, Square_3, Ranked_square_3, Ranked_portrait_3
}
