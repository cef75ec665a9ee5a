/*
 * Models one group of games for Moshi. Most properties take their JSON key from @Json, while
 * timeStamp and locale override NetworkCacheables and keep their Kotlin names as keys. pageIndex
 * and gameList stay mutable after parsing.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupInfo(
    @Json(name = "group_type") val groupType: String,
    @Json(name = "group_id") val groupId: String,
    @Json(name = "logKey") val logKey: String = "",
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "totalNum") val totalNum: Int,
    @Json(name = "page_index") var pageIndex: Int = 0,
    @Json(name = "games") var gameList: MutableList<GroupGameInfo> = mutableListOf(),
    override var timeStamp: Long = 0L,
    override var locale: String = ""
) : NetworkCacheables
