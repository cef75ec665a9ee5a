/*
 * Wraps daily play-time items between two side-date entries and records the largest time value.
 */
package com.samsung.android.game.gamehome.ui.detail

import kotlin.math.max

class DailyPlayTime(val galaxyGamerAverage: Long, list: List<DailyPlayTimeItem>) {
    val listWithDummy = mutableListOf<Any>()
    val maxValue: Long

    init {
        // For example, an average of 30 with durations 10 and 50 gives 50; an empty list counts as
        // 0.
        maxValue = max(galaxyGamerAverage, list.maxOfOrNull { it.duration } ?: 0L)

        if (list.isNotEmpty()) {
            val startItem = DailyPlayTimeSideDate(list[0].date, true)
            val lastItem = DailyPlayTimeSideDate(list[list.lastIndex].date, false)

            listWithDummy.add(startItem)
            listWithDummy.addAll(list)
            listWithDummy.add(lastItem)
        }
    }

    /**
     * Declared after init so it sees the filled list; true only if items exist.
     */
    val existDailyPlayTime: Boolean = listWithDummy.size > 2
}
