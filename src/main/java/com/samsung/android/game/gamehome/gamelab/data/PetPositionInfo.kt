package com.samsung.android.game.gamehome.gamelab.data

/**
 * Where the pet stands for one screen orientation: its centre as a fraction of the root view's
 * size (negative when not yet placed). Stored as JSON, one entry per orientation.
 */
data class PetPositionInfo(
    var orientation: Int = 0,
    var x: Float = -1f,
    var y: Float = -1f
)
