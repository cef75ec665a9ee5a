package com.samsung.android.game.gamehome.activity

/**
 * The launcher activity under the name the Koin-era screens (ui/) start it by: the program's
 * launcher is app.MainActivity.
 */
typealias StartActivity = com.samsung.android.game.gamehome.app.MainActivity
