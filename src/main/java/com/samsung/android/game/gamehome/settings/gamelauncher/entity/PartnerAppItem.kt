package com.samsung.android.game.gamehome.settings.gamelauncher.entity

/** A partner app of the launcher config, under the name the older tasks use. */
typealias PartnerAppItem = PartnerApp

/** A partner app's store, under the name the older tasks use. */
typealias AppCategory = PartnerType
