package com.samsung.android.game.gamehome.secret.compose

/** The axis a NestedScrollWebView drag has settled on. */
enum class GestureAxis {
    UNDECIDED,
    HORIZONTAL,
    VERTICAL,
}
