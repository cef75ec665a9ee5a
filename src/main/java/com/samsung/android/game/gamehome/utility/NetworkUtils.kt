package com.samsung.android.game.gamehome.utility

/** The network helper under the name the settings and screens use. */
typealias NetworkUtils = NetworkUtil
