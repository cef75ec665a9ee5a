package com.samsung.android.game.gamehome.utility

/** The time helper under the name the settings and tasks use. */
typealias TimeUtils = TimeUtil
