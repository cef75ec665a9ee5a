package com.samsung.android.game.gamehome.data.model.gamification

import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Egg

/**
 * The egg hatching on this device: the server's egg and the hatching time gathered here (the time
 * passed while it hatches and what the accelerator adds), kept as JSON in the settings.
 */
data class GamificationEgg(
    val serverEgg: Egg,
    var level: Int? = 1,
    var isHatched: Boolean = false,
    var accumulationTime: Long = 0L,
    var lastUpdateTime: Long = 0L,
) {
    /** True once the gathered time reaches the egg's hatching time (given in hours). */
    fun isReadyToHatch() = accumulationTime >= serverEgg.hatchingTime * 60 * 60 * 1_000L
}
