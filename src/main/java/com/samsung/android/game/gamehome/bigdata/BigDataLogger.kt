package com.samsung.android.game.gamehome.bigdata

/** The name under which much of the code takes [BigData]. */
typealias BigDataLogger = BigData
