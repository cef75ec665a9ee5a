/*
 * Builds 15 timestamps next to baseDate. For a start item dayOffset - 16 runs from -15 to -1; for
 * an end item it runs from 1 to 15.
 */
package com.samsung.android.game.gamehome.ui.main.detail

import com.samsung.android.game.gamehome.utility.TimeUtil

class DailyPlayTimeSideDate(baseDate: Long, val isStartItem: Boolean) {
    val count: Int = 15
    val list: ArrayList<Long> = ArrayList()

    init {
        val offset = if (isStartItem) (count + 1) else 0
        for (dayOffset in 1..count) {
            list.add(TimeUtil.getOffsetDayTime(baseDate, dayOffset - offset))
        }
    }
}
