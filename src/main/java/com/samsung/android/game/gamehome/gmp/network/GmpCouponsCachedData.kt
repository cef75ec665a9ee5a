/*
 * Holds an optional list of GMP rewards with the timestamp and locale that NetworkCacheables
 * declares.
 */
package com.samsung.android.game.gamehome.gmp.network

import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables

data class GmpCouponsCachedData(
    val gmpReward: List<GmpReward>?,
    override var timeStamp: Long = 0L,
    override var locale: String = "",
) : NetworkCacheables
