package com.samsung.android.game.gamehome.ui.detail

import com.samsung.android.game.gamehome.utility.TimeUtil

class DailyPlayTimeSideDate (baseDate : Long, val isStartItem : Boolean) {
    val list : ArrayList<Long> = arrayListOf()
    val count: Int = 15
    init {
        // The start item covers the days before baseDate, the end item the days after it
        val start = if (isStartItem) count + 1 else 0
        // With count 15, the start item gets day offsets -15..-1 and the end item gets 1..15.
        // baseDate itself is never included.
        for (i in 1..count) {
            list.add(TimeUtil.getOffsetDayTime(baseDate, i - start))
        }
    }
}
