/*
 * Holds a decoded discovery reply: a numeric id, a required result code, featured and recommended
 * entry lists, and the timeStamp and locale fields required by NetworkCacheables, all defaulting
 * except resultCode.
 */
package com.samsung.android.game.gamehome.network.icaros.model

import com.squareup.moshi.Json as i_2
import com.squareup.moshi.JsonClass as l_2

import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables

@l_2(generateAdapter = true)
data class DexDiscoveryResponse(
    @i_2(name = "id")
    val id: Int = 0,
    @i_2(name = "result_code")
    val resultCode: String,
    @i_2(name = "featured")
    val featuredList: List<Featured> = listOf(),
    @i_2(name = "recommend")
    val recommendList: List<Recommend> = listOf(),
    override var timeStamp: Long = 0L,
    override var locale: String = ""
) : NetworkCacheables
