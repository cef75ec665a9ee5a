/*
 * Does day-based time arithmetic and per-package foreground time totals. Calendar.getInstance and
 * DateTime(long) use the default time zone, so midnights are local. getTimeUsage replays
 * MOVE_TO_FOREGROUND and MOVE_TO_BACKGROUND events from UsageStatsManager within [start, end],
 * pairing each background event with the latest foreground one. A background event with no earlier
 * foreground event in range triggers a lookback query over the preceding week. A session still
 * open at end is counted up to end.
 */
package com.samsung.android.game.gamehome.gamelab.domain

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager

import com.samsung.android.game.gamehome.log.logger.GLog

import java.util.Calendar
import java.util.Date

import kotlin.jvm.JvmStatic
import kotlin.math.abs

import org.joda.time.DateTime
import org.joda.time.Interval

object TimeUtils {
    const val ONE_SECOND = 1000L
    const val ONE_MINUTE = 60 * ONE_SECOND
    
    const val DAY_IN_MILLIS = 24 * 3600 * ONE_SECOND

    /**
     * These two values are read only by checkStartedBeforeTheDate to bound its lookback window.
     */
    private var WEEK_MILLISECONDS = 7 * DAY_IN_MILLIS
    private var DELAY_MILLISECONDS = 1 * ONE_SECOND
    
    @JvmStatic
    fun calcDaysDiff(start: Long, end: Long): Int {
        if (end < start) {
            GLog.e(IllegalStateException("start (${start.toTime()}) must be less that end (${end.toTime()})"))
            return 0
        }

        val startMidnight = getMidnightTime(start)
        val endMidnight = getMidnightTime(end)

        // Adding half a day before dividing rounds the result, so a 23- or 25-hour daylight-saving
        // day still counts as one. For example, midnights 49 hours apart give (49 + 12) / 24 = 2.
        return ((endMidnight - startMidnight + DAY_IN_MILLIS / 2) / DAY_IN_MILLIS).toInt()
    }

    @JvmStatic
    fun getDaysFromMillis(time: Long) = (time / DAY_IN_MILLIS).toInt()

    @JvmStatic
    fun getPrevMidnightTime(date: Long): Long {
        // Returns the start of the day before the given day.
        return DateTime(date).withTimeAtStartOfDay().minusDays(1).millis
    }

    @JvmStatic
    fun getEndOfDayTime(date: Long): Long {
        // Adds a fixed 24 hours minus 1 ms to the start of the day.
        return DateTime(date).withTimeAtStartOfDay().plus(DAY_IN_MILLIS - 1).millis
    }

    @JvmStatic
    fun getMidnightTime(date: Long): Long {
        val midnightCalendar = Calendar.getInstance()
        midnightCalendar.timeInMillis = date
        midnightCalendar[Calendar.HOUR_OF_DAY] = 0
        midnightCalendar[Calendar.MINUTE] = 0
        midnightCalendar[Calendar.SECOND] = 0
        midnightCalendar[Calendar.MILLISECOND] = 0

        return midnightCalendar.timeInMillis
    }

    fun isDifferenceLessThan(
        difference: Long,
        start: Long,
        end: Long
    ): Boolean = difference > abs(end - start)

