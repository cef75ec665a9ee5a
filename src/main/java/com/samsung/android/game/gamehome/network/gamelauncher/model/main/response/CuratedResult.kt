/*
 * Holds a curated response with test and segment ids, a cloud flag string, and lists of slots,
 * categories and videos that default to empty. primaryKey, rcuId, timeStamp and locale carry no
 * JSON name; timeStamp and locale override NetworkCacheables and are var, so they can be changed
 * after construction.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.main.response

import com.samsung.android.game.gamehome.network.gamelauncher.model.NetworkCacheables

import com.squareup.moshi.Json as i
import com.squareup.moshi.JsonClass as l_2

@l_2(generateAdapter = true)
data class CuratedResult(
    @i(name = "test_id")
    val testId: String = "",
    @i(name = "segment_id")
    val segmentId: String = "",
    @i(name = "cloud_yn")
    val cloudYn: String = "",
    @i(name = "slot_list")
    val slotList: List<Slot> = emptyList(),
    @i(name = "category_list")
    val categoryList: List<Category> = emptyList(),
    @i(name = "video_list")
    val videoList: List<Video> = emptyList(),
    val primaryKey: Int = 0,
    val rcuId: String = "",
    override var timeStamp: Long = 0L,
    override var locale: String = ""
) : NetworkCacheables
