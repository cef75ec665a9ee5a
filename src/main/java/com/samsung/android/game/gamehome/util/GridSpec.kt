package com.samsung.android.game.gamehome.util

/**
 * The grid GridSizing.calculateGrid picks: its column count and the width of one column.
 */
data class GridSpec(val spanCount: Int, val columnWidth: Int)
