package com.samsung.android.game.gamehome.ui.main.home

/** Whether the main screen last showed or hid the status bar; NOT_INITIALIZED until it does either. */
enum class StatusBarVisibleState {
    NOT_INITIALIZED,
    SHOW,
    HIDE
}
