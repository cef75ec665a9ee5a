package com.samsung.android.game.gamehome.gmp.network

import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables
import promotion.Reward

/**
 * gmpReward may be null; timeStamp and locale satisfy NetworkCacheables.
 */
data class GmpCouponsCachedData(
    val gmpReward: List<Reward>?,
    override var timeStamp: Long = 0L,
    override var locale: String = "",
) : NetworkCacheables
