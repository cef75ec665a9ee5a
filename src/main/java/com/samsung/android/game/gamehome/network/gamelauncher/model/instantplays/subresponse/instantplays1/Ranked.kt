/*
 * Holds one ranked unit's fields, mapped from snake_case JSON keys by their @Json names; rcuId,
 * rcuType and displayOrder have no defaults, and the other fields fall back to an empty string.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.subresponse.instantplays1

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ranked(

		@Json(name = "rcu_id") val rcuId: String,

		@Json(name = "algo_id") val algoId: String = "",

		@Json(name = "rcu_type") val rcuType: String,

		@Json(name = "ab_plan_id") val abPlanId: String = "",

		@Json(name = "display_order") val displayOrder: Int,

		@Json(name = "rcu_title") val rcuTitle: String = "",

		@Json(name = "rcu_short_title") val rcuShortTitle: String = "",

		@Json(name = "loop_back") val loopBack: String = "",

		@Json(name = "utm_info") val utmInfo: String = "",

		@Json(name = "item_id_list") val itemIdList: String = ""
) {
	/**
	 * Because games is declared outside the constructor, it is left out of the data class's
	 * equals, hashCode, toString and copy, and it starts as an empty list.
	 */
	var games: List<Game> = listOf()
}