    fun isTheSameDay(millis1: Long, millis2: Long): Boolean {
        val cal1 = Calendar.getInstance()
        val cal2 = Calendar.getInstance()
        cal1.timeInMillis = millis1
        cal2.timeInMillis = millis2
        // Both day-of-year and year must match, so the same date in different years gives false.
        return cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR) &&
            cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
    }

    fun getDayIntervals(start: Long, end: Long): List<Interval> {
        GLog.d("start time = ${start.toTime()} ,  end = ${end.toTime()}")
        // Ranges shorter than a minute give an empty list.
        if (isDifferenceLessThan(ONE_MINUTE, start, end)) return emptyList()

        var localStart = start
        val result = ArrayList<Interval>()
        val days = calcDaysDiff(localStart, end)

        // Runs days + 1 times, and each interval ends 1 ms before the next midnight or at end. For
        // example, 22:00 to 02:00 next day gives days = 1 and two intervals: 22:00–23:59:59.999
        // and 00:00–02:00.
        for (i in 0..days) {
            var nextMidnight = getNextMidnightTime(localStart) - 1
            if (nextMidnight > end) {
                nextMidnight = end
            }
            result += Interval(localStart, nextMidnight)
            localStart = nextMidnight + 1
        }
        return result
    }

    @JvmStatic
    fun getTimeUsage(usageStatsManager: UsageStatsManager,
                     packages: List<String>,
                     start: Long,
                     end: Long): Map<String, Long> {
        return getTimeUsageByPackages(
            usageStatsManager = usageStatsManager,
            packageNames = packages,
            start = start,
            end = end
        ).mapValues {
            // Still in foreground: count the time up to the end of the interval
            if (it.value.startEventTime != UsageModel.NOT_STARTED) {
                // Mutates the model so an open session's usage includes time up to end.
                it.value.usageTime += end - it.value.startEventTime
            }
            it.value.usageTime
        }
    }

    @JvmStatic
    fun getNextMidnightTime(date: Long): Long {
        val midnightCalendar = Calendar.getInstance()
        midnightCalendar.timeInMillis = date
        midnightCalendar.add(Calendar.DAY_OF_YEAR, 1)
        midnightCalendar[Calendar.HOUR_OF_DAY] = 0
        midnightCalendar[Calendar.MINUTE] = 0
        midnightCalendar[Calendar.SECOND] = 0
        midnightCalendar[Calendar.MILLISECOND] = 0
        return midnightCalendar.timeInMillis
    }

    private fun isValidEventTime(time: Long, start: Long, end: Long): Boolean {
        // Both bounds are inclusive, and rejected events are logged.
        if (time < start || time > end) {
            GLog.i("invalid time event: ${Date(time)} request interval: (${Date(start)}; ${Date(end)})")
            return false
        }
        return true
    }

    private fun getTimeUsageByPackages(
        usageStatsManager: UsageStatsManager,
        packageNames: List<String>,
        start: Long,
        end: Long
    ): Map<String, UsageModel> {
        val resultMap = HashMap<String, UsageModel>()

        for (packageName in packageNames) {
            // Pre-filling means every requested package gets an entry, 0 if it has no events.
            // Events for other packages find no model and are skipped.
            resultMap[packageName] = UsageModel()
        }

        val events = usageStatsManager.queryEvents(start, end)

        // One Event instance is reused, refilled by each getNextEvent call.
        val event = UsageEvents.Event()

        while (events.getNextEvent(event)) {
            val eventType = event.eventType
            val model = resultMap[event.packageName]

            if (model == null || !isTransitionUsageEvent(eventType) ||  !isValidEventTime(event.timeStamp, start, end)) {
                continue
            }

            GLog.d("take info for ${event.packageName}, stamp = ${event.timeStamp}")
            if (eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                // A repeated foreground event overwrites the start, so the earlier unpaired one is
                // dropped.
                model.startEventTime = event.timeStamp
            } else {
                if (model.startEventTime == UsageModel.NOT_STARTED) {
                    // Moved to background without a start in range: count from midnight if it was started earlier
                    if(!checkStartedBeforeTheDate(usageStatsManager, start, event.timeStamp, event.packageName)) {
                        continue
                    }
                    // Counts from the midnight of start's day. For example, start 10:00 and a
                    // background event at 11:00 the same day add 11 hours.
                    model.startEventTime = getMidnightTime(start)
                }

                model.usageTime += event.timeStamp - model.startEventTime
                // Resets the model so the next background event needs a new foreground event or
                // another lookback.
                model.startEventTime = UsageModel.NOT_STARTED
            }
        }

        return resultMap
    }

    private fun checkStartedBeforeTheDate(usageStatsManager: UsageStatsManager,
                                          start: Long,
                                          timeStamp: Long,
                                          packageName: String): Boolean {
        var startedFlag = false

        // The window runs from a week before start to one second before the background event.
        val windowStart = start - WEEK_MILLISECONDS
        val windowEnd = timeStamp - DELAY_MILLISECONDS

        val events = usageStatsManager.queryEvents(windowStart, windowEnd)
        val event = UsageEvents.Event()

        while (events.getNextEvent(event)) {
            val eventType = event.eventType

            if(event.packageName != packageName ||
                !isTransitionUsageEvent(eventType) ||
                !isValidEventTime(event.timeStamp, windowStart, windowEnd)) {
                continue
            }

            // The last matching transition wins, so the result is true only if the app's latest
            // event in the window is a foreground move.
            if (eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                startedFlag = true
            } else {
                startedFlag = false
            }
        }

        return startedFlag
    }

    private fun isTransitionUsageEvent(eventType: Int) =
        eventType == UsageEvents.Event.MOVE_TO_BACKGROUND ||
            eventType == UsageEvents.Event.MOVE_TO_FOREGROUND

    private class UsageModel {
        var usageTime = 0L
        var startEventTime = NOT_STARTED

        companion object {
            /**
             * Sentinel meaning no open foreground session.
             */
            const val NOT_STARTED = -1L
        }
    }
}
