/*
 * Sorts a timestamp's minute of day into named periods and computes how long it is until a period
 * starts. Each constant holds inclusive minute bounds taken from the top-level values in
 * DayPeriodKt. NIGHT crosses midnight, so its checks join the two bounds with OR instead of AND.
 * The overloads without arguments pass the current clock time to the Long overloads.
 */
package com.samsung.android.game.gamehome.gamelab.domain

import java.util.concurrent.TimeUnit

import org.joda.time.DateTime

enum class DayPeriod(
    val fromMin: Int,
    val tillMin: Int
) {
    NIGHT(nightFromMinInDay, nightTillMinInDay),
    LUNCH(lunchFromMinInDay, lunchTillMinInDay),
    SUPPER(supperFromMinInDay, supperTillMinInDay),
    DAY(dayFromMinInDay, dayTillMinInDay);

    fun isNow(): Boolean = isNow(System.currentTimeMillis())

    fun isNow(time: Long): Boolean {
        val minuteOfNow = DateTime(time).minuteOfDay
        // NIGHT wraps past midnight, so it is matched on either side of it
        if (this == NIGHT) {
            // With bounds 1425 and 360, minute 1430 and minute 100 both match, but minute 361 does
            // not.
            if (minuteOfNow >= this.fromMin || minuteOfNow <= this.tillMin) {
                return true
            }
        } else {
            // Both bounds are inclusive, so the first and last minutes of the period count.
            if (this.fromMin <= minuteOfNow && this.tillMin >= minuteOfNow) {
                return true
            }
        }
        return false
    }

    fun getTimeToStartPeriod(): Long =
        getTimeToStartPeriod(System.currentTimeMillis())

    fun getTimeToStartPeriod(time: Long): Long {
        val nowTime = DateTime(time)
        val minuteOfNow = nowTime.minuteOfDay
        // Once today's start minute has passed, the wait runs to the same minute tomorrow. At
        // minute 800, LUNCH (720) waits 1440 - 800 + 720 = 1360 minutes. At exactly the start
        // minute the wait is 0.
        val minToWait: Long = if (fromMin < minuteOfNow) {
            totalMinutesInDay - minuteOfNow + fromMin
        } else {
            (fromMin - minuteOfNow).toLong()
        }
        return TimeUnit.MINUTES.toMillis(minToWait)
    }

    fun isNowButNotToday(time: Long): Boolean {
        val nowTime = DateTime.now()
        val minuteOfNow = nowTime.minuteOfDay

        val isNow = if (this == NIGHT) {
            if (minuteOfNow >= this.fromMin || minuteOfNow <= this.tillMin) {
                true
            } else {
                false
            }
        } else {
            if (this.fromMin <= minuteOfNow && this.tillMin >= minuteOfNow) {
                true
            } else {
                false
            }
        }
        val checkTime = DateTime(time)
        // Only the day of year is compared, so the same calendar day in another year counts as
        // today.
        if (isNow && nowTime.dayOfYear == checkTime.dayOfYear) {
            return false
        }
        return isNow
    }
}
