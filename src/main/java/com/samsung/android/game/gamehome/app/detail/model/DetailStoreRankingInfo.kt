/*
 * Wraps a list of untyped, nullable ranking items and passes 3 to DetailInfo.
 */
package com.samsung.android.game.gamehome.app.detail.model

data class DetailStoreRankingInfo(
    val rankItemList: List<Any?>
) : DetailInfo(3)
