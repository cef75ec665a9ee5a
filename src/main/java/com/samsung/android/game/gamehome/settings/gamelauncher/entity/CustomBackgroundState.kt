package com.samsung.android.game.gamehome.settings.gamelauncher.entity

/** The Game Labs settings under the name the older screens and tasks use. */
typealias CustomBackgroundState = GameLabsData
