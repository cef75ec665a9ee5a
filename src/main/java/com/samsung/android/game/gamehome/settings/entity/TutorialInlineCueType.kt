package com.samsung.android.game.gamehome.settings.entity

/**
 * The main screen's tutorial cards, in the order they are offered; MAX_VALUE ends a cycle.
 */
enum class TutorialInlineCueType {
    GAME_CURATION,
    MY_GAMES,
    PROFILE,
    ADD_SHORTCUT,
    MAX_VALUE
}
