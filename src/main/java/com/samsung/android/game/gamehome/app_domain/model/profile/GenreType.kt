package com.samsung.android.game.gamehome.app_domain.model.profile

/**
 * Game genres as the server names them in play log statistics; NONE when no genre is known.
 */
enum class GenreType {
    NONE,
    ACTION,
    ADVENTURE,
    ARCADE,
    BOARD,
    CARD,
    CASINO,
    CASUAL,
    EDUCATIONAL,
    MUSIC,
    PUZZLE,
    RACING,
    ROLE_PLAYING,
    SIMULATION,
    SPORTS,
    STRATEGY,
    TRIVIA,
    WORD,
    ETC,
}
