package com.samsung.android.game.gamehome.utility

/** The test preference keys' string ids under the name TestSettings uses (EdgeToEdgeHelper holds them). */
typealias ResourceIdConstants = EdgeToEdgeHelper
