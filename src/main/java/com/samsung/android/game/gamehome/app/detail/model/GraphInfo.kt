/*
 * Pairs a statistics date and period type with a raw data string and its parsed GamersInfo list;
 * both are var and can be reassigned separately.
 */
package com.samsung.android.game.gamehome.app.detail.model

data class GraphInfo(
    val statisticsDate: String,
    val periodType: String,
    var data: String,
    var parsedGraphData: List<GamersInfo>
)
