/*
 * Prepares daily play times for a chart: maxValue is the larger of the average and the longest
 * day, and the list is padded at both ends.
 */
package com.samsung.android.game.gamehome.ui.main.detail

import kotlin.math.max

class DailyPlayTime(
    val galaxyGamerAverage: Long,
    list: List<DailyPlayTimeItem>
) {
    val maxValue: Long
    val listWithDummy: MutableList<Any> = mutableListOf()

    init {
        val max = list.maxByOrNull { it.duration }
        // With an average of 30 and durations of 10 and 50, maxValue is 50. An empty list gives
        // the average.
        maxValue = max(galaxyGamerAverage, max?.duration ?: 0L)

        // An empty input leaves listWithDummy empty, with no side dates.
        if (list.isNotEmpty()) {
            // Add dummy side dates at start/end position
            listWithDummy.add(DailyPlayTimeSideDate(list.first().date, true))
            listWithDummy.addAll(list)
            listWithDummy.add(DailyPlayTimeSideDate(list.last().date, false))
        }
    }
}
