package com.samsung.android.game.gamehome.feature

/** The feature keys under the name the older screens and tasks use. */
typealias FeatureFlag = FeatureKey
