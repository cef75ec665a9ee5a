package com.samsung.android.game.gamehome.feature

/** The feature provider under the name the older screens and tasks inject. */
typealias AdConfig = FeatureProvider
