package com.samsung.android.game.gamehome.app.mygames.quickoption

/** The entries a game's quick-option popup can offer (QuickOptionItem gives each its icon and label). */
enum class Option {
    GAME_DETAIL,
    MOVE_TO_FIRST,
    PIN,
    UNPIN,
    SELECT_ITEMS,
    REMOVE,
    UNINSTALL,
    APP_INFO,
}
